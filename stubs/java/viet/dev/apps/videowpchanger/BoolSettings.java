/*
 * Unlike protobuf-lite's generated builders, these setters return void instead of the builder.
 */
package viet.dev.apps.videowpchanger;

// Stand-in for a protobuf-lite message of two bool fields and its builder.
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

        public void setFirstFlag(boolean value) {
            firstFlag = value;
        }

        public boolean getFirstFlag() {
            return firstFlag;
        }

        public void setSecondFlag(boolean value) {
            secondFlag = value;
        }

        public boolean getSecondFlag() {
            return secondFlag;
        }

        public BoolSettings build() {
            return new BoolSettings(firstFlag, secondFlag);
        }
    }
}
