package viet.dev.apps.videowpchanger;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * One download of WallpaperDownloader, kept in the caller's task map under its file name until
 * it ends. A cancelled task calls nobody back.
 */
public class DownloadTask implements AsyncCallable<File> {
    private final LinkedHashMap<String, DownloadTask> tasks;
    private final String url;
    private final File dir;
    private final String name;
    private final long size;
    private final String tag;
    private final DownloadCallback callback;
    private volatile boolean cancelled;

    DownloadTask(LinkedHashMap<String, DownloadTask> tasks, String url, File dir, String name, long size, String tag, DownloadCallback callback) {
        this.tasks = tasks;
        this.url = url;
        this.dir = dir;
        this.name = name;
        this.size = size;
        this.tag = tag;
        this.callback = callback;
    }

    /** The file when it was saved whole (its length is the size given, when one is given). */
    @Override
    public File runInBackground() {
        if (cancelled || !VideoUtils.downloadFile(url, dir, name, null)) {
            return null;
        }
        File file = new File(dir, name);
        if (size > 0 && file.length() != size) {
            android.util.Log.w(tag, "incomplete " + name + ": " + file.length() + " of " + size);
            file.delete();
            return null;
        }
        return file;
    }

    @Override
    public void onResult(File file) {
        if (cancelled) {
            return;
        }
        tasks.remove(name);
        callback.onDownloaded(url, file != null, file);
    }

    public void cancel() {
        cancelled = true;
        tasks.remove(name);
    }
}
