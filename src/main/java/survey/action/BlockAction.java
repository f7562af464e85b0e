/*
 * Gson-mapped survey action naming a block, its LoopBoundary type and a return state id.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.brabelia.mobilesdk.torvador.LoopBoundary;
import com.google.gson.annotations.SerializedName;

public final class BlockAction extends SurveyTypeHolder {

    @SerializedName("blockType")
    private LoopBoundary blockType;

    @SerializedName("blockName")
    private String blockName;

    /**
     * Read from the JSON key retId; if the key is absent, the int keeps its default 0.
     */
    @SerializedName("retId")
    private int returnStateId;

    public final String getBlockName() {
        return blockName;
    }

    public final LoopBoundary getBlockType() {
        return blockType;
    }

    public final int getReturnStateId() {
        return returnStateId;
    }
}
