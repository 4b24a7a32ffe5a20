// Stand-in for Dagger's InstanceFactory: always the same value.
package viet.dev.apps.videowpchanger;

public final class ConstantProvider implements DependencyProvider {
    private final Object value;

    private ConstantProvider(Object value) {
        this.value = value;
    }

    public static DependencyProvider of(Object value) {
        return new ConstantProvider(value);
    }

    @Override
    public Object get() {
        return value;
    }
}
