/*
 * Runs CheckAction with the XSS_SAFE rule type on the payload's question id.
 */
package app.survey.mapping

import app.survey.actions.XssSafeCheckInfo
import com.brabelia.mobilesdk.torvador.ValidationRuleType

internal class XssSafeCheckAction : CheckAction<XssSafeCheckInfo>()
{
    override val checkType get() = ValidationRuleType.XSS_SAFE
    override fun getQuestionId(info: XssSafeCheckInfo) = info.questionId
}
