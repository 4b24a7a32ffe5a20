package viet.dev.apps.videowpchanger;

// Stand-in for a protobuf-lite message of two bool fields and its builder (setters and getters
// under their minified names E/G and C/D).
public final class BoolSettings {
    public final boolean firstFlag;
    public final boolean secondFlag;

    public BoolSettings(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public static final class Builder {
        private boolean firstFlag;
        private boolean secondFlag;

        public void E(boolean value) {
            firstFlag = value;
        }

        public boolean C() {
            return firstFlag;
        }

        public void G(boolean value) {
            secondFlag = value;
        }

        public boolean D() {
            return secondFlag;
        }

        public BoolSettings build() {
            return new BoolSettings(firstFlag, secondFlag);
        }
    }
}
