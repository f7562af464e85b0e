/*
 * Runs CheckAction with the REQUIRED rule type on the payload's question id.
 */
package app.survey.mapping

import app.survey.actions.RequiredCheckInfo
import com.brabelia.mobilesdk.torvador.ValidationRuleType

internal class RequiredCheckAction : CheckAction<RequiredCheckInfo>()
{
    override val checkType get() = ValidationRuleType.REQUIRED
    override fun getQuestionId(info: RequiredCheckInfo) = info.questionId
}
