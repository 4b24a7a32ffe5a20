package viet.dev.apps.videowpchanger

import android.content.Context
import android.os.Environment
import java.util.ArrayList
import java.util.Comparator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class FileLoader {
    class GalleryScanJob(
        private val loader: FileLoader,
        private val context: Context,
        private val sortMode: Int,
        private val startTime: Long,
        private val callback: ConfigCallback
    ) {
        suspend fun run(scope: CoroutineScope) {
            val folders =
                this.loader.loadFileList(this.context, scope)
            var result: AdResult?
            // With at most one folder found, scan the storage root instead
            if ((folders == null) || (folders.size <= 1)) {
                val root = Environment.getExternalStorageDirectory()
                result = this.loader.loadDirectoryEntity(
                    root,
                    this.sortMode,
                    scope
                ).await()
                // A null root result is not logged but is still handed to the callback as a null
                // folder.
                if (result != null) {
                    // Analytics errors are caught here so that logging can never abort the scan.
                    try {
                        Analytics.logCustomEvent(
                            AnalyticsEvent("FolderPath", result.path()),
                            EventParams("TotalInFolder", result.total())
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                result = AdResult()
                val childs: ArrayList<Deferred<AdResult?>> = ArrayList<Deferred<AdResult?>>()
                // Every folder scan is started before any is awaited, so the folders are read
                // concurrently rather than one after another.
                for (folderPath in folders) {
                    val deferredEntity = this.loader.loadDirectoryEntity(
                        folderPath,
                        this.sortMode,
                        scope
                    )
                    childs.add(deferredEntity)
                }
                val mainAlbumPath = Environment.getExternalStorageDirectory().absolutePath
                // awaitAll rethrows the first failure among the folder scans, so one failing
                // folder ends the whole run. A null child result is skipped and adds nothing to
                // the total.
                for (child in childs.awaitAll()) {
                    if (child != null) {
                        // Only the folder whose path exactly equals the storage root path is
                        // marked selected, so a trailing separator or a different path form would
                        // not match.
                        if (mainAlbumPath == (child.path())) {
                            child.selected = (true)
                        }
                        result.addChild(child)
                        result.addTotal(child.total())
                        try {
                            Analytics.logCustomEvent(
                                AnalyticsEvent("FolderPath", child.path()),
                                EventParams("TotalInFolder", child.total())
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            val endTime = System.currentTimeMillis() - this.startTime
            // Integer division drops the remainder, so 2500 ms is logged as 2 seconds. The
            // preference below keeps the full millisecond value.
            Analytics.logCustomEvent(EventParams("TimeReadStorage", (endTime / 1000).toInt()))
            PreferenceStore.getInstance(this.context)
                .putLong("time_read_storage", endTime)
            // If the scope was cancelled while scanning, no callback is made at all, so callers
            // never see a result for a cancelled scan.
            if (scope.isActive) {
                val mainDispatcher = Dispatchers.Main
                withContext(mainDispatcher) {
                    GalleryScanDoneJob(this@GalleryScanJob.callback, result).run()
                }
            }
        }

        class GalleryScanDoneJob(
            private val callback: ConfigCallback,
            private val folder: AdResult?
        ) {
            suspend fun run() {
                this.callback.onFolderLoaded(this.folder, false)
            }

        }
    }

    class GalleryEmptyDoneJob(private val callback: ConfigCallback) {
        suspend fun run() {
            this.callback.onFolderLoaded(null, false)
        }

    }

    class PhotoFolderLoader(
        private val album: Album,
        private val size: Long,
        private val loader: FileLoader,
        private val callback: (Album, ArrayList<AlbumItem>?, Long) -> Unit
    ) {
        suspend fun run(scope: CoroutineScope) {
            val labelRef = LabelRef()
            val loadedFolder = ArrayList<AlbumItem>()
            try {
                // coroutineScope returns only after every coroutine started by PhotoFolderJob has
                // finished, so loadedFolder and labelRef are complete before the callback reads
                // them. A child failure is rethrown here.
                coroutineScope {
                    PhotoFolderJob(
                        this@PhotoFolderLoader.album,
                        labelRef,
                        this@PhotoFolderLoader.size,
                        this@PhotoFolderLoader.loader,
                        loadedFolder
                    ).run(this)
                }
                if (scope.isActive) {
                    val mainDispatcher = Dispatchers.Main
                    withContext(mainDispatcher) {
                        PhotoFolderCallbackJob(
                            this@PhotoFolderLoader.callback,
                            this@PhotoFolderLoader.album,
                            loadedFolder,
                            labelRef
                        ).run()
                    }
                    return
                }
                return
            } catch (e: Throwable) {
                e.printStackTrace()
                if (scope.isActive) {
                    val mainDispatcher = Dispatchers.Main
                    withContext(mainDispatcher) {
                        PhotoFolderFinalJob(this@PhotoFolderLoader.callback, this@PhotoFolderLoader.album).run()
                    }
                }
            }
        }

        class PhotoFolderFinalJob(
            private val callback: (Album, ArrayList<AlbumItem>?, Long) -> Unit,
            private val album: Album
        ) {
            suspend fun run() {
                // A null list with size 0 tells the callback that loading failed.
                this.callback.invoke(this.album, null, 0L)
            }

        }
    }

    class ReadListFileJob(private val albums: ArrayList<AlbumItem>) {
        suspend fun run(): ArrayList<AlbumItem> {
            val result = ArrayList<AlbumItem>()
            for (item in this.albums) {
                // Only video file names are kept. A directory whose name looks like a video is
                // dropped.
                if (RustEngine.isVideoFileName(item.path)) {
                    val file = item.toFile()
                    if (file.isDirectory) {
                        continue
                    }
                    // These writes change the input items in place. For a file that no longer
                    // exists, File.length() and lastModified() both return 0.
                    item.size = file.length()
                    item.dateModified = file.lastModified()
                    result.add(item)
                }
            }
            return result
        }
    }

    class ResortPhotoJob(private val completion: Completion) {
        suspend fun run() {
            this.completion.onComplete()
        }

    }

    class SortFileDoneJob(
        private val callback: ConfigCallback,
        private val folder: AdResult?
    ) {
        suspend fun run() {
            // This is the same callback as GalleryScanDoneJob, but it passes true where the scan
            // result passes false.
            this.callback.onFolderLoaded(this.folder, true)
        }

    }

    /**
     * Arguments are swapped to give descending order. Any element that is not an AlbumItem throws
     * ClassCastException.
     */
    class AlbumSizeDescComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues(
                java.lang.Long.valueOf((b as AlbumItem).size),
                java.lang.Long.valueOf((a as AlbumItem).size)
            )
        }

    }

    class AlbumDateDescComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues(
                java.lang.Long.valueOf((b as AlbumItem).dateModified),
                java.lang.Long.valueOf((a as AlbumItem).dateModified)
            )
        }

    }

    /**
     * compareValues orders null before any non-null value. A non-MediaItem element throws
     * ClassCastException.
     */
    class MediaLabelComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).label(), (b as MediaItem).label())
        }

    }

    class MediaLabelSortComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).label(), (b as MediaItem).label())
        }

    }

    class MediaPathComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).path(), (b as MediaItem).path())
        }

    }

    class MediaPathSortComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).path(), (b as MediaItem).path())
        }

    }

    class MediaPathOrderComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).path(), (b as MediaItem).path())
        }

    }

    class MediaDateComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).date(), (b as MediaItem).date())
        }

    }

    class MediaPathListComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).path(), (b as MediaItem).path())
        }

    }

    class MediaSizeComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).size(), (b as MediaItem).size())
        }

    }

    class MediaSizeAltComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((a as MediaItem).size(), (b as MediaItem).size())
        }

    }

    /**
     * This comparator is descending because b is compared against a.
     */
    class MediaPathDescComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((b as MediaItem).path(), (a as MediaItem).path())
        }

    }

    class MediaPathDescAltComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((b as MediaItem).path(), (a as MediaItem).path())
        }

    }

    class MediaDateDescComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((b as MediaItem).date(), (a as MediaItem).date())
        }

    }

    class MediaSizeDescComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((b as MediaItem).size(), (a as MediaItem).size())
        }

    }

    class MediaSizeDescAltComparator<T> : Comparator<Any?> {
        override fun compare(a: Any?, b: Any?): Int {
            return compareValues((b as MediaItem).size(), (a as MediaItem).size())
        }

    }

}
