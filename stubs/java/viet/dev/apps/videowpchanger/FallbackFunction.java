package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's function from a caught throwable to a fallback value.
public interface FallbackFunction {
    Object apply(Throwable throwable);
}
