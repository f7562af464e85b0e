/*
 * Runs CheckAction for MULTI_ITEM_SELECTED rules, taking the question id straight from the
 * payload.
 */
package app.survey.mapping

import app.survey.actions.MultiItemSelectedCheckInfo
import com.brabelia.mobilesdk.torvador.ValidationRuleType

internal class MultiItemSelectedCheckAction : CheckAction<MultiItemSelectedCheckInfo>()
{
    override val checkType get() = ValidationRuleType.MULTI_ITEM_SELECTED
    override fun getQuestionId(info: MultiItemSelectedCheckInfo) = info.questionId
}
