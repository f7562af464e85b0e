/*
 * Gson model whose single field is read from JSON key t and exposed read-only.
 */
package app.survey3;

import com.brabelia.mobilesdk.torvador.ProcedureOpCode;
import com.google.gson.annotations.SerializedName;

public class SurveyTypeHolder {
    @SerializedName("t")
    private ProcedureOpCode type;
	
	public ProcedureOpCode getType() { return type; }
}
