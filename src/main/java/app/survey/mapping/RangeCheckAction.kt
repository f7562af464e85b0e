/*
 * Runs CheckAction with the RANGE rule type on the payload's question id.
 */
package app.survey.mapping

import app.survey.actions.RangeCheckInfo
import com.brabelia.mobilesdk.torvador.ValidationRuleType

internal class RangeCheckAction : CheckAction<RangeCheckInfo>()
{
    override val checkType get() = ValidationRuleType.RANGE
    override fun getQuestionId(info: RangeCheckInfo) = info.questionId
}
