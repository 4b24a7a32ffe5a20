// Stand-in for a Google Mobile Ads SDK component (client).
package viet.dev.apps.videowpchanger;

public class ClientComponent {
}
