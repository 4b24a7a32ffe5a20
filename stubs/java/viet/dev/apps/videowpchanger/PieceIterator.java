package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's iterator over the flat pieces of a rope byte string, left to right.
import java.util.ArrayDeque;

public final class PieceIterator {
    private final ArrayDeque<ByteString> pending = new ArrayDeque<>();

    public PieceIterator(ByteString root, Object unused) {
        pending.push(root);
    }

    public boolean hasNext() {
        return !pending.isEmpty();
    }

    public ByteString next() {
        ByteString piece = pending.pop();
        while (piece instanceof RopeByteString) {
            pending.push(((RopeByteString) piece).right);
            piece = ((RopeByteString) piece).left;
        }
        return piece;
    }
}
