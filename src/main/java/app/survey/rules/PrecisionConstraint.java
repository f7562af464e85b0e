/*
 * Gson model for a numeric precision rule read from "prec" and "scale"; a missing key leaves its
 * value at zero.
 */
package app.survey.rules;

import com.google.gson.annotations.SerializedName;

/**
 * Precision constraint
 */
public final class PrecisionConstraint extends Constraint {
    @SerializedName("prec")
    private int precision;

    @SerializedName("scale")
    private int scale;

    public final int getPrecision() {
        return precision;
    }

    public final int getScale() {
        return scale;
    }
}
