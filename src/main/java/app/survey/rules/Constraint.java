/*
 * Base for validation rule constraints filled by Gson; each holds the rule type read from the "t"
 * key.
 */
package app.survey.rules;

import com.google.gson.annotations.SerializedName;

/**
 * Constraint common
 */
public class Constraint {
    @SerializedName("t")
    private com.brabelia.mobilesdk.torvador.ValidationRuleType type;

    public final com.brabelia.mobilesdk.torvador.ValidationRuleType getType() {
        return type;
    }
}
