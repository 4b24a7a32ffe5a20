package viet.dev.apps.videowpchanger;

import android.os.Bundle;

/** The recommended-video tab of HomeFragment, as Home calls it. */
public interface PhotoListHost {
    void onLoadStarted();

    void onLoadFailed();

    void onPhotosRefreshed();

    Bundle getSavedState();

    void onPositionChanged(int position);

    void onAlbumsUpdated();
}
