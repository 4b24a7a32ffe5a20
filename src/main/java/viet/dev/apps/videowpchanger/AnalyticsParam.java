package viet.dev.apps.videowpchanger;

/** An analytics user property; withSuffix appends the app version to its value. */
public class AnalyticsParam {
    public final String name;
    public final String value;
    public final boolean withSuffix;

    public AnalyticsParam(String name, String value, boolean withSuffix) {
        this.name = name;
        this.value = value;
        this.withSuffix = withSuffix;
    }

    public AnalyticsParam(String name, String value) {
        this(name, value, true);
    }
}
