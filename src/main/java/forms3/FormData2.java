/*
 * Gson model of a single form, holding its name, id, detail URL, online-completion flag and
 * source. When the JSON omits them, completeOnline defaults to false and the string fields stay
 * null.
 */
package forms3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormData2 {

    @Expose
    @SerializedName("formName")
    private String formName;

    @Expose
    @SerializedName("formId")
    private String formId;

    @Expose
    @SerializedName("formDetailUrl")
    private String formDetailUrl;

    @Expose
    @SerializedName("completeOnline")
    private boolean completeOnline;

    @Expose
    @SerializedName("source")
    private String source;

    public String getFormDetailUrl() {
        return formDetailUrl;
    }

    public String getFormName() {
        return formName;
    }

    public String getSource() {
        return source;
    }

}
