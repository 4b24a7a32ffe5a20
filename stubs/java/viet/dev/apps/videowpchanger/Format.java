package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's media format (the encoder delay and padding only).
public final class Format {
    public final int encoderDelay;
    public final int encoderPadding;

    public Format(int encoderDelay, int encoderPadding) {
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
    }

    public FormatBuilder buildUpon() {
        return new FormatBuilder().setEncoderDelay(encoderDelay).setEncoderPadding(encoderPadding);
    }
}
