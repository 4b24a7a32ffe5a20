package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's listener of data transfers.
public interface TransferListener {
}
