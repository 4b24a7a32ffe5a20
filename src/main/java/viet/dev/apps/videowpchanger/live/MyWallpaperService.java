package viet.dev.apps.videowpchanger.live;

import android.service.wallpaper.WallpaperService;

/**
 * The live wallpaper that MainActivity.openLiveWallpaper hands to the system picker. Its engine
 * draws nothing yet; the player engine comes with the wallpaper playback work.
 */
public class MyWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
