package viet.dev.apps.videowpchanger;

import java.io.IOException;

/**
 * Extracts one audio track from a stream of self-delimiting frames. It accepts the stream only
 * after finding a run of consecutive frames.
 */
public final class AdtsStreamExtractor implements StreamExtractor {

    public static final ExtractorSource FACTORY = (uri, responseHeaders) -> new StreamExtractor[]{new AdtsStreamExtractor(0)};
    public long firstFramePosition;
    public final ParsableBytes frameBuffer;
    public final ParsableBytes headerScratch;
    public boolean readerPrimed;
    public final AdtsStreamReader reader;
    public boolean seekMapSent;
    public long seekTimeUs;
    public final BitReader bitScratch;
    public StreamOutput extractorOutput;

    public AdtsStreamExtractor(int flags) {
        this.reader = new AdtsStreamReader(true, null);
        // Holds up to 2048 bytes, the largest chunk one read can take.
        this.frameBuffer = new ParsableBytes(2048);
        this.firstFramePosition = -1;
        // 10 bytes is enough for the leading-header check in sniff. Its first 4 bytes are also
        // read bit by bit through bitScratch.
        this.headerScratch = new ParsableBytes(10);
        byte[] scratchData = this.headerScratch.getData();
        this.bitScratch = new BitReader(scratchData, scratchData.length);
    }

    @Override
    public final boolean sniff(StreamInput input) throws IOException {
        int i = 0;
        while (true) {
            byte[] bArrH = this.headerScratch.getData();
            DefaultStreamInput peekInput = (DefaultStreamInput) input;
            // A 10-byte header whose first three bytes equal the constant is skipped together with
            // its synch-safe size. The loop continues, so consecutive headers are all skipped.
            peekInput.peekFully(bArrH, 0, 10, false);
            this.headerScratch.setPosition(0);
            if (this.headerScratch.readUnsignedInt24() != 4801587) {
                input.resetPeek();
                peekInput.advancePeekPosition(i, false);
                // Only the first scan start is recorded. Later calls keep it.
                if (this.firstFramePosition == -1L) {
                    this.firstFramePosition = i;
                }
                int framesFound = 0;
                int totalFrameLength = 0;
                int position = i;
                do {
                    peekInput.peekFully(this.headerScratch.getData(), 0, 2, false);
                    this.headerScratch.setPosition(0);
                    if (!AdtsStreamReader.isSyncWord(this.headerScratch.readUnsignedShort())) {
                        position++;
                        input.resetPeek();
                        peekInput.advancePeekPosition(position, false);
                    } else {
                        // The length check runs before the current frame is added. With four
                        // 50-byte frames it sees 150 on the fourth sync, so it needs a fifth (200
                        // > 188) to succeed.
                        if (++framesFound >= 4 && totalFrameLength > 188) {
                            return true;
                        }
                        peekInput.peekFully(this.headerScratch.getData(), 0, 4, false);
                        // The 13-bit frame length starts at bit 14 of the 4 bytes just peeked.
                        this.bitScratch.setPosition(14);
                        int frameLength = this.bitScratch.readBits(13);
                        if (frameLength > 6) {
                            // 6 bytes of the frame are already peeked (2 + 4), so only the rest is
                            // skipped.
                            peekInput.advancePeekPosition(frameLength - 6, false);
                            totalFrameLength += frameLength;
                            continue;
                        }
                        // A length of 6 or less cannot hold the peeked bytes. The scan moves one
                        // byte on and starts counting again.
                        position++;
                        input.resetPeek();
                        peekInput.advancePeekPosition(position, false);
                    }
                    framesFound = 0;
                    totalFrameLength = 0;
                } while (position - i < 8192);
                return false;
            }
            this.headerScratch.skipBytes(3);
            int iR = this.headerScratch.readSynchSafeInt();
            i += iR + 10;
            peekInput.advancePeekPosition(iR, false);
        }
    }

    @Override
    public final void seek(long seekPosition, long seekTimeUs) {
        // After a seek the reader is primed again on the next read, using the new seekTimeUs.
        this.readerPrimed = false;
        this.reader.seek();
        this.seekTimeUs = seekTimeUs;
    }

    @Override
    public final void init(StreamOutput output) {
        this.extractorOutput = output;
        this.reader.createTracks(output, new TrackIdSource(Integer.MIN_VALUE, 0, 1));
        // Only one track is created, so tracks are closed right after.
        output.endTracks();
    }

    @Override
    public final int read(StreamInput input, SeekPosition seekPosition) throws IOException {
        Checks.checkNotNull(this.extractorOutput);
        int read = input.read(this.frameBuffer.getData(), 0, 2048);
        // The seek map is sent once, before the end-of-input check, so even an empty input
        // delivers one.
        if (!this.seekMapSent) {
            this.extractorOutput.seekMap(new UnseekableMap(-9223372036854775807L, 0L));
            this.seekMapSent = true;
        }
        if (read == -1) {
            return -1;
        }
        this.frameBuffer.setPosition(0);
        this.frameBuffer.setLimit(read);
        if (!this.readerPrimed) {
            // This runs once per seek. Later chunks continue the same packet.
            this.reader.packetStarted(this.seekTimeUs, 4);
            this.readerPrimed = true;
        }
        this.reader.consume(this.frameBuffer);
        // 0 asks for another read and -1 means end of input.
        return 0;
    }
}
