package viet.dev.apps.videowpchanger;

/** Bus event: the home screen's action (permission notice) was answered. */
public class HomeActionEvent {
}
