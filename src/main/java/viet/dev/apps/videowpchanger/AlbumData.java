package viet.dev.apps.videowpchanger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** The videos of an album, with placeholder slots, and the file names of each folder. */
public class AlbumData {
    public ArrayList<AlbumItem> photos;
    public HashMap<String, HashSet<String>> filesByFolder;
}
