/*
 * Orders album items by fileName descending by swapping the compareValues arguments.
 */
package viet.dev.apps.videowpchanger

class DescendingNameComparator : Comparator<AlbumItem> {
    override fun compare(a: AlbumItem, b: AlbumItem): Int {
        return compareValues(b.fileName, a.fileName)
    }
}
