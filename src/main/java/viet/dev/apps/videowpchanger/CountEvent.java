package viet.dev.apps.videowpchanger;

/** An int parameter of an analytics event. */
public class CountEvent extends EventParam {
    public final int value;

    public CountEvent(String name, int value) {
        super(name);
        this.value = value;
    }
}
