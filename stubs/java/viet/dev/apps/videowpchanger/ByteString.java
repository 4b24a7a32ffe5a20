package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's immutable byte string: a flat array of bytes.
public class ByteString {
    private final byte[] bytes;

    /**
     * Keeps the array uncopied; protobuf's ByteString.copyFrom copies its input.
     */
    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public final ByteIterator iterator() {
        return new AbstractByteIterator() {
            private int position;

            @Override
            public boolean hasNext() {
                return position < size();
            }

            @Override
            public byte nextByte() {
                return byteAt(position++);
            }
        };
    }
}
