// Stand-in for a Google Mobile Ads SDK component (requests).
package viet.dev.apps.videowpchanger;

public class RequestComponent {
}
