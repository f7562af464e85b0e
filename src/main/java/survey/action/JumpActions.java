/*
 * Gson-mapped set of jump targets for one loop id: forward and back targets plus loop-prefixed
 * forward and back targets, each a SectionStateRef pairing a section id with a state index.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;

public final class JumpActions extends SurveyTypeHolder {

    /**
     * A String, unlike the int ids used by SectionStateRef and the other references.
     */
    @SerializedName("lid")
    private String loopId;

    @SerializedName("fwdJmpAc")
    private SectionStateRef forwardJumpAction;

    @SerializedName("bckJmpAc")
    private SectionStateRef backJumpAction;

    /**
     * Any of the four targets is null when its key is missing from the JSON.
     */
    @SerializedName("lFwdJmpAc")
    private SectionStateRef loopForwardJumpAction;

    @SerializedName("lBckJmpAc")
    private SectionStateRef loopBackJumpAction;

    public final SectionStateRef getBackJumpAction() {
        return backJumpAction;
    }

    public final SectionStateRef getForwardJumpAction() {
        return forwardJumpAction;
    }

    public final SectionStateRef getLoopBackJumpAction() {
        return loopBackJumpAction;
    }

    public final SectionStateRef getLoopForwardJumpAction() {
        return loopForwardJumpAction;
    }

    public final String getLoopId() {
        return loopId;
    }
}
