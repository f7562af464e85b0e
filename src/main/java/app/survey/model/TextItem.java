/*
 * A base item whose "text" key holds survey.model.TextItem entries, named in full because this
 * class shares the simple name.
 */
package app.survey.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** JSON model of text-based items. */
public class TextItem extends BaseItem {
    @SerializedName("text")
    private List<survey.model.TextItem> text;

    public final List<survey.model.TextItem> getText() {
        return text;
    }
}
