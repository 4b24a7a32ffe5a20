package viet.dev.apps.videowpchanger;

import java.io.File;
import java.util.LinkedHashMap;

/** Downloads a catalogue video into a folder on the runner, one task per file name. */
public class WallpaperDownloader {

    /** A running download of the same name is cancelled: only the latest caller is answered. */
    public static DownloadTask download(MyLoader runner, LinkedHashMap<String, DownloadTask> tasks, String url, File dir, String name, long size, String tag, DownloadCallback callback) {
        DownloadTask running = tasks.get(name);
        if (running != null) {
            running.cancel();
        }
        DownloadTask task = new DownloadTask(tasks, url, dir, name, size, tag, callback);
        tasks.put(name, task);
        runner.startJob(task);
        return task;
    }
}
