/*
 * Orders album items by size, smallest first, using compareValues.
 */
package viet.dev.apps.videowpchanger

class AscendingSizeComparator : Comparator<AlbumItem> {
    override fun compare(a: AlbumItem, b: AlbumItem): Int {
        return compareValues(a.size, b.size)
    }
}
