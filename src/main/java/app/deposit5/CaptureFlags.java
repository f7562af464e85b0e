package app.deposit5;

/**
 * Immutable set of three booleans, built only through CaptureFlagsBuilder because the constructor
 * is private.
 */
public class CaptureFlags {

    private final boolean flagTwo;
    private final boolean flagOne;
    private final boolean flagThree;

    private CaptureFlags(boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    public boolean isFlagTwo() {
        return this.flagTwo;
    }

    public boolean isFlagOne() {
        return this.flagOne;
    }

    public boolean isFlagThree() {
        return this.flagThree;
    }

    /**
     * Every flag not set on the builder defaults to false; the builder can be reused, and each
     * build takes a snapshot of current values.
     */
    public static class CaptureFlagsBuilder {
        private boolean flagTwo;
        private boolean flagOne;
        private boolean flagThree;

        public CaptureFlags build() {
            return new CaptureFlags(this.flagOne, this.flagTwo, this.flagThree);
        }

        public CaptureFlagsBuilder withFlagTwo(boolean flagTwo) {
            this.flagTwo = flagTwo;
            return this;
        }

        public CaptureFlagsBuilder withFlagOne(boolean flagOne) {
            this.flagOne = flagOne;
            return this;
        }

        public CaptureFlagsBuilder withFlagThree(boolean flagThree) {
            this.flagThree = flagThree;
            return this;
        }
    }
}
