/*
 * Rule constraint that Gson fills with a fragment id from the "fid" key.
 */
package app.survey.rules;

import com.google.gson.annotations.SerializedName;

/**
 * Fragment constraint
 */
public final class FragmentConstraint extends Constraint {
    @SerializedName("fid")
    private int fragmentId;
}
