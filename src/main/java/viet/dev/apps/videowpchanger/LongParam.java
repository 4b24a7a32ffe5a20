package viet.dev.apps.videowpchanger;

/** A long parameter of an analytics event. */
public class LongParam extends EventParam {
    public final long value;

    public LongParam(String name, long value) {
        super(name);
        this.value = value;
    }
}
