/*
 * Builds the root ScanFolder for a directory and has the file loader fill it with the given sort
 * mode. It sets the top-level flag and turns Android-skipping off. It returns null for anything
 * that is not a directory.
 */
package viet.dev.apps.videowpchanger

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Job xây dựng node gốc của cây file. */
internal class TopFileEntityJob(
    private val directory: File,
    private val fileLoader: FileLoader,
    private val sortMode: Int,
    private val scope: CoroutineScope
) {
    suspend fun execute(): ScanFolder? {
        if (!directory.isDirectory) {
            return null
        }
        val scanFolder = ScanFolder(directory.absolutePath, directory.name)
        fileLoader.checkListFile(scanFolder, directory, sortMode, true, false, scope)
        return scanFolder
    }
}
