// Stand-in for a Google Mobile Ads SDK component (preferences).
package viet.dev.apps.videowpchanger;

public class PrefsComponent {
}
