// Stand-in for a Google Mobile Ads SDK component (timers).
package viet.dev.apps.videowpchanger;

public class TimerComponent {
}
