package app.survey.rules;

import com.google.gson.annotations.SerializedName;

/**
 * Count constraint
 */
public final class CountConstraint extends Constraint {

    /**
     * All count fields are read from short JSON names; a negative value is treated as "not set".
     */
    @SerializedName("req")
    private com.brabelia.mobilesdk.torvador.RequiredState requiredType;

    @SerializedName("min")
    private int min;

    @SerializedName("max")
    private int max;

    @SerializedName("eq")
    private int equal;

    public final int getEqual() {
        return equal;
    }

    public final boolean hasEqual() {
        // Zero counts as set; only negative values mean no exact count was given.
        return equal >= 0;
    }

    /**
     * Max is set and a set min does not exceed it
     */
    public final boolean isRangeValid() {
        // For min 2 and max 5 this is true; for max -1 it is false whatever min is.
        return max >= 0 && (min < 0 || min <= max);
    }

    /**
     * Min is set and does not exceed a set max
     */
    public final boolean isMinValid() {
        // For min 0 and max -1 this is true, since an unset max places no upper bound.
        return min >= 0 && (max < 0 || min <= max);
    }

    public final int getMax() {
        return max;
    }

    public final int getMin() {
        return min;
    }

    public final com.brabelia.mobilesdk.torvador.RequiredState getRequiredType() {
        return requiredType;
    }
}
