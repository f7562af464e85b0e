/*
 * Runs CheckAction with the SCRIPT rule type on the payload's question id.
 */
package app.survey.mapping

import app.survey.actions.ScriptCheckInfo
import com.brabelia.mobilesdk.torvador.ValidationRuleType

internal class ScriptCheckAction : CheckAction<ScriptCheckInfo>()
{
    override val checkType get() = ValidationRuleType.SCRIPT
    override fun getQuestionId(info: ScriptCheckInfo) = info.questionId
}
