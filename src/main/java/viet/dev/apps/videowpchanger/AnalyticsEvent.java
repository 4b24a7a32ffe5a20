package viet.dev.apps.videowpchanger;

/** A String parameter of an analytics event. */
public class AnalyticsEvent extends EventParam {
    public final String value;

    public AnalyticsEvent(String name, String value) {
        super(name);
        this.value = value;
    }
}
