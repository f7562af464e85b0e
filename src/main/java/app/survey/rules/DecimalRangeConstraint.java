/*
 * Gson model for a decimal range rule: bounds from "min" and "max", each with a flag saying
 * whether it is inclusive.
 */
package app.survey.rules;

import com.google.gson.annotations.SerializedName;

/**
 * Decimal range constraint
 */
public final class DecimalRangeConstraint extends Constraint {
    @SerializedName("min")
    private Double min;

    @SerializedName("minInc")
    private boolean minInclusive;

    @SerializedName("max")
    private Double max;

    @SerializedName("maxInc")
    private boolean maxInclusive;

    public final Double getMax() {
        return max;
    }

    public final boolean isMaxInclusive() {
        return maxInclusive;
    }

    public final Double getMin() {
        return min;
    }

    public final boolean isMinInclusive() {
        return minInclusive;
    }
}
