/*
 * Gson-mapped action that carries only an int fragment id, read from the JSON key fid.
 */
package survey.action;

import app.survey3.SurveyTypeHolder;
import com.google.gson.annotations.SerializedName;

public final class FragmentReference extends SurveyTypeHolder {

    @SerializedName("fid")
    private int fragmentId;

    public final int getFragmentId() {
        return fragmentId;
    }
}
