/*
 * Holds one folder's video list together with its path, the time it was read at and the sort mode
 * it is kept in. sort reorders listFile in place by that mode, and matchesSortType tells whether
 * the list already follows a given mode.
 */
package viet.dev.apps.videowpchanger;

import java.util.ArrayList;
import java.util.Comparator;

/** The video files of a one-folder album, read at lastModified and kept in sortType order. */
public class DataFolder {
    public String path;
    public long lastModified;
    public int sortType;
    public ArrayList<FileEntity> listFile;

    public DataFolder(String path, long lastModified, int sortType, ArrayList<FileEntity> listFile) {
        this.path = path;
        this.lastModified = lastModified;
        this.sortType = sortType;
        this.listFile = listFile;
    }

    public boolean matchesSortType(int sortType) {
        return this.sortType == sortType;
    }

    /** Sorts listFile by sortType, with the modes of FileLoader.sortListByMode. */
    public void sort() {
        Comparator<FileEntity> c;
        // Odd modes sort ascending and the even mode of each pair descending; any other value,
        // such as 0, 7 or a negative number, returns with the list untouched.
        switch (sortType) {
            case 1: case 2:
                // Missing names come first in ascending order; reversing puts them last.
                c = Comparator.comparing(f -> f.name, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
                break;
            case 3: case 4:
                c = Comparator.comparingLong(f -> f.lastModified);
                break;
            case 5: case 6:
                c = Comparator.comparingLong(f -> f.size);
                break;
            default:
                return;
        }
        // Example: sortType 6 compares sizes and, since 6 % 2 is 0, sorts the largest file first.
        listFile.sort(sortType % 2 == 0 ? c.reversed() : c);
    }
}
