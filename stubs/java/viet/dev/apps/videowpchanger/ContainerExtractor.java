package viet.dev.apps.videowpchanger;

// Stand-in for one of the media player library's container extractors. It recognises no stream.
public final class ContainerExtractor implements StreamExtractor {
    public final int flags;

    public ContainerExtractor(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean sniff(StreamInput input) {
        return false;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void init(StreamOutput output) {
    }

    @Override
    public int read(StreamInput input, SeekPosition seekPosition) {
        return -1;
    }
}
