/*
 * Runs CheckAction with the SIZE rule type on the payload's question id.
 */
package app.survey.mapping

import app.survey.actions.SizeCheckInfo
import com.brabelia.mobilesdk.torvador.ValidationRuleType

internal class SizeCheckAction : CheckAction<SizeCheckInfo>()
{
    override val checkType get() = ValidationRuleType.SIZE
    override fun getQuestionId(info: SizeCheckInfo) = info.questionId
}
