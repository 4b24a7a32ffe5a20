/*
 * Orders album items oldest first by dateModified, using compareValues.
 */
package viet.dev.apps.videowpchanger

class AscendingDateModifiedComparator : Comparator<AlbumItem> {
    override fun compare(a: AlbumItem, b: AlbumItem): Int {
        return compareValues(a.dateModified, b.dateModified)
    }
}
