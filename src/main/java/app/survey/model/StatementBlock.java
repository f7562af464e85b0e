/*
 * Gson model of a block: a table id, title, text and instruction lists, a specifiers number and a
 * BlockKind type, each read from its short JSON key.
 */
package app.survey.model;

import com.brabelia.mobilesdk.torvador.BlockKind;
import com.google.gson.annotations.SerializedName;

import survey.model.TextItem;

import java.util.List;

/** JSON model of block header. */
public final class StatementBlock {
    /**
     * Numeric fields are primitives, so a missing key leaves 0; list and type fields stay null
     * when absent.
     */
    @SerializedName("tid")
    private int tableId;
    /**
     * These lists hold survey.model.TextItem from the import, which shadows this package's class
     * of the same simple name.
     */
    @SerializedName("title")
    private List<TextItem> title;
    @SerializedName("text")
    private List<TextItem> text;
    @SerializedName("inst")
    private List<TextItem> instruction;
    @SerializedName("spec")
    private int specifiers;
    @SerializedName("t")
    private BlockKind type;

    public final List<TextItem> getInstruction() {
        return instruction;
    }

    public final int getSpecifiers() {
        return specifiers;
    }

    public final int getTableId() {
        return tableId;
    }

    public final List<TextItem> getText() {
        return text;
    }

    public final List<TextItem> getTitle() {
        return title;
    }

    public final BlockKind getType() {
        return type;
    }
}
