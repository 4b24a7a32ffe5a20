package viet.dev.apps.videowpchanger;

import java.util.ArrayList;

/** All albums, split into normal albums and one-folder (sort) albums. */
public class AlbumGroups {
    public ArrayList<Album> normalAlbums = new ArrayList<>();
    public ArrayList<Album> sortAlbums = new ArrayList<>();
}
