package viet.dev.apps.videowpchanger

class AscendingNameComparator : Comparator<AlbumItem> {
    override fun compare(albumItem: AlbumItem, albumItem2: AlbumItem): Int {
        // compareValues puts a null name before any non-null name.
        return compareValues(albumItem.fileName, albumItem2.fileName)
    }
}
