package app.survey.model;

import com.brabelia.mobilesdk.torvador.BlockKind;
import com.google.gson.annotations.SerializedName;

import survey.model.TextFragment;

import java.util.List;

/** JSON model of block header. */
public final class StatementBlock {
    @SerializedName("tid")
    private int tableId;
    @SerializedName("title")
    private List<TextFragment> title;
    @SerializedName("text")
    private List<TextFragment> text;
    @SerializedName("inst")
    private List<TextFragment> instruction;
    @SerializedName("spec")
    private int specifiers;
    /**
     * This "t" key holds a different enum type than the "t" in BaseItem.
     */
    @SerializedName("t")
    private BlockKind type;

    public final List<TextFragment> getInstruction() {
        return instruction;
    }

    public final int getSpecifiers() {
        return specifiers;
    }

    public final int getTableId() {
        return tableId;
    }

    public final List<TextFragment> getText() {
        return text;
    }

    public final List<TextFragment> getTitle() {
        return title;
    }

    public final BlockKind getType() {
        return type;
    }
}
