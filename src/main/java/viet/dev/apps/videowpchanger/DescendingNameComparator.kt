package viet.dev.apps.videowpchanger

class DescendingNameComparator : Comparator<AlbumItem> {
    override fun compare(albumItem: AlbumItem, albumItem2: AlbumItem): Int {
        // The arguments are swapped to reverse the order, so null names sort last.
        return compareValues(albumItem2.fileName, albumItem.fileName)
    }
}
