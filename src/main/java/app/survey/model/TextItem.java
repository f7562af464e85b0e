package app.survey.model;

import com.google.gson.annotations.SerializedName;

import survey.model.TextFragment;

import java.util.List;

/** JSON model of text-based items. */
public class TextItem extends BaseItem {
    /**
     * Null when the JSON has no "text" key.
     */
    @SerializedName("text")
    private List<TextFragment> text;

    public final List<TextFragment> getText() {
        return text;
    }
}
