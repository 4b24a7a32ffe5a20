package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's base byte iterator.
public abstract class AbstractByteIterator implements ByteIterator {
}
