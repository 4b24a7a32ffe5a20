/*
 * Scans an album folder into AlbumItem entries, records the folder's last-modified time, and
 * appends the results to the shared items list. Children are split into chunks, and the file
 * loader processes each chunk as a concurrent Deferred job under a supervisor scope. Results are
 * added in chunk order, then sorted by the album's sort type when it is non-zero. Errors are
 * printed and can leave items partly filled.
 */
package viet.dev.apps.videowpchanger

import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

/** Job quét thư mục ảnh cho một album. */
internal class PhotoFolderJob(
    private val album: Album,
    private val modified: Ref.LongRef,
    private val timestamp: Long,
    private val fileLoader: FileLoader,
    private val items: ArrayList<AlbumItem>
) {
    suspend fun execute() {
        val folder = File(album.name)
        if (!folder.exists()) {
            return
        }
        // The modified time is recorded before listing, so it is set even when the folder is
        // empty.
        modified.element = folder.lastModified()
        val children = folder.list()
        if (children != null && children.isNotEmpty()) {
            try {
                supervisorScope {
                    val chunkJobs = ArrayList<Deferred<ArrayList<AlbumItem>>>()
                    var index = 0
                    // A chunk holds at least 3 items, or else one hundredth of the count: 250
                    // children give chunks of 3, and 1000 give 10.
                    var chunkSize = max(3, children.size / 100)
                    var chunk = ArrayList<AlbumItem>()
                    for (child in children) {
                        chunk.add(AlbumItem().apply {
                            this.index = index
                            albumId = album.id.toInt()
                            this.folderPath = album.name
                            fileName = child
                        })
                        if (chunk.size == chunkSize) {
                            // A copy is passed because chunk is cleared and reused right after.
                            chunkJobs.add(fileLoader.sortPhotoList(ArrayList(chunk), this))
                            chunk.clear()
                        }
                        index++
                    }
                    if (chunk.isNotEmpty()) {
                        chunkJobs.add(fileLoader.sortPhotoList(chunk, this))
                    }
                    // awaitAll keeps the order of chunkJobs, so items keep the listing's chunk
                    // order.
                    for (chunkItems in chunkJobs.awaitAll()) {
                        if (!chunkItems.isNullOrEmpty())
                            items.addAll(chunkItems)
                    }
                    if (items.isNotEmpty()) {
                        val sortMode = album.sortType
                        // Sort mode 0 skips the extra sort.
                        if (sortMode != 0) {
                            fileLoader.sortListByMode(items, sortMode)
                        }
                    }
                }
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }
}
