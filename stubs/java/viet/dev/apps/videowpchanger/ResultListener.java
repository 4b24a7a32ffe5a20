// Stand-in for a Play services / ads SDK result listener.
package viet.dev.apps.videowpchanger;

public interface ResultListener {
    void onResult(Object result);
}
