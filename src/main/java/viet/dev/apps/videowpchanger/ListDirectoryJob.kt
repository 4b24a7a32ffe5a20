/*
 * Finds storage root directories by cutting each app-specific external files path at
 * "/Android/data". Each root is canonicalized, and it is kept only once and only if the file
 * loader confirms it is a directory. If no path contained that segment, it tries /storage/sdcard1
 * instead. Any throwable is printed and yields null rather than an empty list.
 */
package viet.dev.apps.videowpchanger

import android.content.Context
import java.io.File
import java.io.IOException

/** Job liệt kê thư mục gốc external storage. */
internal class ListDirectoryJob(
    private val context: Context,
    private val fileLoader: FileLoader
) {
    fun execute(): ArrayList<File>? {
        return try {
            val directories = ArrayList<File>()
            val externalPaths = HashSet<String>()
            var needsFallback = true
            for (external in context.getExternalFilesDirs("external")) {
                if (external != null) {
                    // Example: /storage/emulated/0/Android/data/pkg/files/external gives the root
                    // /storage/emulated/0.
                    val index = external.absolutePath.indexOf("/Android/data")
                    if (index >= 0) {
                        needsFallback = false
                        var externalPath = external.absolutePath.substring(0, index)
                        try {
                            // Canonicalizing makes aliases of one volume collapse to a single
                            // entry; on IOException the raw path is kept.
                            externalPath = File(externalPath).canonicalPath
                        } catch (_: IOException) {}
                        val directory = File(externalPath)
                        if (!externalPaths.contains(externalPath) && fileLoader.isDirectory(directory)) {
                            externalPaths.add(externalPath)
                            directories.add(directory)
                        }
                    }
                }
            }
            // The fallback runs only when no entry contained /Android/data, even if every matching
            // root failed the directory check.
            if (needsFallback) {
                val directory = File("/storage/sdcard1")
                if (!externalPaths.contains("/storage/sdcard1") && fileLoader.isDirectory(directory)) {
                    directories.add(directory)
                }
            }
            directories
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
