/*
 * Immutable set of three booleans that gate remote deposit capture. Callers chain the builder's
 * with-methods and call build, which copies the builder's current values into a new CaptureFlags.
 */
package app.deposit5;

/**
 * What remote deposit capture needs (an account that supports it, a camera, the customer's
 * eligibility), built only through CaptureFlagsBuilder because the constructor is private.
 */
public class CaptureFlags {

    private final boolean cameraFeature;
    private final boolean accountFeature;
    private final boolean rdcEligible;

    private CaptureFlags(boolean accountFeature, boolean cameraFeature, boolean rdcEligible) {
        this.accountFeature = accountFeature;
        this.cameraFeature = cameraFeature;
        this.rdcEligible = rdcEligible;
    }

    public boolean hasCamera() {
        return this.cameraFeature;
    }

    /**
     * isEnabled reports the account feature flag, not the camera or eligibility flag.
     */
    public boolean isEnabled() {
        return this.accountFeature;
    }

    public boolean isEligible() {
        return this.rdcEligible;
    }

    /**
     * Any flag not set before build stays false, the boolean default, so new
     * CaptureFlagsBuilder().build() turns everything off. One builder can be reused, and each
     * build returns a separate object.
     */
    public static class CaptureFlagsBuilder {
        private boolean cameraFeature;
        private boolean accountFeature;
        private boolean rdcEligible;

        public CaptureFlags build() {
            // Passes account first and camera second to match the private constructor's parameter
            // order. All three are boolean, so swapping arguments would compile but mix up the
            // flags.
            return new CaptureFlags(this.accountFeature, this.cameraFeature, this.rdcEligible);
        }

        public CaptureFlagsBuilder withCameraFeature(boolean cameraFeature) {
            this.cameraFeature = cameraFeature;
            return this;
        }

        public CaptureFlagsBuilder withAccountFeature(boolean accountFeature) {
            this.accountFeature = accountFeature;
            return this;
        }

        public CaptureFlagsBuilder withRdcEligible(boolean rdcEligible) {
            this.rdcEligible = rdcEligible;
            return this;
        }
    }
}
