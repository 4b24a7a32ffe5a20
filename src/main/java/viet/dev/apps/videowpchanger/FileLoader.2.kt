package viet.dev.apps.videowpchanger

import android.content.Context
import java.io.File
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
import viet.dev.apps.videowpchanger.activities.MainActivity

@Suppress("NAME_SHADOWING")
class FileLoader {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other loads. After cancelScope,
     * this scope starts nothing new, because later launches are cancelled at once.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun isDirectory(file: File): Boolean {
        var resolver: Boolean
        try {
            resolver = false
            // Any exception from the file checks, such as a SecurityException, is reported as "not
            // a directory".
            if (file.exists() && file.isDirectory) {
                resolver = true
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            resolver = false
        }
        return resolver
    }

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
    suspend fun checkListFile2(
        folder: AdResult,
        file: File,
        sortModeBy: Int,
        eachFile: Boolean,
        skipAndroid: Boolean,
        scope: CoroutineScope
    ): Unit {
        // đưa tên thư mục vào để xem nó có phải android hay music không
        if (skipAndroid) {
            try {
                val name = folder.name
                val lowerName = name.lowercase(Locale.getDefault())
                // Wrapping both sides in "$" makes only a whole-name match count,
                // case-insensitively: "Music" becomes "$music$" and is skipped, while "and"
                // becomes "$and$" and is not found.
                if ("\$android\$music\$".contains("\$$lowerName\$")) {
                    return Unit
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // list() returns null when file is not a readable directory, so that case ends here the
        // same as an empty folder.
        val listFiles = file.list()
        // nếu file rỗng
        if (listFiles == null || listFiles.isEmpty()) {
            return Unit
        } else {
            // biến tạm for gán tạm 1 file.name
            var childName: String

            // số tên file trong mỗi nhóm
            val perChunk: Int = if (eachFile) {
                // case mỗi 1
                1
            } else {
                // Chunk size grows with the folder so large folders stay near 100 chunks. For
                // example, 250 names give 250/100 = 2, which is raised to 3; 1000 names give 10.
                max(3, (listFiles.size) / 100)
            }

            // array async load, mỗi phần tử là 1 nhóm
            val co: MutableList<Deferred<ArrayList<MediaItem>>> = ArrayList()
            // element of Array 'files to String' to load
            var cp: ArrayList<String> = ArrayList()
            // vòng lặp trong toàn bộ [listFiles]
            for (value in listFiles) {
                //file name
                childName = value
                cp.add(childName)
                // cp đã đủ perChunk
                if (cp.size == perChunk) {
                    // A full chunk is handed to its own async job, so a new list is started next
                    // rather than clearing this one, which the job still reads.
                    co.add(loadChunk(folder.absolutePath, cp, sortModeBy, eachFile, scope))
                    cp = ArrayList()
                }
            }
            // file còn lẻ chưa đủ perChunk
            if (cp.size > 0) {
                // Leftover names that did not fill a chunk. For example, 10 names with a chunk
                // size of 3 give chunks of 3, 3, 3 and 1.
                co.add(loadChunk(folder.absolutePath, cp, sortModeBy, eachFile, scope))
            }
            // chờ tất cả nhóm load xong
            for (t in co.awaitAll()) {
                for (p in t) {
                    // Subdirectory results carry their own count, which is added to the parent.
                    // Photos are counted after the loop.
                    if (p is AdResult) {
                        //add all to root (childDir, count)
                        folder.addChildDirectory(p)
                        folder.addCount(p.count())
                    } else {
                        //add all to root (childPhoto)
                        folder.addChildPhoto(p)
                    }
                }
            }
            folder.addCount(folder.listChildPhoto.size)
            folder.setCount(folder.listChildPhoto.size)
            // sort
            if (sortModeBy != 0) {
                sortChildrenByMode(folder, sortModeBy)
            }
        }
        return Unit
    }


    /**
     * Runs on the given scope but awaits at once, so the caller suspends until the job completes.
     */
    suspend fun loadFileList(context: Context, scope: CoroutineScope) = scope.async(Dispatchers.IO) {
        return@async ListDirectoryJob(context, this@FileLoader)
    }.await()

    /**
     * load 1 chunk tên file [names] trong thư mục [dir]
     */
    suspend fun loadChunk(
        dir: String,
        names: ArrayList<String>,
        sortMode: Int,
        recursive: Boolean,
        scope: CoroutineScope
    ): Deferred<ArrayList<MediaItem>> {
        // The recursive flag is the eachFile value passed in from checkListFile2.
        return scope.async(Dispatchers.IO) { ListFileEntityJob(names, dir, this@FileLoader, sortMode, recursive, scope) }
    }


    /**
     * load async 1 thư mục [item]
     */
    suspend fun loadDirectoryEntity(
        item: File,
        sortModeBy: Int,
        scope: CoroutineScope
    ): Deferred<AdResult> {
        return scope.async(Dispatchers.IO) {
            return@async TopFileEntityJob(item, this@FileLoader, sortModeBy, scope)
        }
    }

    fun loadAlbum(
        act: MainActivity,
        album: Album,
        reload: Boolean,
        listener: Completion
    ) {
        try {
            scope.launch {
                LoadCurrentPhotoJob(reload, album, act, listener)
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
        try {
            scope.launch {
                LoadAlbumJob(album, 0L, this@FileLoader, listener)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            listener(album, null, 0L)
        }
    }

    fun loadFilesFromGallery(context: Context, sortMode: Int, listener: ConfigCallback) {
        try {
            val startTime = System.currentTimeMillis()
            scope.launch {
                try {
                    // coroutineScope makes failures of the job's child coroutines surface here so
                    // they can be caught, instead of going to the outer scope.
                    coroutineScope {
                        LoadGalleryJob(this@FileLoader, context, sortMode, startTime, listener)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // báo lỗi trên main thread
                    if (isActive) {
                        withContext(Dispatchers.Main) {
                            NotifyGalleryFailureJob(listener)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // If the launch itself throws, the listener is still told, so the caller is not left
            // waiting.
            listener.onResult(null, false)
        }
    }


    fun sortPhotoList(list: ArrayList<AlbumItem>, scope: CoroutineScope): Deferred<ArrayList<AlbumItem>> {
        return scope.async { SortPhotoListJob(list) }
    }

    fun resortPhotoOneFolder(list: ArrayList<AlbumItem>, sortMode: Int, listener: Completion) {
        try {
            scope.launch {
                try {
                    // A sort failure is swallowed and the listener is still notified, leaving the
                    // list in whatever order it reached.
                    sortListByMode(list, sortMode)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (isActive) {
                    // báo xong trên main thread
                    withContext(Dispatchers.Main) {
                        ResortDoneJob(listener)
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
    suspend fun sortChildFile(folder: AdResult, sortMode: Int, scope: CoroutineScope): Unit {
        val ch = folder.listChildDirectory
        // Each child directory is sorted in its own coroutine, and the parent is sorted only after
        // all of them finish.
        if (!ch.isEmpty()) {
            // array child async, sẽ có length = ch
            val total: MutableList<Deferred<Unit>> = ArrayList()
            // vòng lặp trong toàn bộ [ch]
            for (value in ch) {
                total.add(scope.async(Dispatchers.IO) {
                    // Every entry of listChildDirectory must be an AdResult. Any other type throws
                    // a ClassCastException here.
                    return@async sortChildFile(value as AdResult, sortMode, this)
                })
            }
            // await total
            total.awaitAll()
        }
        // sort nếu folder chưa load
        if (!folder.isLoaded) {
            sortChildrenByMode(folder, sortMode)
        }
        return Unit
    }

    /**
     * Sắp xếp danh sách thư mục con + ảnh con của [folder] theo [sortMode]
     */
    fun sortChildrenByMode(folder: AdResult, sortMode: Int) {

        // Modes outside 0..6 leave both lists unchanged.
        when (sortMode) {
            0 -> {
                val dir = folder.listChildDirectory
                // Lists with 0 or 1 entries are already in order, so sorting is skipped.
                if (dir.size > 1) {
                    dir.sortWith((DirectoryOrderComparator0()))
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith((PhotoOrderComparator0()))
                }
            }
            1 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith((DirectoryOrderComparator1()))
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith((PhotoOrderComparator1()))
                }
            }
            2 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith((DirectoryOrderComparator2()))
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith((PhotoOrderComparator2()))
                }
            }
            3 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith((DirectoryOrderComparator3()))
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith((PhotoOrderComparator3()))
                }
            }
            4 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith(DirectoryOrderComparator4())
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith(PhotoOrderComparator4())
                }
            }
            5 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith((DirectoryOrderComparator5()))
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith((PhotoOrderComparator5()))
                }
            }
            6 -> {
                val dir = folder.listChildDirectory
                if (dir.size > 1) {
                    dir.sortWith((DirectoryOrderComparator6()))
                }
                val p = folder.listChildPhoto
                if (p.size > 1) {
                    p.sortWith((PhotoOrderComparator6()))
                }
            }
        }
    }


    fun sortFile(
        fileEntity: AdResult,
        sortMode: Int,
        listener: ConfigCallback
    ) {
        try {
            scope.launch {
                try {
                    coroutineScope {
                        SortFileJob(this@FileLoader, fileEntity, sortMode, 0L, listener)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    if (isActive) {
                        // báo lỗi trên main thread
                        withContext(Dispatchers.Main) {
                            SortFileFailureJob(listener, fileEntity)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            listener.onResult(fileEntity, true)
        }
    }

    /**
     * sort [list] theo [sortMode]
     */
    fun sortListByMode(list: ArrayList<AlbumItem>, sortMode: Int) {
        // Modes outside 0..6 do nothing.
        when (sortMode) {
            0 -> {
                if (list.size > 1) {
                    list.sortWith(ItemFieldComparator<AlbumItem>())
                }
            }
            1 -> {
                if (list.size > 1) {
                    list.sortWith(AscendingDComparator())
                }
            }
            2 -> {
                if (list.size > 1) {
                    list.sortWith(DescendingDComparator())
                }
            }
            3 -> {
                if (list.size > 1) {
                    list.sortWith(AscendingGComparator())
                }
            }
            4 -> {
                if (list.size > 1) {
                    list.sortWith(ModeFourComparator())
                }
            }
            5 -> {
                if (list.size > 1) {
                    list.sortWith(AscendingHComparator())
                }
            }
            6 -> {
                if (list.size > 1) {
                    list.sortWith(ModeSixComparator())
                }
            }
            else -> {}
        }
    }

    class ItemFieldComparator<T> : Comparator<AlbumItem> {
        override fun compare(a: AlbumItem, b: AlbumItem): Int {
            // compareValues orders a null sortKey before any non-null one.
            return compareValues(a.sortKey, b.sortKey)
        }

    }


}
