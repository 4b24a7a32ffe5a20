/*
 * Extracts ADTS audio for ExoPlayer and hands all frame parsing to one AdtsReader. sniff skips any
 * leading ID3 tags, then looks for a run of consecutive ADTS frames; init creates the reader's
 * tracks; read feeds the input to the reader in 2048-byte chunks. The stream is reported as
 * unseekable, so seek only resets the reader and stores the time that the next chunk is stamped
 * with.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.ts.AdtsReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class AdtsStreamExtractor implements Extractor {

    /**
     * Each call builds a new extractor, so every stream gets its own reader and buffers.
     */
    public static final ExtractorSource FACTORY = (uri, responseHeaders) -> new Extractor[]{new AdtsStreamExtractor(0)};
    /**
     * Offset of the data after the leading ID3 tags, recorded by the first sniff only; -1 until
     * then.
     */
    public long firstFramePosition;
    public final ParsableByteArray frameBuffer;
    public final ParsableByteArray headerScratch;
    public boolean readerPrimed;
    public final AdtsReader reader;
    public boolean seekMapSent;
    public long seekTimeUs;
    public final ParsableBitArray bitScratch;
    public ExtractorOutput extractorOutput;

    public AdtsStreamExtractor(int flags) {
        this.reader = new AdtsReader(true, null);
        this.frameBuffer = new ParsableByteArray(2048);
        this.firstFramePosition = -1;
        this.headerScratch = new ParsableByteArray(Id3Decoder.ID3_HEADER_LENGTH);
        byte[] scratchData = this.headerScratch.getData();
        // bitScratch wraps the same array as headerScratch, so bytes peeked into headerScratch can
        // be read as bit fields without copying.
        this.bitScratch = new ParsableBitArray(scratchData, scratchData.length);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        int scanStart = 0;
        while (true) {
            input.peekFully(this.headerScratch.getData(), 0, Id3Decoder.ID3_HEADER_LENGTH, false);
            this.headerScratch.setPosition(0);
            if (this.headerScratch.readUnsignedInt24() != Id3Decoder.ID3_TAG) {
                input.resetPeekPosition();
                input.advancePeekPosition(scanStart, false);
                if (this.firstFramePosition == -1L) {
                    this.firstFramePosition = scanStart;
                }
                int framesFound = 0;
                int totalFrameLength = 0;
                int position = scanStart;
                do {
                    input.peekFully(this.headerScratch.getData(), 0, 2, false);
                    this.headerScratch.setPosition(0);
                    if (!AdtsReader.isAdtsSyncWord(this.headerScratch.readUnsignedShort())) {
                        position++;
                        input.resetPeekPosition();
                        input.advancePeekPosition(position, false);
                    } else {
                        // Returns true on the fourth consecutive sync word once the three frames
                        // before it add up to more than 188 bytes.
                        if (++framesFound >= 4 && totalFrameLength > 188) {
                            return true;
                        }
                        // Two header bytes are already peeked, so these four are header bytes 2 to
                        // 5; bit 14 of them is bit 30 of the header, where the 13-bit frame length
                        // starts.
                        input.peekFully(this.headerScratch.getData(), 0, 4, false);
                        this.bitScratch.setPosition(14);
                        int frameLength = this.bitScratch.readBits(13);
                        if (frameLength > 6) {
                            // The 6 bytes peeked so far belong to the frame, so skipping
                            // frameLength - 6 lands on the next header, e.g. a 300-byte frame
                            // skips 294 more bytes.
                            input.advancePeekPosition(frameLength - 6, false);
                            totalFrameLength += frameLength;
                            continue;
                        }
                        position++;
                        input.resetPeekPosition();
                        input.advancePeekPosition(position, false);
                    }
                    framesFound = 0;
                    totalFrameLength = 0;
                } while (position - scanStart < 8192);
                return false;
            }
            this.headerScratch.skipBytes(3);
            // skipBytes(3) passes the version and flags bytes; the tag size excludes its 10-byte
            // header, so scanStart grows by both while the peek, already past the header, grows by
            // the size alone.
            int tagSize = this.headerScratch.readSynchSafeInt();
            scanStart += tagSize + Id3Decoder.ID3_HEADER_LENGTH;
            input.advancePeekPosition(tagSize, false);
        }
    }

    @Override
    public final void seek(long seekPosition, long seekTimeUs) {
        this.readerPrimed = false;
        this.reader.seek();
        this.seekTimeUs = seekTimeUs;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.extractorOutput = output;
        this.reader.createTracks(output, new TsPayloadReader.TrackIdGenerator(Integer.MIN_VALUE, 0, 1));
        output.endTracks();
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        Assertions.checkNotNull(this.extractorOutput);
        int read = input.read(this.frameBuffer.getData(), 0, 2048);
        if (!this.seekMapSent) {
            // Sent before the end-of-input check so the output gets a seek map even for an empty
            // stream.
            this.extractorOutput.seekMap(new SeekMap.Unseekable(C.TIME_UNSET, 0L));
            this.seekMapSent = true;
        }
        if (read == C.RESULT_END_OF_INPUT) {
            return RESULT_END_OF_INPUT;
        }
        this.frameBuffer.setPosition(0);
        this.frameBuffer.setLimit(read);
        if (!this.readerPrimed) {
            // The first chunk after init or a seek is stamped with seekTimeUs, which stays 0 until
            // a seek sets it.
            this.reader.packetStarted(this.seekTimeUs, TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR);
            this.readerPrimed = true;
        }
        this.reader.consume(this.frameBuffer);
        return RESULT_CONTINUE;
    }

    @Override
    public final void release() {
    }
}
