package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's byte iterator.
public interface ByteIterator {
    boolean hasNext();

    byte nextByte();
}
