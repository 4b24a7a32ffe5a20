/*
 * Turns the named children of parentPath into media items. Subdirectories become ScanFolder nodes
 * filled by the file loader, and they are kept only if they contain media. Plain files are kept
 * only when their names pass the video-name check, and every other name is dropped.
 */
package viet.dev.apps.videowpchanger

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Job mở rộng nội dung thư mục. */
internal class ListFileEntityJob(
    private val names: ArrayList<String>,
    private val parentPath: String,
    private val fileLoader: FileLoader,
    private val sortMode: Int,
    private val skipAndroid: Boolean,
    private val scope: CoroutineScope
) {
    suspend fun execute(): ArrayList<MediaItem> {
        val result = ArrayList<MediaItem>()
        for (name in names) {
            val file = File(parentPath + File.separator + name)
            if (file.isDirectory) {
                val addResult = ScanFolder(file, name)
                // Passes false for the flag that the top-level call sets to true, and forwards
                // skipAndroid for nested folders.
                fileLoader.checkListFile(addResult, file, sortMode, false, skipAndroid, scope)
                if (addResult.hasMedia()) {
                    result.add(addResult)
                }
            } else if (VideoUtils.isVideoFileName(name)) {
                result.add(MediaItem(file, name))
            }
        }
        return result
    }
}
