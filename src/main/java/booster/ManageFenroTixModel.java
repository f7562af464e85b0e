/*
 * Immutable value holder for one flag saying whether buckets are shown, with equality, hashing and
 * a readable string that all depend only on that flag.
 */
package booster;

public final class ManageFenroTixModel {
    private final boolean showBuckets;

    public ManageFenroTixModel(boolean showBuckets) {
        this.showBuckets = showBuckets;
    }

    public final boolean getShowBuckets() {
        return showBuckets;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ManageFenroTixModel)) {
            return false;
        } else {
            ManageFenroTixModel otherModel = (ManageFenroTixModel) other;
            // Two models with the same flag are equal, so they can replace each other as map keys
            // or in sets.
            return this.showBuckets == otherModel.showBuckets;
        }
    }

    @Override
    public int hashCode() {
        boolean value = this.showBuckets;
        if (value) {
            value = true;
        }

        // The hash is 1 when the flag is true and 0 when it is false, which keeps it consistent
        // with equals.
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ManageFenroTixModel(showBuckets=" + this.showBuckets + ")";
    }
}
