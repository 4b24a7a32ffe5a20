package viet.dev.apps.videowpchanger;

/** Bus event: the double- and triple-tap actions of the wallpaper changed. */
public class TapActionEvent {
    public final int doubleTapAction;
    public final int tripleTapAction;

    public TapActionEvent(int doubleTapAction, int tripleTapAction) {
        this.doubleTapAction = doubleTapAction;
        this.tripleTapAction = tripleTapAction;
    }
}
