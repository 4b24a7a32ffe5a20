package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's extractor contract (reads one container format).
import java.io.IOException;

public interface StreamExtractor {
    boolean sniff(StreamInput input) throws IOException;

    void seek(long position, long timeUs);

    void init(StreamOutput output);

    int read(StreamInput input, SeekPosition seekPosition) throws IOException;
}
