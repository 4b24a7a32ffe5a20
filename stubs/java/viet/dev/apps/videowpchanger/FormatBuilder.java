package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's format builder.
public final class FormatBuilder {
    private int encoderDelay;
    private int encoderPadding;

    public FormatBuilder setEncoderDelay(int encoderDelay) {
        this.encoderDelay = encoderDelay;
        return this;
    }

    public FormatBuilder setEncoderPadding(int encoderPadding) {
        this.encoderPadding = encoderPadding;
        return this;
    }

    public Format build() {
        return new Format(encoderDelay, encoderPadding);
    }
}
