package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's decoder exception.
public class PlaybackDecodeException extends Exception {
    public PlaybackDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
