package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's rope byte string: the concatenation of two byte strings.
public final class RopeByteString extends ByteString {
    public final ByteString left;
    public final ByteString right;

    public RopeByteString(ByteString left, ByteString right) {
        super(null);
        this.left = left;
        this.right = right;
    }

    @Override
    public int size() {
        return left.size() + right.size();
    }

    @Override
    public byte byteAt(int index) {
        return index < left.size() ? left.byteAt(index) : right.byteAt(index - left.size());
    }
}
