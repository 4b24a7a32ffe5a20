package viet.dev.apps.videowpchanger;

/**
 * Mutable representation of an MPEG audio frame header.
 */
public final class MpegFrameHeader {

    /**
     * The version index read from the header.
     */
    public int version;

    /**
     * The MIME type for the layer specified by the header.
     */
    public String mimeType;

    /**
     * The sample rate specified in the header.
     */
    public int sampleRate;

    /**
     * The number of channels specified in the header.
     */
    public int channels;

    /**
     * The bitrate specified in the header.
     */
    public int bitrate;

    /**
     * The size of the frame specified by the header.
     */
    public int frameSize;

    /**
     * The number of audio samples represented by the frame.
     */
    public int samplesPerFrame;

    /**
     * Parses a 32-bit frame header.
     *
     * @param headerData The header data.
     * @return true if mpeg header
     */
    public final boolean parseHeader(int headerData) {
        // Reject data that fails the frame sync check.
        if (!MpegTables.hasFrameSync(headerData)) {
            return false;
        }
        // Version 1 is reserved and rejected: 3 is MPEG 1, 2 is MPEG 2, and 0 is MPEG 2.5.
        int versionInt = (headerData >>> 19) & 0x3;
        if (versionInt == 1) {
            return false;
        }
        int layerInt = (headerData >>> 17) & 0x3;
        // Layer 0 is reserved: 3 is Layer I, 2 is Layer II, and 1 is Layer III.
        if (layerInt == 0) {
            return false;
        }
        // The bitrate tables start at index 1, hence the -1 below; indices 0 and 15 have no entry.
        int bitrateIndex = (headerData >>> 12) & 0xF;
        if (bitrateIndex == 0 || bitrateIndex == 0xF) {
            // Disallow "free" bitrate.
            return false;
        }
        int sampleRateIndex = (headerData >>> 10) & 0x3;
        // Sample rate index 3 is reserved.
        if (sampleRateIndex == 3) {
            return false;
        }
        // Fields are assigned only after every check passes, so a rejected header leaves earlier
        // values intact.
        this.version = versionInt;
        mimeType = MpegTables.getMimeTypesByLayer()[3 - layerInt];
        sampleRate = MpegTables.getSampleRates()[sampleRateIndex];
        if (versionInt == 2) { // MPEG 2
            // The table rate is halved for MPEG 2 and quartered for MPEG 2.5; for example, 44100
            // becomes 22050 or 11025.
            sampleRate /= 2;
        } else if (versionInt == 0) { // MPEG 2.5
            sampleRate /= 4;
        }


        int padding = (headerData >>> 9) & 0x1;

        samplesPerFrame = MpegTables.getSamplesPerFrame(versionInt, layerInt);
        int bitrate;
        if (layerInt == 3) {
            // Layer I.
            if (versionInt == 3) { // MPEG 1
                bitrate = MpegTables.getBitratesV1L1()[bitrateIndex - 1];
            } else { // MPEG 2 or 2.5
                bitrate = MpegTables.getBitratesV2L1()[bitrateIndex - 1];
            }
            this.bitrate = bitrate;
            frameSize = (12 * bitrate / sampleRate + padding) * 4;
        } else {
            // Layer II or III.
            if (versionInt == 3) { // MPEG 1
                if (layerInt == 2) {
                    bitrate = MpegTables.getBitratesV1L2()[bitrateIndex - 1];

                } else { // layerIndex = 1
                    bitrate = MpegTables.getBitratesV1L3()[bitrateIndex - 1];

                }
            } else { // MPEG 2 or 2.5
                bitrate = MpegTables.getBitratesV2()[bitrateIndex - 1];
            }
            this.bitrate = bitrate;

            if (versionInt == 3) { // MPEG 1

                // Here padding adds a single byte.
                frameSize = bitrate * 144  / sampleRate + padding;

            } else { // MPEG 2 or 2.5
                // Layer III under MPEG 2 or 2.5 uses 72 instead of 144 because its frames carry
                // half as many samples.
                frameSize = ((layerInt == 1 ? 72 : 144) * bitrate / sampleRate) + padding;
            }
        }

        int channelMode = (headerData >> 6) & 0x3;
        channels = channelMode == 3 ? 1 : 2; // 1 channel for single channel mode, otherwise 2.
        return true;
    }
}
