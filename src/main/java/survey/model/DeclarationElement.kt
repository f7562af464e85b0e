/*
 * Element holding one declarator state from the decl JSON field; onJsonPostProcess attaches that
 * state to this element under declaratorName, and toKeyString builds a loop-aware key from the
 * same name.
 */
package survey.model

import app.survey.model.QuestionState
import com.brabelia.mobilesdk.core.framework.JsonPostProcessable
import com.brabelia.mobilesdk.torvador.QuestionFlags
import com.google.gson.annotations.SerializedName
import survey.core.LoopState

class DeclarationElement : Question2(), JsonPostProcessable {
    @SerializedName("decl")
    lateinit var declarator: QuestionState
        private set

    fun toKeyString(loopContextManager: LoopState): String {
        val counter = loopContextManager.getLoopCounter(this.declaratorName()) ?: 0
        // Name q1, counter 2, index 3 gives q1,2,3; no index gives q1,2, and a missing counter
        // becomes 0.
        var res = declaratorName() + "," + counter
        val index = loopContextManager.getLoopIndex(this.declaratorName())
        if (index != null) {
            res += "," + index
        }

        return res;
    }

    fun isAutoIncrement(): Boolean {
        return declarator!!.limit and QuestionFlags.AUTO_INCREMENT.code != 0;
    }

    override fun onJsonPostProcess() {
        declarator!!.applyItem(this, this.declaratorName())
    }
}
