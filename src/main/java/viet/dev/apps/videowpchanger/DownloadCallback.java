package viet.dev.apps.videowpchanger;

import java.io.File;

/** The end of a WallpaperDownloader download: allComplete with the file, or false and null. */
public interface DownloadCallback {
    void onDownloaded(String url, boolean allComplete, File file);
}
