package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's default extractor input (peeking part).
import java.io.IOException;

public abstract class DefaultStreamInput implements StreamInput {
    public abstract boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    public abstract boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException;
}
