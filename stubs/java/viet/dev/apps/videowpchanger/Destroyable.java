// Stand-in for the Google Mobile Ads SDK's destroyable ad object.
package viet.dev.apps.videowpchanger;

public interface Destroyable {
    void destroy();
}
