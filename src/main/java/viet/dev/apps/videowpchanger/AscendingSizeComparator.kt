package viet.dev.apps.videowpchanger

class AscendingSizeComparator : Comparator<AlbumItem> {
    override fun compare(albumItem: AlbumItem, albumItem2: AlbumItem): Int {
        // Smallest first; compareValues treats null as smaller than any value.
        return compareValues(albumItem.size, albumItem2.size)
    }
}
