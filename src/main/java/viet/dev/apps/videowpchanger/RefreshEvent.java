package viet.dev.apps.videowpchanger;

/** Bus event: the current album or video changed; listeners re-read it. */
public class RefreshEvent {
}
