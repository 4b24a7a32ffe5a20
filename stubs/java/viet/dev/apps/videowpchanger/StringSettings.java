package viet.dev.apps.videowpchanger;

// Stand-in for a protobuf-lite message of four string fields and its builder.
public final class StringSettings {
    public final String[] values;

    public StringSettings(String[] values) {
        this.values = values;
    }

    public static final class Builder {
        private final String[] values = new String[4];

        /**
         * This setter stores null too, where a generated protobuf string setter throws.
         */
        public void setFirstValue(String value) {
            values[0] = value;
        }

        public void setSecondValue(String value) {
            values[1] = value;
        }

        public void setThirdValue(String value) {
            values[2] = value;
        }

        public void setFourthValue(String value) {
            values[3] = value;
        }

        public StringSettings build() {
            return new StringSettings(values.clone());
        }
    }
}
