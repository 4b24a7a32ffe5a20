package viet.dev.apps.videowpchanger

import kotlin.jvm.internal.Ref

/** Job chuyển items quét thành kết quả gọi callback. */
internal class PhotoFolderCallbackJob(
    private val callback: (Album, ArrayList<AlbumItem>?, Long) -> Unit,
    private val album: Album,
    private val items: ArrayList<AlbumItem>,
    private val modified: Ref.LongRef
) {
    fun execute() {
        // An empty scan is reported as null instead of an empty list, together with the folder
        // time recorded by the scan.
        callback(album, if (items.isEmpty()) null else items, modified.element)
    }
}
