package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's function.
public interface MappingFunction {
    Object apply(Object input);
}
