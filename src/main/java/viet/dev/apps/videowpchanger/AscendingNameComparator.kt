/*
 * Orders album items by fileName in ascending natural order via compareValues.
 */
package viet.dev.apps.videowpchanger

class AscendingNameComparator : Comparator<AlbumItem> {
    override fun compare(a: AlbumItem, b: AlbumItem): Int {
        return compareValues(a.fileName, b.fileName)
    }
}
