package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's MPEG audio header tables (ISO/IEC 11172-3 and 13818-3).
// Bitrates are in bit/s.
public final class MpegTables {
    private static final String[] MIME_TYPES = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    private static final int[] V1_L1 = kbps(32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448);
    private static final int[] V2_L1 = kbps(32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256);
    private static final int[] V1_L2 = kbps(32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384);
    private static final int[] V1_L3 = kbps(32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320);
    private static final int[] V2 = kbps(8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160);

    private static int[] kbps(int... values) {
        for (int i = 0; i < values.length; i++) {
            values[i] *= 1000;
        }
        return values;
    }

    /** The 11 sync bits at the top of the header are all set. */
    public static boolean hasFrameSync(int header) {
        return (header & 0xFFE00000) == 0xFFE00000;
    }

    public static String[] getMimeTypesByLayer() {
        return MIME_TYPES;
    }

    public static int[] getSampleRates() {
        return SAMPLE_RATES;
    }

    /** version: 3 is MPEG 1; layer: 3 is Layer I, 2 Layer II, 1 Layer III. */
    public static int getSamplesPerFrame(int version, int layer) {
        if (layer == 3) {
            return 384;
        }
        return layer == 1 && version != 3 ? 576 : 1152;
    }

    public static int[] getBitratesV1L1() {
        return V1_L1;
    }

    public static int[] getBitratesV2L1() {
        return V2_L1;
    }

    public static int[] getBitratesV1L2() {
        return V1_L2;
    }

    public static int[] getBitratesV1L3() {
        return V1_L3;
    }

    public static int[] getBitratesV2() {
        return V2;
    }
}
