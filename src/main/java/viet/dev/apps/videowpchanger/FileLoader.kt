/*
 * Scans device storage on background coroutines into a tree of ScanFolder nodes, and sorts those
 * trees and flat AlbumItem lists by a numeric sort mode. A gallery scan gets a folder list, builds
 * one ScanFolder per folder in parallel, and adds each child's totals into its parent.
 * checkListFile splits a directory's entries into chunks, loads each chunk as its own async job,
 * and merges the results back in listing order. Work that posts a result is launched on the shared
 * scope and reports back on Dispatchers.Main only while the coroutine is still active. Once
 * cancelScope has run, every later launch on that scope is cancelled before its block starts.
 */
package viet.dev.apps.videowpchanger

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import viet.dev.apps.videowpchanger.activities.MainActivity

@Suppress("NAME_SHADOWING")
class FileLoader {
    /**
     * Shared scope for all fire-and-forget work. The SupervisorJob keeps one failed launch from
     * cancelling its siblings; cancelScope cancels them all.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Any Throwable from the checks, such as a SecurityException, gives false, so a path that
     * cannot be read counts as not a directory.
     */
    fun isDirectory(file: File): Boolean {
        var isDir: Boolean
        try {
            isDir = false
            if (file.exists() && file.isDirectory) {
                isDir = true
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            isDir = false
        }
        return isDir
    }

    /**
     * After this call the scope stays cancelled, so loadAlbum, loadFilesFromGallery and the other
     * launchers no longer run their work.
     */
    fun cancelScope() {
        try {
            scope.cancel()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Đọc tên file trong thư mục [file] theo từng nhóm, gán thư mục con, ảnh con và count vào [folder]
     * @param [eachFile] = true thì mỗi nhóm chỉ có 1 file
     */
    suspend fun checkListFile(
        folder: ScanFolder,
        file: File,
        sortModeBy: Int,
        eachFile: Boolean,
        skipAndroid: Boolean,
        scope: CoroutineScope
    ) {
        // đưa tên thư mục vào để xem nó có phải android hay music không
        if (skipAndroid) {
            // The lowercased name is wrapped in '$' before the lookup, so only whole names match:
            // "Android" becomes "$android$" and is skipped, while "droid" becomes "$droid$" and is
            // not.
            try {
                val name = folder.name
                val lowerName = name.lowercase(Locale.getDefault())
                if ("\$android\$music\$".contains("\$$lowerName\$")) {
                    return
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Returns only entry names, not Files; each chunk job rebuilds paths from folder.path, so
        // folder.path and file should point to the same directory.
        val listFiles = file.list()
        // nếu file rỗng
        if (listFiles == null || listFiles.isEmpty()) {
            return
        } else {
            // số tên file trong mỗi nhóm
            val perChunk: Int = if (eachFile) {
                // case mỗi 1
                1
            } else {
                // About 100 chunks for large folders, with at least 3 names each. For example, 250
                // entries gives 250/100 = 2, raised to 3, while 1000 entries gives 10 per chunk.
                max(3, listFiles.size / 100)
            }

            // array async load, mỗi phần tử là 1 nhóm
            val chunkJobs: MutableList<Deferred<ArrayList<MediaItem>>> = ArrayList()
            // element of Array 'files to String' to load
            var chunk: ArrayList<String> = ArrayList()
            // vòng lặp trong toàn bộ [listFiles]
            for (childName in listFiles) {
                // With 10 names and perChunk 3 this makes three full chunks, and the leftover name
                // is sent by the check after the loop.
                chunk.add(childName)
                // chunk đã đủ perChunk
                if (chunk.size == perChunk) {
                    // Each chunk starts at once as its own async job on IO, so chunks load in
                    // parallel while the loop keeps filling the next one.
                    chunkJobs.add(loadChunk(folder.path, chunk, sortModeBy, eachFile, scope))
                    chunk = ArrayList()
                }
            }
            // file còn lẻ chưa đủ perChunk
            if (chunk.size > 0) {
                chunkJobs.add(loadChunk(folder.path, chunk, sortModeBy, eachFile, scope))
            }
            // chờ tất cả nhóm load xong
            for (chunkItems in chunkJobs.awaitAll()) {
                for (p in chunkItems) {
                    if (p is ScanFolder) {
                        //add all to root (childDir, count)
                        folder.addChildDirectory(p)
                        // A child directory adds its own recursive total, and the direct media are
                        // added once after the loop. Two subfolders with 4 and 6 items plus 3
                        // direct media add 4 + 6 + 3 = 13.
                        folder.addTotal(p.totalCount)
                    } else {
                        //add all to root (childPhoto)
                        folder.addChildPhoto(p)
                    }
                }
            }
            folder.addTotal(folder.listChildPhoto.size)
            // mediaCount holds only the media directly in this folder, not those in subfolders.
            folder.mediaCount = folder.listChildPhoto.size
            // sort
            if (sortModeBy != 0) {
                sortChildrenByMode(folder, sortModeBy)
            }
        }
    }


    /**
     * The async job is awaited at once, so this suspends until ListDirectoryJob finishes; the list
     * itself is read on Dispatchers.IO.
     */
    suspend fun loadFileList(context: Context, scope: CoroutineScope) = scope.async(Dispatchers.IO) {
        return@async ListDirectoryJob(context, this@FileLoader).execute()
    }.await()

    /**
     * load 1 chunk tên file [names] trong thư mục [dir]
     */
    suspend fun loadChunk(
        dir: String,
        names: ArrayList<String>,
        sortMode: Int,
        skipAndroid: Boolean,
        scope: CoroutineScope
    ): Deferred<ArrayList<MediaItem>> {
        // The skipAndroid flag is the eachFile value passed in from checkListFile.
        return scope.async(Dispatchers.IO) { ListFileEntityJob(names, dir, this@FileLoader, sortMode, skipAndroid, scope).execute() }
    }


    /**
     * load async 1 thư mục [item]
     */
    suspend fun loadDirectoryEntity(
        item: File,
        sortModeBy: Int,
        scope: CoroutineScope
    ): Deferred<ScanFolder?> {
        // The Deferred is returned unawaited so callers can start many folders before waiting. A
        // null result means no folder entity was built for item.
        return scope.async(Dispatchers.IO) {
            return@async TopFileEntityJob(item, this@FileLoader, sortModeBy, scope).execute()
        }
    }

    fun loadAlbum(
        act: MainActivity,
        album: Album,
        reload: Boolean,
        listener: Completion
    ) {
        // If launching throws, listener.onComplete is called directly on the calling thread, so
        // the listener always hears back once.
        try {
            scope.launch {
                LoadCurrentPhotoJob(reload, album, act, listener).execute(this)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            listener.onComplete()
        }
    }


    fun loadAlbumWithListener(
        act: MainActivity,
        album: Album,
        listener: (Album, ArrayList<AlbumItem>?, Long) -> Unit
    ) {
        // The loader always starts with size 0L. If launching fails, the listener gets a null item
        // list and 0L at once.
        try {
            scope.launch {
                PhotoFolderLoader(album, 0L, this@FileLoader, listener).run(this)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            listener(album, null, 0L)
        }
    }

    fun loadFilesFromGallery(context: Context, sortMode: Int, listener: FolderScanCallback) {
        try {
            // Taken before the launch, so the stored read time also covers the wait for an IO
            // thread.
            val startTime = System.currentTimeMillis()
            scope.launch {
                try {
                    // coroutineScope waits for every async job the scan starts and rethrows a
                    // child's failure into the catch below, instead of it going only to the
                    // SupervisorJob.
                    coroutineScope {
                        GalleryScanJob(this@FileLoader, context, sortMode, startTime, listener).run(this)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // báo lỗi trên main thread
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            GalleryEmptyDoneJob(listener).run()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            listener.onFolderLoaded(null, false)
        }
    }


    /**
     * Returns a filtered copy with refreshed size and date; the job runs in the caller's scope,
     * and the caller must await it.
     */
    fun sortPhotoList(list: ArrayList<AlbumItem>, scope: CoroutineScope): Deferred<ArrayList<AlbumItem>> {
        return scope.async { ReadListFileJob(list).run() }
    }

    fun resortPhotoOneFolder(list: ArrayList<AlbumItem>, sortMode: Int, listener: Completion) {
        try {
            // The list is sorted in place off the main thread, so the caller must not read or
            // change it until the completion fires.
            scope.launch {
                try {
                    // A comparator failure is swallowed, so completion is still reported even if
                    // the list is only partly sorted.
                    sortListByMode(list, sortMode)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (isActive) {
                    // báo xong trên main thread
                    withContext(Dispatchers.Main) {
                        ResortPhotoJob(listener).run()
                    }
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            listener.onComplete()
        }
    }

    /**
     * sort đệ quy các thư mục con của [folder] rồi sort [folder]
     */
    suspend fun sortChildFile(folder: ScanFolder, sortMode: Int, scope: CoroutineScope) {
        val childDirectories = folder.listChildDirectory
        if (!childDirectories.isEmpty()) {
            // array child async, sẽ có length = childDirectories
            val sortJobs: MutableList<Deferred<Unit>> = ArrayList()
            // vòng lặp trong toàn bộ [childDirectories]
            for (value in childDirectories) {
                // Each subtree sorts in its own coroutine, and passing this nests the deeper jobs
                // under it, so the awaitAll below covers the whole subtree.
                sortJobs.add(scope.async(Dispatchers.IO) {
                    // Every entry of listChildDirectory must be a ScanFolder. Any other type throws
                    // a ClassCastException here.
                    return@async sortChildFile(value as ScanFolder, sortMode, this)
                })
            }
            // await sortJobs
            sortJobs.awaitAll()
        }
        sortChildrenByMode(folder, sortMode)
    }

    /**
     * Sắp xếp danh sách thư mục con + ảnh con của [folder] theo [sortMode]
     */
    fun sortChildrenByMode(folder: ScanFolder, sortMode: Int) {

        // Mode 0 sorts by name, 1 and 2 by path up and down, 3 and 4 by date up and down for
        // media, 5 and 6 by size up and down. Directories in modes 3 and 4 use path order. Any
        // other value leaves both lists unchanged.
        when (sortMode) {
            0 -> {
                val dir = folder.listChildDirectory
                // The size check skips sorting lists of zero or one item. sortWith is stable, so
                // equal keys keep their current order.
                if (dir.size > 1) {
                    dir.sortWith(MediaLabelComparator())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(MediaLabelSortComparator())
                }
            }
            1 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith(MediaPathComparator())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(MediaPathSortComparator())
                }
            }
            2 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith(MediaPathDescComparator())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(MediaPathDescAltComparator())
                }
            }
            3 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith(MediaPathOrderComparator())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(MediaDateComparator())
                }
            }
            4 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith(MediaPathListComparator())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(MediaDateDescComparator())
                }
            }
            5 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith(MediaSizeComparator())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(MediaSizeAltComparator())
                }
            }
            6 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith(MediaSizeDescComparator())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(MediaSizeDescAltComparator())
                }
            }
        }
    }


    /**
     * Sorts the whole tree under fileEntity in place, then reports it with the flag true. The scan
     * callbacks pass false, so a listener can tell the two apart.
     */
    fun sortFile(
        fileEntity: ScanFolder,
        sortMode: Int,
        listener: FolderScanCallback
    ) {
        try {
            scope.launch {
                try {
                    coroutineScope {
                        sortChildFile(fileEntity, sortMode, this)
                    }
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            SortFileDoneJob(listener, fileEntity).run()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    if (isActive) {
                        // báo lỗi trên main thread
                        withContext(Dispatchers.Main) {
                            SortFileDoneJob(listener, fileEntity).run()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Launch failure falls back to reporting the tree unsorted, synchronously.
            listener.onFolderLoaded(fileEntity, true)
        }
    }

    /**
     * sort [list] theo [sortMode]
     */
    fun sortListByMode(list: ArrayList<AlbumItem>, sortMode: Int) {
        // Each mode 0 to 6 picks one comparator; mode 0 orders by sortKey, 4 by newest
        // dateModified first, 6 by largest size first. Any other value leaves the list unchanged.
        when (sortMode) {
            0 -> {
                if (list.size > 1) {
                    list.sortWith(ItemFieldComparator())
                }
            }
            1 -> {
                if (list.size > 1) {
                    list.sortWith(AscendingNameComparator())
                }
            }
            2 -> {
                if (list.size > 1) {
                    list.sortWith(DescendingNameComparator())
                }
            }
            3 -> {
                if (list.size > 1) {
                    list.sortWith(AscendingDateModifiedComparator())
                }
            }
            4 -> {
                if (list.size > 1) {
                    list.sortWith(AlbumDateDescComparator())
                }
            }
            5 -> {
                if (list.size > 1) {
                    list.sortWith(AscendingSizeComparator())
                }
            }
            6 -> {
                if (list.size > 1) {
                    list.sortWith(AlbumSizeDescComparator())
                }
            }
            else -> {}
        }
    }

    /**
     * Orders by sortKey ascending, with null keys first as compareValues places them.
     */
    class ItemFieldComparator : Comparator<AlbumItem> {
        override fun compare(a: AlbumItem, b: AlbumItem): Int {
            return compareValues(a.sortKey, b.sortKey)
        }

    }



    /**
     * Runs one full gallery scan inside the caller's coroutineScope and reports the resulting tree
     * on the main thread.
     */
    class GalleryScanJob(
        private val loader: FileLoader,
        private val context: Context,
        private val sortMode: Int,
        private val startTime: Long,
        private val callback: FolderScanCallback
    ) {
        suspend fun run(scope: CoroutineScope) {
            val folders =
                this.loader.loadFileList(this.context, scope)
            var result: ScanFolder?
            // With at most one folder found, scan the storage root instead
            if ((folders == null) || (folders.size <= 1)) {
                val root = Environment.getExternalStorageDirectory()
                result = this.loader.loadDirectoryEntity(
                    root,
                    this.sortMode,
                    scope
                ).await()
                if (result != null) {
                    try {
                        Analytics.logCustomEvent(
                            AnalyticsEvent("FolderPath", result.path),
                            CountEvent("TotalInFolder", result.totalCount)
                        )
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                result = ScanFolder()
                val childJobs: ArrayList<Deferred<ScanFolder?>> = ArrayList<Deferred<ScanFolder?>>()
                for (folderPath in folders) {
                    // All folder jobs start before any is awaited, so the folders are scanned in
                    // parallel.
                    childJobs.add(this.loader.loadDirectoryEntity(
                        folderPath,
                        this.sortMode,
                        scope
                    ))
                }
                val mainAlbumPath = Environment.getExternalStorageDirectory().absolutePath
                for (child in childJobs.awaitAll()) {
                    if (child != null) {
                        // Only the child whose path equals the storage root's absolute path is
                        // marked selected; if none matches, no child is selected.
                        if (mainAlbumPath == child.path) {
                            child.selected = true
                        }
                        // Null children are dropped, so they add neither a node nor a count.
                        result.addChildDirectory(child)
                        result.addTotal(child.totalCount)
                        // An analytics failure is only logged, so one bad event cannot stop the
                        // merge of the other folders.
                        try {
                            Analytics.logCustomEvent(
                                AnalyticsEvent("FolderPath", child.path),
                                CountEvent("TotalInFolder", child.totalCount)
                            )
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Milliseconds are stored as is, while the event gets whole seconds from integer
            // division: 2500 ms is logged as 2.
            val elapsed = System.currentTimeMillis() - this.startTime
            Analytics.logCustomEvent(CountEvent("TimeReadStorage", (elapsed / 1000).toInt()))
            PreferenceStore.getInstance(this.context)
                .putLong("time_read_storage", elapsed)
            // If the scope was cancelled while scanning, no callback is made at all, so callers
            // never see a result for a cancelled scan.
            // The finished tree is marked loaded; the screens show only a loaded tree.
            result?.isLoaded = true
            if (scope.isActive) {
                withContext(Dispatchers.Main) {
                    GalleryScanDoneJob(this@GalleryScanJob.callback, result).run()
                }
            }
        }

        /**
         * Scan results always go out with the flag false.
         */
        class GalleryScanDoneJob(
            private val callback: FolderScanCallback,
            private val folder: ScanFolder?
        ) {
            suspend fun run() {
                this.callback.onFolderLoaded(this.folder, false)
            }

        }
    }

    /**
     * Reports a failed scan as a null tree with the flag false.
     */
    class GalleryEmptyDoneJob(private val callback: FolderScanCallback) {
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
            // A mutable long box that PhotoFolderJob fills in and that is handed to the callback
            // job after loading.
            val modifiedRef = Ref.LongRef()
            val loadedItems = ArrayList<AlbumItem>()
            try {
                // coroutineScope returns only after every coroutine started by PhotoFolderJob has
                // finished, so loadedItems and modifiedRef are complete before the callback reads
                // them. A child failure is rethrown here.
                coroutineScope {
                    PhotoFolderJob(
                        this@PhotoFolderLoader.album,
                        modifiedRef,
                        this@PhotoFolderLoader.size,
                        this@PhotoFolderLoader.loader,
                        loadedItems
                    ).execute()
                }
                // If the scope was cancelled, no callback is made and the method returns without
                // reaching the error path.
                if (scope.isActive) {
                    withContext(Dispatchers.Main) {
                        PhotoFolderCallbackJob(
                            this@PhotoFolderLoader.callback,
                            this@PhotoFolderLoader.album,
                            loadedItems,
                            modifiedRef
                        ).execute()
                    }
                    return
                }
                return
            } catch (e: Throwable) {
                e.printStackTrace()
                if (scope.isActive) {
                    withContext(Dispatchers.Main) {
                        PhotoFolderFinalJob(this@PhotoFolderLoader.callback, this@PhotoFolderLoader.album).run()
                    }
                }
            }
        }

        /**
         * Error result: a null item list and 0L, so the callback can tell a failure from an empty
         * folder.
         */
        class PhotoFolderFinalJob(
            private val callback: (Album, ArrayList<AlbumItem>?, Long) -> Unit,
            private val album: Album
        ) {
            suspend fun run() {
                this.callback.invoke(this.album, null, 0L)
            }

        }
    }

    class ReadListFileJob(private val albums: ArrayList<AlbumItem>) {
        suspend fun run(): ArrayList<AlbumItem> {
            val result = ArrayList<AlbumItem>()
            // Only entries whose path passes the video file name check are kept; everything else
            // is dropped from the result.
            for (item in this.albums) {
                if (VideoUtils.isVideoFileName(item.path)) {
                    val file = item.file
                    // A directory whose name looks like a video file is skipped, so its length and
                    // date are never read.
                    if (file.isDirectory) {
                        continue
                    }
                    // The same AlbumItem objects are updated and reused, so the input list also
                    // sees the new size and date.
                    item.size = file.length()
                    item.dateModified = file.lastModified()
                    result.add(item)
                }
            }
            return result
        }
    }

    /**
     * Posts sort completion; resortPhotoOneFolder calls it only on Dispatchers.Main.
     */
    class ResortPhotoJob(private val completion: Completion) {
        suspend fun run() {
            this.completion.onComplete()
        }

    }

    class SortFileDoneJob(
        private val callback: FolderScanCallback,
        private val folder: ScanFolder?
    ) {
        suspend fun run() {
            this.callback.onFolderLoaded(this.folder, true)
        }

    }

    /**
     * Arguments are swapped to give descending order.
     */
    class AlbumSizeDescComparator : Comparator<AlbumItem> {
        /**
         * For example, sizes 5 and 9 compare as (9, 5) and give a positive result, so 9 sorts
         * first.
         */
        override fun compare(a: AlbumItem, b: AlbumItem): Int {
            return compareValues(b.size, a.size)
        }

    }

    /**
     * Newest dateModified first, with the arguments swapped as in AlbumSizeDescComparator.
     */
    class AlbumDateDescComparator : Comparator<AlbumItem> {
        override fun compare(a: AlbumItem, b: AlbumItem): Int {
            return compareValues(b.dateModified, a.dateModified)
        }

    }

    /**
     * compareValues orders null before any non-null value.
     */
    class MediaLabelComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.name, b.name)
        }

    }

    /**
     * Same ordering as MediaLabelComparator; mode 0 uses it for media and the other for
     * directories.
     */
    class MediaLabelSortComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.name, b.name)
        }

    }

    class MediaPathComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.path, b.path)
        }

    }

    /**
     * Path ascending for media in mode 1; directories use MediaPathComparator, which has the same
     * logic.
     */
    class MediaPathSortComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.path, b.path)
        }

    }

    /**
     * Directory order for mode 3 is path ascending, the same as mode 1.
     */
    class MediaPathOrderComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.path, b.path)
        }

    }

    /**
     * Oldest first; a null date sorts before any set date.
     */
    class MediaDateComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.dateModified, b.dateModified)
        }

    }

    /**
     * Directory order for mode 4 is path ascending, while its media sort by date descending.
     */
    class MediaPathListComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.path, b.path)
        }

    }

    /**
     * Size ascending for directories in mode 5; media use MediaSizeAltComparator, which has the
     * same logic.
     */
    class MediaSizeComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.size, b.size)
        }

    }

    class MediaSizeAltComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(a.size, b.size)
        }

    }

    /**
     * Swapping b and a reverses path order, so null paths sort last here instead of first.
     */
    class MediaPathDescComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(b.path, a.path)
        }

    }

    class MediaPathDescAltComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(b.path, a.path)
        }

    }

    /**
     * Newest dateModified first for media in mode 4; null dates go last.
     */
    class MediaDateDescComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(b.dateModified, a.dateModified)
        }

    }

    /**
     * Largest first for directories in mode 6; media use MediaSizeDescAltComparator, which has the
     * same logic.
     */
    class MediaSizeDescComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(b.size, a.size)
        }

    }

    /**
     * Largest first for media in mode 6; a null size goes after every set size.
     */
    class MediaSizeDescAltComparator : Comparator<MediaItem> {
        override fun compare(a: MediaItem, b: MediaItem): Int {
            return compareValues(b.size, a.size)
        }

    }

}
