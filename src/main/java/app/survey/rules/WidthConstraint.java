/*
 * Rule constraint holding a field width from the "w" key, zero if absent.
 */
package app.survey.rules;

import com.google.gson.annotations.SerializedName;

/**
 * Width constraint
 */
public final class WidthConstraint extends Constraint {
    @SerializedName("w")
    private int fieldWidth;

    public final int getFieldWidth() {
        return fieldWidth;
    }
}
