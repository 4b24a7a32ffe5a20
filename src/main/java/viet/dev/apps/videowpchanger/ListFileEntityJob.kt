package viet.dev.apps.videowpchanger

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Job mở rộng nội dung thư mục. */
internal class ListFileEntityJob(
    private val names: ArrayList<String>,
    private val parentPath: String,
    private val fileLoader: FileLoader,
    private val depth: Int,
    private val addWhenHasChild: Boolean,
    private val scope: CoroutineScope
) {
    /**
     * Directories are kept only if their scan finds media, and files only if their name counts as
     * video.
     */
    suspend fun execute(): ArrayList<MediaItem> {
        val result = ArrayList<MediaItem>()
        for (str in names) {
            // parentPath must not end with a separator, or the path gets a doubled one.
            val file = File(parentPath + File.separator + str)
            if (file.isDirectory) {
                val addResult = AdResult(file, str)
                fileLoader.checkListFile2(addResult, file, depth, false, addWhenHasChild, scope)
                if (addResult.hasMedia()) {
                    result.add(addResult)
                }
            } else if (VideoUtils.isVideoFileName(str)) {
                result.add(MediaItem(file, str))
            }
        }
        return result
    }
}
