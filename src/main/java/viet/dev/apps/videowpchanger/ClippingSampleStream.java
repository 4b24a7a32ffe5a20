/*
 * Wraps a SampleStream so that its output stops at the clip end held in a shared ClippingState.
 * Once a read yields a buffer at or past endUs, that buffer is replaced with an end-of-stream
 * buffer, and every later read repeats it until resetEos. When endUs is Long.MIN_VALUE no cut
 * applies and non-format reads pass through as they are. While the shared state reports ended,
 * reads and skips return nothing and isReady is false. Format reads keep the encoder delay but
 * drop the encoder padding whenever a clip end is set.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

import java.io.IOException;

public final class ClippingSampleStream implements SampleStream {
    public final ClippingState clipState;
    /**
     * Once set, every read returns the end-of-stream flag and a buffer read until resetEos is called.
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
    public final int skipData(long positionUs) {
        return !this.clipState.isEnded() ? this.sampleStream.skipData(positionUs) : C.RESULT_NOTHING_READ;
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int readFlags) {
        if (this.clipState.isEnded()) {
            return C.RESULT_NOTHING_READ;
        }
        // After the cut, each read reports end of stream again without touching the upstream
        // stream.
        if (this.sentEos) {
            decoderInputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
            return C.RESULT_BUFFER_READ;
        }
        int result = this.sampleStream.readData(formatHolder, decoderInputBuffer, readFlags);
        if (result == C.RESULT_FORMAT_READ) {
            Format format = formatHolder.format;
            int encoderDelay = format.encoderDelay;
            int encoderPadding = 0;
            // The format is rebuilt only when delay or padding is non-zero. For example, delay 529
            // and padding 1000 with endUs set gives a format with delay 529 and padding 0; with
            // endUs unset the padding stays 1000.
            if (encoderDelay != 0 || format.encoderPadding != 0) {
                if (this.clipState.endUs == Long.MIN_VALUE) {
                    encoderPadding = format.encoderPadding;
                }
                Format.Builder builder = format.buildUpon();
                builder.setEncoderDelay(encoderDelay);
                builder.setEncoderPadding(encoderPadding);
                formatHolder.format = builder.build();
            }
            return C.RESULT_FORMAT_READ;
        } else if (this.clipState.endUs == Long.MIN_VALUE) {
            return result;
        } else {
            // A read passes through unless it is a buffer at or past endUs, or an empty read with no
            // last sample time while the buffer is not waiting for keys.
            if ((result != C.RESULT_BUFFER_READ || decoderInputBuffer.timeUs < this.clipState.endUs) && (result != C.RESULT_NOTHING_READ || this.clipState.getLastSampleTimeUs() != Long.MIN_VALUE || decoderInputBuffer.waitingForKeys)) {
                return result;
            }
            // Clearing drops the sample data just read from upstream, so the returned buffer
            // carries only the end-of-stream flag.
            decoderInputBuffer.clear();
            decoderInputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
            this.sentEos = true;
            return C.RESULT_BUFFER_READ;
        }
    }
}
