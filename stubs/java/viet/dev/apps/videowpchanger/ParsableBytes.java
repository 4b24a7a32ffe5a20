package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's parsable byte array (big-endian reads).
public final class ParsableBytes {
    private final byte[] data;
    private int position;
    private int limit;

    public ParsableBytes(int size) {
        this.data = new byte[size];
        this.limit = size;
    }

    public byte[] getData() {
        return data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedShort() {
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public int readUnsignedInt24() {
        return readUnsignedShort() << 8 | (data[position++] & 0xFF);
    }

    /** Four bytes of 7 bits each, the top bit of each byte unused. */
    public int readSynchSafeInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 7 | (data[position++] & 0x7F);
        }
        return value;
    }
}
