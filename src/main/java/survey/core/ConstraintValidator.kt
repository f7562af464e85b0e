/*
 * Checks one survey response against the question's constraints and the survey's handling
 * policies, and validates single constraints through a table of per-rule validators. checkResponse
 * runs three checks in a fixed order: undefined stored codes, numeric format, then text width.
 * Each check returns a CheckResult; a false passed flag stops the chain, and that result's value
 * replaces the response. Depending on the policy in engineContext.surveyConfig, a failure drops
 * the value (null), substitutes a rounded or truncated string, or throws
 * ExpressionMessageException. validate works separately: it picks the validator registered for the
 * constraint's rule type and hands it the engine context.
 */
package survey.core

import app.database.error.ExpressionMessageException
import app.survey.model.QuestionState
import app.survey.model.TextItem
import app.survey.rules.Constraint
import app.survey.rules.PrecisionConstraint
import app.survey.rules.WidthConstraint
import app.survey.validation.MultiSelectCountValidator
import app.survey.validation.NumericValidator
import app.survey.validation.RangeValidator
import app.survey.validation.RequiredValidator
import app.survey.validation.SizeValidator
import app.survey.validation.UnrestrictedValidator
import app.survey.validation.XssSafeValidator
import app.utils.roundTo
import app.utils.truncate
import com.brabelia.mobilesdk.torvador.AbortPolicy
import com.brabelia.mobilesdk.torvador.QuestionType2
import com.brabelia.mobilesdk.torvador.ResponseIdField
import com.brabelia.mobilesdk.torvador.StoragePolicy
import com.brabelia.mobilesdk.torvador.TruncationPolicy
import com.brabelia.mobilesdk.torvador.ValidationRuleType
import com.brabelia.mobilesdk.torvador.VariableType
import com.brabelia.mobilesdk.torvador.validators.ResponseValidator
import com.brabelia.mobilesdk.torvador.validators.ValidationResult
import survey.model.SurveyQuestion

class ConstraintValidator : EngineComponent() {
    /**
     * Seven rule types are supported, and any other type makes validate throw. Each validator
     * instance is created once per ConstraintValidator and reused for every call.
     */
    private val validatorsByType = mapOf<ValidationRuleType, ResponseValidator>(
        ValidationRuleType.REQUIRED to RequiredValidator(),
        ValidationRuleType.RANGE to RangeValidator(),
        ValidationRuleType.XSS_SAFE to XssSafeValidator(),
        ValidationRuleType.NUMBER to NumericValidator(),
        ValidationRuleType.SCRIPT to UnrestrictedValidator(),
        ValidationRuleType.MULTI_ITEM_SELECTED to MultiSelectCountValidator(),
        ValidationRuleType.SIZE to SizeValidator()
    )

    @Throws(ExpressionMessageException::class)
    private fun checkNumeric(
        questionItem: SurveyQuestion,
        declarator: QuestionState,
        value: String,
        abortPolicy: AbortPolicy
    ): CheckResult {
        // Only PrecisionConstraint entries among the NUMBER constraints are checked. The first one
        // that reports a handled failure decides the result; any other outcome moves on to the
        // next constraint.
        for (constraint in questionItem.filterConstraintsByType(ValidationRuleType.NUMBER)) {
            if (constraint is PrecisionConstraint) {
                val validationResultUnlocalizedValue =
                    NumericValidator.checkNumberFormat(constraint, value)
                when (validationResultUnlocalizedValue) {
                    ValidationResult.NOT_NUMERIC -> {
                        // For unparseable values and for too many digits alike, any policy other
                        // than CONTINUE_WITHOUT_STORING ends in the exception below.
                        if (abortPolicy == AbortPolicy.CONTINUE_WITHOUT_STORING) {
                            return CheckResult(false, null)
                        }
                        throw ExpressionMessageException(
                            "Numeric constraint check failed for ${declarator.declaratorId}: Value $value is not a number"
                        )
                    }

                    ValidationResult.PRECISION_ERROR -> {
                        if (abortPolicy == AbortPolicy.CONTINUE_WITHOUT_STORING) {
                            return CheckResult(false, null)
                        }
                        throw ExpressionMessageException(
                            "Numeric constraint check failed for ${declarator.declaratorId}: Value $value did not comply with the total number of digits/decimals places (${constraint.precision})/${constraint.scale}"
                        )
                    }

                    ValidationResult.SCALE_ERROR -> return CheckResult(
                        false,
                        roundTo(
                            value.toDouble(),
                            constraint.scale
                        ).toString()
                    )
                    else -> {}
                }
            }
        }
        return CheckResult(true, null)
    }

    private fun checkSize(
        questionItem: SurveyQuestion,
        declarator: QuestionState,
        value: String,
        truncationPolicy: TruncationPolicy
    ): CheckResult {
        // Constraints that are not WidthConstraint are skipped. An over-limit value is acted on
        // only under CONTINUE_AND_TRUNCATE, where it comes back cut to fieldWidth. Under any other
        // policy the loop continues and the method reports a pass.
        for (c in questionItem.filterConstraintsByType(ValidationRuleType.SIZE)) {
            val constraint = c as? WidthConstraint
            if (constraint != null && !SizeValidator.isWithinLimit(constraint, value)) {
                if (truncationPolicy == TruncationPolicy.CONTINUE_AND_TRUNCATE) {
                    return CheckResult(
                        false,
                        value.truncate(constraint.fieldWidth)
                    )
                }
            }
        }
        return CheckResult(true, null)
    }

    @Throws(ExpressionMessageException::class)
    private fun checkStoredCode(
        questionItem: SurveyQuestion,
        declarator: QuestionState,
        value: String,
        storagePolicy: StoragePolicy
    ): CheckResult {
        val questionType = questionItem.type
        // Only single-choice and grid question types are checked; for every other type the value
        // passes untouched.
        if (questionType == QuestionType2.SINGLE || questionType == QuestionType2.GRID || questionType == QuestionType2.GRID_3D) {
            // Only an undefined code or a matching item that is a TextItem goes on to the storage
            // policy. Any other item type passes.
            val isItemCode = questionItem.getRootDeclarator().items.firstOrNull { it.code == value }
            if (isItemCode != null && isItemCode !is TextItem) {
                return CheckResult(true, null)
            }
            when (storagePolicy) {
                StoragePolicy.CONTINUE_WITHOUT_STORING -> return CheckResult(false, null)
                StoragePolicy.CONTINUE_AND_STORE_IF_POSSIBLE_OR_ABORT -> return CheckResult(true, null)
                StoragePolicy.ABORT -> throw ExpressionMessageException(
                    "An attempt to store this invalid code '$value' has occurred for question '${declarator.declaratorId}'"
                )
            }
        }
        return CheckResult(true, null)
    }

    @Throws(ExpressionMessageException::class)
    fun validate(
        questionItem: SurveyQuestion,
        constraint: Constraint
    ): SurveyError? {
        // A rule type missing from validatorsByType is reported as an exception rather than
        // treated as a pass.
        val validator = validatorsByType[constraint.type]
            ?: throw ExpressionMessageException("Not supported validation for constraint: " + constraint.type)
        return validator.validate(engineContext, constraint, questionItem)
    }

    @Throws(ExpressionMessageException::class)
    fun checkResponse(
        questionItem: SurveyQuestion,
        declarator: QuestionState,
        value: String?,
        loopQualifyArgs: List<String>,
        enforcementType: VariableType
    ): String? {
        // Interviewer-id answers bypass every check and are returned as given. The comparison
        // lowercases both sides, so case does not matter.
        if (declarator.declaratorId.lowercase() == ResponseIdField.CAPI_INTERVIEWER_ID.value.lowercase()) {
            return value
        }
        val settings = engineContext.surveyConfig
        // A null response skips all checks and yields null.
        if (value != null) {
            val storedCodeCheckResult = checkStoredCode(
                questionItem,
                declarator,
                value,
                settings.handlingUndefinedPrecodes
            )
            // On failure the check's value becomes the response and later checks do not run. For
            // this check the value is always null.
            if (!storedCodeCheckResult.passed) {
                return storedCodeCheckResult.value
            }
            val numericCheckResult = checkNumeric(
                questionItem,
                declarator,
                value,
                settings.handlingInvalidNumericData
            )
            if (!numericCheckResult.passed) {
                return numericCheckResult.value
            }
            // Width limits are not enforced for background, panel or community panel variables.
            if (enforcementType != VariableType.BACKGROUND_VARIABLE && enforcementType != VariableType.PANEL_VARIABLE && enforcementType != VariableType.COMMUNITY_PANEL_VARIABLE) {
                val sizeCheckResult = checkSize(
                    questionItem,
                    declarator,
                    value,
                    settings.handlingOversizedTexts
                )
                if (!sizeCheckResult.passed) {
                    return sizeCheckResult.value
                }
            }
            // All checks passed, so the original string is returned unchanged.
            return value
        }
        return null
    }
}
