// Stand-in for Play services' service connection key: the package, or the component, bound to.
package viet.dev.apps.videowpchanger;

import android.content.ComponentName;

public final class ServiceConnectionKey {
    private final String packageName;
    private final ComponentName componentName;

    public ServiceConnectionKey(String packageName, ComponentName componentName) {
        this.packageName = packageName;
        this.componentName = componentName;
    }

    public String getPackageName() {
        return packageName;
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    @Override
    public String toString() {
        return componentName != null ? componentName.flattenToString() : packageName;
    }
}
