/*
 * Immutable value holding one flag, showBuckets, and equality depends on that flag alone.
 */
package app.booster.presentation;

public final class ManageLanmeRiaModel {

    private final boolean showBuckets;

    public ManageLanmeRiaModel(boolean showBuckets) {
        this.showBuckets = showBuckets;
    }

    public final boolean getShowBuckets() {
        return showBuckets;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ManageLanmeRiaModel)) {
            return false;
        }
        ManageLanmeRiaModel model = (ManageLanmeRiaModel) other;
        return showBuckets == model.showBuckets;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: two models with showBuckets true are equal and both hash to
        // 1, while false hashes to 0.
        return showBuckets ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ManageLanmeRiaModel(showBuckets=" + showBuckets + ")";
    }
}
