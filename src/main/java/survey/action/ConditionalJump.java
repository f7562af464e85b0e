package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped branch action for a fragment id, holding one follow-up action under trueJmpAc and
 * another under falseJmpAc.
 */
public final class ConditionalJump extends SurveyTypeHolder {

    @SerializedName("fid")
    private int fragmentId;

    /**
     * Both branches are typed as the base SurveyTypeHolder, so either can hold any action type.
     */
    @SerializedName("trueJmpAc")
    private SurveyTypeHolder trueJumpAction;

    @SerializedName("falseJmpAc")
    private SurveyTypeHolder falseJumpAction;

    public final SurveyTypeHolder getFalseJumpAction() {
        return falseJumpAction;
    }

    public final int getFragmentId() {
        return fragmentId;
    }

    public final SurveyTypeHolder getTrueJumpAction() {
        return trueJumpAction;
    }
}
