// Stand-in for the Google Mobile Ads SDK's signal task listener.
package viet.dev.apps.videowpchanger;

public interface TaskListener {
}
