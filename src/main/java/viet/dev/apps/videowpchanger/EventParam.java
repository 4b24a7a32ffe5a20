package viet.dev.apps.videowpchanger;

/** A named parameter of an analytics event; the subclasses carry its value. */
public abstract class EventParam {
    public final String name;

    protected EventParam(String name) {
        this.name = name;
    }
}
