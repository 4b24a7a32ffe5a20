/* Stand-in for the ads SDK's click listener: told the clicked ad's name. */
package viet.dev.apps.videowpchanger;

public interface ClickResultHandler {
    void onAdClicked(String adName);
}
