package viet.dev.apps.videowpchanger;

// Stand-in for one of the media player library's container extractors. It recognises no stream.
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;

public final class ContainerExtractor implements Extractor {
    public final int flags;

    public ContainerExtractor(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        // Never reads input; a real ExoPlayer extractor peeks at the stream header to decide.
        return false;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        return RESULT_END_OF_INPUT;
    }

    @Override
    public void release() {
    }
}
