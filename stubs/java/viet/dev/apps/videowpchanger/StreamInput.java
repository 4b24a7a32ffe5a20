package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's extractor input.
import java.io.IOException;

public interface StreamInput {
    void resetPeek();

    int read(byte[] buffer, int offset, int length) throws IOException;
}
