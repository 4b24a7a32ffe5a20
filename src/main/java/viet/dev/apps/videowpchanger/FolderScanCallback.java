package viet.dev.apps.videowpchanger;

/** Hands back the storage scan tree; sorted is true after a re-sort of an existing tree. */
public interface FolderScanCallback {
    void onFolderLoaded(ScanFolder folder, boolean sorted);
}
