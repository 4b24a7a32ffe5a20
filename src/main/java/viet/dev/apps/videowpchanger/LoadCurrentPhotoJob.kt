/*
 * Picks the photo an album should currently show, hands it to the activity, then signals
 * completion on the main thread. With coverFirst it tries the stored current path, then the
 * activity's cached first item, then the first video-named non-directory entry in the album
 * folder. Otherwise it tries the stored path, then the database. Failures are printed and
 * swallowed, and completion still fires while the caller's scope is active.
 */
package viet.dev.apps.videowpchanger

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import viet.dev.apps.videowpchanger.activities.MainActivity

/** Job tìm ảnh hiện tại của album, hiển thị nó rồi báo hoàn tất trên luồng chính. */
internal class LoadCurrentPhotoJob(
    private val coverFirst: Boolean,
    private val album: Album,
    private val activity: MainActivity,
    private val completion: Completion
) {
    suspend fun execute(scope: CoroutineScope) {
        try {
            coroutineScope {
                val currentPhoto = if (coverFirst) {
                    val urlCover = album.currentPath
                    // The path must also start with album.name, so a cover path outside the album
                    // folder is rejected.
                    if (!urlCover.isNullOrEmpty() && urlCover.startsWith(album.name) && File(urlCover).exists()) {
                        PhotoRequest(urlCover, album.currentIndex)
                    } else {
                        val cached = activity.getAlbumCache(album.name)
                        val firstPhoto = cached?.items?.firstOrNull()
                        if (firstPhoto != null) {
                            PhotoRequest(activity.getPhotoSource(firstPhoto), firstPhoto.index)
                        } else {
                            val dir = File(album.name)
                            if (dir.exists()) {
                                // list() may return null for an unreadable folder; that is treated
                                // as an empty listing.
                                val names = dir.list() ?: emptyArray()
                                if (names.isNotEmpty()) {
                                    var index = 0
                                    var result: PhotoRequest? = null
                                    while (index < names.size) {
                                        if (!VideoUtils.isVideoFileName(names[index])) {
                                            index++
                                            continue
                                        }
                                        val file = File(dir, names[index])
                                        if (!file.isDirectory) {
                                            // The index is the position in the raw listing, which
                                            // counts skipped names; for example, if the second
                                            // name is the first matching file, the index is 1.
                                            result = PhotoRequest(file.absolutePath, index)
                                            break
                                        }
                                        index++
                                    }
                                    result
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                } else {
                    val urlCover = album.currentPath
                    if (!urlCover.isNullOrEmpty() && File(urlCover).exists()) {
                        PhotoRequest(urlCover, album.currentIndex)
                    } else {
                        AlbumDatabase.PhotoDao.getPhotoAt(album.id, album.currentIndex)
                    }
                } ?: PhotoRequest("", 0)
                if (!currentPhoto.path.isNullOrEmpty()) {
                    activity.applyWallpaperInfo(album.id, currentPhoto, coverFirst)
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        // Completion runs after the try block, so it fires even when the lookup threw, but not
        // once the scope is cancelled.
        if (scope.isActive) {
            withContext(Dispatchers.Main) {
                completion.onComplete()
            }
        }
    }
}
