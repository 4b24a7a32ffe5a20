package viet.dev.apps.videowpchanger

import android.content.Context
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.Random
import kotlin.math.max

/**
 * Loads the entry to play for an album, either from database rows or by scanning a folder on disk,
 * and reports it through the listener from a coroutine on scope.
 */
class PhotoLiveLoader : MyLoader() {

  /**
   * Reports the album's current entry. Each exit path calls onPhotoResult, with null on a
   * missing album, folder or file, or on error.
   */
  fun getDataCurrentAlbum(context: Context, idAlbum: Long, oldDataFolder: DataFolder?, keyPrefEnableRandom: String, listener: PhotoLiveListener){
    try {
      scope.launch {
        try {
          // The returned instance is discarded; the call stays ahead of the DAO accesses that
          // follow.
          AlbumDatabase.getInstance(context)
          val album = AlbumDatabase.AlbumDao.getAlbum(idAlbum)
          if (album == null){
            listener.onPhotoResult(null)
            return@launch
          }
          val vwpPref = PreferenceStore.getInstance(context)
          // An empty title means the album's entries live in the database; otherwise the title is
          // used as a folder path.
          if (album.name.isNullOrEmpty()){
            //chọn 1 file trong thư mục file lưu ở db
            val dataPhoto = AlbumDatabase.PhotoDao.getPhotoAt(idAlbum, album.currentIndex)
            if (vwpPref.getBoolean(keyPrefEnableRandom)){
              AlbumDatabase.PhotoDao.clearInstalled(idAlbum)
            }
            listener.onPhotoResult(dataPhoto)
            return@launch
          }

          if (VideoUtils.showPermissionNotification(context, false)){
            listener.onPhotoResult(null)
            return@launch
          }
          //chọn 1 file trong thư mục file lưu ở thư mục photo của máy theo ID
          val folderPhoto = album.name
          val fFolder = File(folderPhoto)
          if (!fFolder.exists()){
            listener.onPhotoResult(null)
            return@launch
          }
          var dataFolder : DataFolder? = null
          // kiểm tra xem dataFolder có hoặc hợp lệ không, k thì tạo mới
          if (oldDataFolder!=null){
            //kiểm tra path, lastModified xem có giống cũ k
              if (oldDataFolder.path == folderPhoto && oldDataFolder.lastModified == fFolder.lastModified()){
                dataFolder = oldDataFolder
              }
          }

          if (dataFolder != null){
            // The listener is told about the reused folder only when its sort type matches, but
            // the folder is still used below either way.
            if (dataFolder.matchesSortType(album.sortType)){
              listener.onFolderResult(dataFolder)
            }
          }
          else {
            //quét lại toàn bộ ảnh trong folder
            var dfData: DataFolder? = null
            // A failed scan is only logged. dfData stays null, so the listener receives
            // onFolderResult(null) before the empty check returns.
            try {
              dfData = getDataOneFolderAsync(folderPhoto, fFolder, album.sortType, this, "getUrlRandomOneFolder2").await()
            } catch (e: Throwable) {
              e.printStackTrace()
            }
            listener.onFolderResult(dfData)
            dataFolder = dfData
          }
          // With nothing to pick, the installed-name list is cleared so it cannot refer to stale
          // names.
          if (dataFolder ==null || dataFolder.listFile.isEmpty()) {
            vwpPref.putString("vwp_one_folder_installed", "")
            listener.onPhotoResult(null)
            return@launch
          }

          //nếu random thì reset list các ảnh đã cài
          if (vwpPref.getBoolean(keyPrefEnableRandom)){
            vwpPref.putString("vwp_one_folder_installed", "")
          }

          var fCoverFile : File? = null
          // The cover is used only if its path starts with the folder path, compared as plain
          // strings.
          if (!album.currentPath.isNullOrEmpty() && album.currentPath.startsWith(folderPhoto)){
            fCoverFile = File(album.currentPath)
          }

          var dataPhoto : PhotoRequest
          if (fCoverFile != null && fCoverFile.exists()) {
            dataPhoto = AlbumDatabase.PhotoDao.newPhotoRef(folderPhoto, fCoverFile.name, album.currentIndex)
          }
          else {
            // Falls back to the first entry in listFile order, which is the sorted order when
            // sortType is non-zero.
            dataPhoto = AlbumDatabase.PhotoDao.newPhotoRef(folderPhoto, dataFolder.listFile[0].name, dataFolder.listFile[0].pos)
          }
          listener.onPhotoResult(dataPhoto)
          return@launch
        } catch (e: Throwable) {
          e.printStackTrace()
        }
        listener.onPhotoResult(null)
      }
    } catch (e: Throwable) {
      e.printStackTrace()
      // Covers a failure to launch the coroutine itself.
      listener.onPhotoResult(null)
    }
  }

  /**
   * Returns null when the folder lists nothing. Otherwise it returns a DataFolder whose listFile
   * may be empty when no name passes the video filter. Chunk failures are logged, not thrown.
   */
  suspend fun getDataOneFolderAsync(
    pathFolder: String,
    fFolder: File,
    sortType:Int,
    scope: CoroutineScope,
    tag: String
  ): Deferred<DataFolder?> {
    return scope.async {
      // File.list() returns null when the path is not a directory or cannot be read.
      val listFiles = fFolder.list()
      if (listFiles==null || listFiles.isEmpty()) {
        return@async null
      }
      val itemDataFolder = DataFolder(pathFolder, fFolder.lastModified(), sortType, ArrayList())
      try {
        coroutineScope {
          //chia công việc thành nhiều rước đều nhau rồi lọc tên + size vào 1 mảng tạm -> ghép lanji vào 1 mảng chung
          val deferredList = ArrayList<Deferred<ArrayList<FileEntity>>>()
          //listFiles.size để tính được chia đều nhau
          val chunkSize = max(3, listFiles.size / 100)
          var listSubFile = ArrayList<FileEntity>()
          // pos is the index in the raw listing, non-video names included, so it is not an index
          // into listFile.
          var pos = 0
          for (name in listFiles) {
            listSubFile.add(FileEntity(name, pos))
            if (listSubFile.size == chunkSize) {
              deferredList.add(readListFileAsync(pathFolder, ArrayList(listSubFile), this))
              listSubFile = ArrayList()
            }
            pos++
          }

          // The last chunk may be shorter than chunkSize.
          if (listSubFile.isNotEmpty()) {
            deferredList.add(readListFileAsync(pathFolder, listSubFile, this))
          }


          // awaitAll keeps chunk order, so unsorted listFile follows the raw listing order.
          val allItems = deferredList.awaitAll()
          for (item in allItems) {
            if (item.isNotEmpty()) {
              itemDataFolder.listFile.addAll(item)
            }
          }
          if (itemDataFolder.sortType !=0) {
            itemDataFolder.sort()
          }
        }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
      itemDataFolder
    }
  }


  /**
   * Keeps entries with a video file name that are not directories. It fills size and lastModified
   * on the passed entities in place.
   */
  fun readListFileAsync(pathFolder: String, listSubFile: ArrayList<FileEntity>, scope: CoroutineScope): Deferred<ArrayList<FileEntity>> {
    return scope.async {
      val videoFiles = ArrayList<FileEntity>()
      for(entity in listSubFile) {
        //chỉ giữ lại file video, bỏ qua thư mục
        if (!VideoUtils.isVideoFileName(entity.name)) {
          continue
        }
        val file = File(pathFolder + "/" + entity.name)
        if (file.isDirectory) {
          continue
        } else {
          entity.size = file.length()
          entity.lastModified = file.lastModified()
        }
        videoFiles.add(entity)
      }
      videoFiles
    }
  }

  /**
   * Moves to the next or previous entry, or a random one when random mode is on. Results are
   * reported like getDataCurrentAlbum.
   */
  fun getNextPhotoLive(context: Context, idAlbum: Long, oldDataFolder: DataFolder?, pref: PreferenceStore,
                       keyPrefCurrentId: String, keyPrefCurrentPhoto: String, keyPrefEnableRandom: String, isNext: Boolean, listener: PhotoLiveListener){
    try {
      scope.launch {
        try {
          AlbumDatabase.getInstance(context)
          val album = AlbumDatabase.AlbumDao.getAlbum(idAlbum)
          if (album == null){
            listener.onPhotoResult(null)
            return@launch
          }
          if (album.name.isNullOrEmpty()){
            //chọn 1 file trong thư mục file lưu ở db
            val currentId = pref.getInt(keyPrefCurrentId)
            var dataPhoto : PhotoRequest
            // Random picking needs more than 2 entries. Otherwise the index wraps: with count 5,
            // next from 4 gives 0 and prev from 0 gives 4.
            if (album.photoCount > 2 && pref.getBoolean(keyPrefEnableRandom)){
              dataPhoto = AlbumDatabase.PhotoDao.pickRandomPhoto(idAlbum, currentId)
            }
            else {
              var nextIndex = currentId
              if (isNext) {
                nextIndex +=1
                if (nextIndex >= album.photoCount) {
                  nextIndex = 0
                }
              }
              else { //prev
                nextIndex = if (nextIndex == 0){
                  album.photoCount -1
                } else {
                  nextIndex -1
                }
              }
              dataPhoto = AlbumDatabase.PhotoDao.findNeighborPhoto(idAlbum, nextIndex, isNext)
            }
            listener.onPhotoResult(dataPhoto)
            return@launch
          }

          if (VideoUtils.showPermissionNotification(context, false)){
            listener.onPhotoResult(null)
            return@launch
          }
          //chọn 1 file trong thư mục file lưu ở thư mục photo của máy theo ID
          val folderPhoto = album.name
          val fFolder = File(folderPhoto)
          if (!fFolder.exists()){
            listener.onPhotoResult(null)
            return@launch
          }
          var dataFolder : DataFolder? = null
          // kiểm tra xem dataFolder có hoặc hợp lệ không, k thì tạo mới
          if (oldDataFolder!=null){
            //kiểm tra path, lastModified xem có giống cũ k
              if (oldDataFolder.path == folderPhoto && oldDataFolder.lastModified == fFolder.lastModified()){
                dataFolder = oldDataFolder
              }
          }

          if (dataFolder != null){
            if (dataFolder.matchesSortType(album.sortType)){
              listener.onFolderResult(dataFolder)
            }
          }
          else {
            //quét lại toàn bộ ảnh trong folder
            var dfData: DataFolder? = null
            try {
              dfData = getDataOneFolderAsync(folderPhoto, fFolder, album.sortType, this, "getUrlRandomOneFolder2").await()
            } catch (e: Throwable) {
              e.printStackTrace()
            }
            listener.onFolderResult(dfData)
            dataFolder = dfData
          }
          if (dataFolder ==null || dataFolder.listFile.isEmpty()) {
            pref.putString("vwp_one_folder_installed", "")
            listener.onPhotoResult(null)
            return@launch
          }

          //nếu random thì chọn ngẫu nhiên 1 ảnh chưa cài, nếu đã cài hết thì reset list các ảnh đã cài
          if (dataFolder.listFile.size > 2 && pref.getBoolean(keyPrefEnableRandom)){
            val installedList = pref.getString("vwp_one_folder_installed", "")
            val installedNames = HashSet<String>()
            if (!TextUtils.isEmpty(installedList)) {
              var p0 = 0
              var p = 0
              while (p < installedList.length) {
                if (installedList[p] == ',') {
                  if (p - p0 > 0) {
                    installedNames.add(installedList.substring(p0, p))
                  }
                  p0 = p + 1
                }
                p++
              }
              if (p - p0 > 0 && p <= installedList.length) {
                installedNames.add(installedList.substring(p0, p))
              }
            }
            val notInstalled: MutableList<FileEntity> = ArrayList()
            for (file in dataFolder.listFile) {
              if (installedNames.isNotEmpty()) {
                // Removing a matched name shrinks the set, so once every stored name is matched
                // the remaining files skip the lookup.
                if (installedNames.remove(file.name)) {
                  continue
                }
              }
              notInstalled.add(file)
            }

            var fileEntity: FileEntity
            // When every file is installed, the list is reset and the pick is made from the whole
            // folder.
            if (notInstalled.isEmpty()) {
              if (!TextUtils.isEmpty(installedList)) {
                pref.putString("vwp_one_folder_installed", "")
              }
              val rnd = Random()
              var rndIndex = rnd.nextInt(dataFolder.listFile.size)
              if (rndIndex == dataFolder.listFile.size) {
                rndIndex--
              }
              fileEntity = dataFolder.listFile[rndIndex]
            } else {
              val rnd = Random()
              var rndIndex = rnd.nextInt(notInstalled.size)
              if (rndIndex == notInstalled.size) {
                rndIndex--
              }
              fileEntity = notInstalled[rndIndex]
            }

            val dataPhoto = AlbumDatabase.PhotoDao.newPhotoRef(folderPhoto, fileEntity.name, fileEntity.pos)
            listener.onPhotoResult(dataPhoto)
            return@launch
          }

          if (dataFolder.listFile.size == 1){
            val file = dataFolder.listFile[0]
            val dataPhoto = AlbumDatabase.PhotoDao.newPhotoRef(folderPhoto, file.name, file.pos)
            listener.onPhotoResult(dataPhoto)
            return@launch
          }

          //next photo
          val currentPhotoInfo = pref.getString(keyPrefCurrentPhoto)
          // If the stored entry cannot be matched to a file here, this falls through to the first
          // entry.
          if (!currentPhotoInfo.isNullOrEmpty()){
            var currentName = ""
            try {
              if (currentPhotoInfo.startsWith(folderPhoto)){
                val pos = currentPhotoInfo.lastIndexOf("/")
                if (pos!=-1) {
                  currentName = currentPhotoInfo.substring(pos + 1)
                }
              }
            } catch (e: Throwable) {
              e.printStackTrace()
              //nếu lỗi thì next lại từ đầu
            }
            if (!currentName.isNullOrEmpty()) {
              // Wraps at both ends: with 4 files, next from index 3 gives 0 and prev from 0 gives
              // 3.
              for ((i, item) in dataFolder.listFile.withIndex()) {
                if (item.name == currentName) {
                  var nextPos = i
                  //next current photo in folder
                  if (isNext) {
                    if (i == dataFolder.listFile.lastIndex) {
                      nextPos = 0
                    } else {
                      nextPos++
                    }
                  } else {
                    if (i == 0) {
                      nextPos = dataFolder.listFile.lastIndex
                    } else {
                      nextPos--
                    }
                  }
                  val nextFile = dataFolder.listFile[nextPos]
                  val dataPhoto = AlbumDatabase.PhotoDao.newPhotoRef(folderPhoto, nextFile.name, nextFile.pos)
                  listener.onPhotoResult(dataPhoto)
                  return@launch
                }
              }
            }
          }
          //if not find current photo, use the first photo of album
          val firstPhoto = dataFolder.listFile[0]
          val dataPhoto = AlbumDatabase.PhotoDao.newPhotoRef(folderPhoto, firstPhoto.name, firstPhoto.pos)
          listener.onPhotoResult(dataPhoto)
          return@launch
        } catch (e: Throwable) {
          e.printStackTrace()
        }
        // Reached only after the body above has thrown.
        listener.onPhotoResult(null)
      }
    } catch (e: Throwable) {
      e.printStackTrace()
      listener.onPhotoResult(null)
    }
  }

}
