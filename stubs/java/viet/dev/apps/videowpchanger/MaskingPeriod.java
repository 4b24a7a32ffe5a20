package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's masking media period: a period handed out before its
// source can make the real one, which it then creates (at the overridden prepare position, if set)
// and releases.
public final class MaskingPeriod implements MediaPeriod {
    public final ChunkLoader.ChunkLoaderCallback id;
    public final BufferAllocator allocator;
    public final long preparePositionUs;
    public long preparePositionOverrideUs = ClockSource.Window.TIME_UNSET;
    public ChunkLoader source;
    public MediaPeriod wrappedPeriod;

    public MaskingPeriod(ChunkLoader.ChunkLoaderCallback id, BufferAllocator allocator, long preparePositionUs) {
        this.id = id;
        this.allocator = allocator;
        this.preparePositionUs = preparePositionUs;
    }

    public void setSource(ChunkLoader source) {
        this.source = source;
    }

    public void createWrappedPeriod(ChunkLoader.ChunkLoaderCallback id) {
        long positionUs = preparePositionOverrideUs != ClockSource.Window.TIME_UNSET ? preparePositionOverrideUs : preparePositionUs;
        wrappedPeriod = source.createMediaPeriod(id, allocator, positionUs);
    }

    public void releaseWrappedPeriod() {
        if (wrappedPeriod != null) {
            source.releaseMediaPeriod(wrappedPeriod);
            wrappedPeriod = null;
        }
    }

    public long getPreparePosition() {
        return preparePositionUs;
    }

    public long getPreparePositionOverride() {
        return preparePositionOverrideUs;
    }

    public void overridePreparePosition(long positionUs) {
        preparePositionOverrideUs = positionUs;
    }
}
