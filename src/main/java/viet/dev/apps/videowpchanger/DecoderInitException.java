package viet.dev.apps.videowpchanger;

import android.media.MediaCodec;

/**
 * Thrown when a decoder fails.
 */
public class DecoderInitException extends PlaybackDecodeException {

    /**
     * Information about the decoder that failed. May be null.
     */
    public final DecoderInputInfo codecInfo;

    /**
     * An optional developer-readable diagnostic information string. May be null.
     */
    public final String diagnosticInfo;

    public static String getDiagnosticInfo2(Throwable cause) {
        if (cause instanceof MediaCodec.CodecException) {
            return ((MediaCodec.CodecException) cause).getDiagnosticInfo();
        }
        return null;
    }

    public DecoderInitException(Throwable cause, DecoderInputInfo codecInfo) {
        super("Decoder failed: " + (codecInfo == null ? null : codecInfo.name), cause);
        this.codecInfo = codecInfo;
        diagnosticInfo = PlatformInfo.SDK_INT >= 21 ? getDiagnosticInfo2(cause) : null;
    }

}
