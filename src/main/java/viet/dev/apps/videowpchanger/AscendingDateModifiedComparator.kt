package viet.dev.apps.videowpchanger

class AscendingDateModifiedComparator : Comparator<AlbumItem> {
    override fun compare(albumItem: AlbumItem, albumItem2: AlbumItem): Int {
        // Oldest first; compareValues treats null as smaller than any value.
        return compareValues(albumItem.dateModified, albumItem2.dateModified)
    }
}
