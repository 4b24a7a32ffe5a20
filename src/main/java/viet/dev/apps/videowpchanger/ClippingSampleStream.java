package viet.dev.apps.videowpchanger;

import java.io.IOException;

/**
 * Wraps a stream and cuts it at clipState.endUs, replacing data past that point with an
 * end-of-stream buffer.
 */
public final class ClippingSampleStream implements SampleStream {
    public final ClippingState clipState;
    /**
     * Once set, every read returns flag 4 and -4 until resetEos is called.
     */
    public boolean sentEos;
    public final SampleStream sampleStream;

    public ClippingSampleStream(ClippingState clippingState, SampleStream sampleStream) {
        this.clipState = clippingState;
        this.sampleStream = sampleStream;
    }

    public final void resetEos() {
        this.sentEos = false;
    }

    @Override
    public final boolean isReady() {
        return !this.clipState.isEnded() && this.sampleStream.isReady();
    }

    @Override
    public final void maybeThrowError() throws IOException {
        this.sampleStream.maybeThrowError();
    }

    @Override
    public final int skipData(long j) {
        int skipData = !this.clipState.isEnded() ? this.sampleStream.skipData(j) : -3;
        return skipData;
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int i) {
        // After the clip has ended, the wrapped stream is not read at all.
        if (this.clipState.isEnded()) {
            return -3;
        }
        if (this.sentEos) {
            decoderInputBuffer.addFlags(4);
            return -4;
        }
        int readData = this.sampleStream.readData(formatHolder, decoderInputBuffer, i);
        if (readData == -5) {
            Format format = formatHolder.format;
            int i2 = format.encoderDelay;
            int i3 = 0;
            // The encoder delay is always kept. Padding is kept only when no end clip applies,
            // since clipping cuts off the source's true end.
            if (i2 != 0 || format.encoderPadding != 0) {
                if (this.clipState.endUs == Long.MIN_VALUE) {
                    i3 = format.encoderPadding;
                }
                FormatBuilder builder = format.buildUpon();
                builder.setEncoderDelay(i2);
                builder.setEncoderPadding(i3);
                formatHolder.format = builder.build();
            }
            return -5;
        } else if (this.clipState.endUs == Long.MIN_VALUE) {
            return readData;
        } else {
            // A read passes through unless it is a buffer at or past endUs, or an empty read (-3)
            // with no last sample time while the buffer is not marked last.
            if ((readData != -4 || decoderInputBuffer.timeUs < this.clipState.endUs) && (readData != -3 || this.clipState.getLastSampleTimeUs() != Long.MIN_VALUE || decoderInputBuffer.isLast)) {
                return readData;
            }
            // Cleared so sample data past the clip end is never delivered.
            decoderInputBuffer.clear();
            decoderInputBuffer.addFlags(4);
            this.sentEos = true;
            return -4;
        }
    }
}
