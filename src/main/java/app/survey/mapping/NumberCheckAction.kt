/*
 * Runs CheckAction with the NUMBER rule type on the payload's question id.
 */
package app.survey.mapping

import app.survey.actions.NumberCheckInfo
import com.brabelia.mobilesdk.torvador.ValidationRuleType

internal class NumberCheckAction : CheckAction<NumberCheckInfo>()
{
    override val checkType get() = ValidationRuleType.NUMBER
    override fun getQuestionId(info: NumberCheckInfo) = info.questionId
}
