/*
 * Numeric question whose single answer lives in the PageDataStore under the root declarator. The
 * value can be read back as Double, Int or String, and setValue stores whole numbers as Int and
 * other numbers as Double. validate checks the required, range and number constraints against the
 * current value and replaces currentErrors with the result.
 */
package com.brabelia.mobilesdk.ui.questions

import app.device2.WeakReferenceDelegate
import app.survey.rules.BaseConstraint
import app.survey.rules.DecimalRangeConstraint
import app.survey.rules.PrecisionConstraint
import app.survey.validation.NumericValidator
import app.survey.validation.RangeValidator
import app.survey.validation.RequiredValidator
import app.utils.floorMod
import torvador.SurveySession
import com.brabelia.mobilesdk.torvador.ValidationRuleType
import com.brabelia.mobilesdk.ui.NumericAppearance
import com.brabelia.mobilesdk.ui.PageDataStore
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import survey.core.SurveyError
import app.database.error.ExpressionMessageException
import survey.model.NumericQuestionItem
import survey.model.SurveyQuestion

class NumericQuestion @Throws(ExpressionMessageException::class) constructor(engineContext: SurveySession, dataStore: PageDataStore, item: SurveyQuestion, errors: List<SurveyError>):
        DefaultQuestion(engineContext, dataStore, item, errors) {
    /**
     * Weak reference; if it is cleared, validate returns an empty list and keeps the previous
     * currentErrors.
     */
    private var engineContext by WeakReferenceDelegate<SurveySession?>(null)
    override val nodeType: QuestionType = QuestionType.NUMERIC
    /**
     * Falls back to NUMERIC_FIELD when the item is not a NumericQuestionItem or its appearance is
     * null.
     */
    val apperance: NumericAppearance

    init {
        apperance = (item as? NumericQuestionItem)?.let{ it.appearance } ?: NumericAppearance.NUMERIC_FIELD

        this.engineContext = engineContext
        dataStore.loadDeclarator(engineContext, rootDeclarator)
    }

    /**
     * All three getters read the same stored answer, converted to the requested class by
     * dataStore.
     */
    fun getDoubleValue(): Double? {
        return dataStore.getValue(Double::class.java, rootDeclarator)
    }

    fun getIntValue(): Int? {
        return dataStore.getValue(Int::class.java, rootDeclarator)
    }

    fun getValue(): String? {
        return dataStore.getValue(String::class.java, rootDeclarator)
    }

    fun setValue(value: Double?) {
        // Whole numbers within the Int range are stored as Int and others as Double, e.g. 3.0 is
        // stored as 3 and 3.5 stays 3.5; null clears the value.
        if (value == null || floorMod(value, 1.0) > 0 || value > Int.MAX_VALUE || value < Int.MIN_VALUE) {
            dataStore.setValue(Double::class.java, rootDeclarator, value)
        }
        else {
            dataStore.setValue(Int::class.java, rootDeclarator, value.toInt())
        }
    }

    /**
     * Stores the Int directly and passes null through to the store unchanged.
     */
    fun setValue(value: Int?) {
        dataStore.setValue(Int::class.java, rootDeclarator, value)
    }

    override fun validate(): List<ValidationQuestionError> {
        engineContext?.let{ context ->
            val list = ArrayList<ValidationQuestionError>()

            // The string form feeds the required and number checks, while the range check reads
            // the Double form instead.
            val value = getValue()
            // Each rule is applied only if its object is of the expected constraint class; rules
            // of other types or classes add nothing.
            for(rule in item.constraints) {
                when(rule.type) {
                    ValidationRuleType.REQUIRED -> {
                        (rule as? BaseConstraint)?.let {
                            RequiredValidator.buildRequiredError(context, it, value, item)?.let { error ->
                                list.add(ValidationQuestionError(ValidationError.REQUIRED, error.message))
                            }
                        }
                    }
                    ValidationRuleType.RANGE -> {
                        (rule as? DecimalRangeConstraint)?.let {
                            RangeValidator.buildRangeError(context, it, getDoubleValue())?.let { error ->
                                list.add(ValidationQuestionError(ValidationError.RANGE, error.message))
                            }
                        }
                    }
                    ValidationRuleType.NUMBER -> {
                        (rule as? PrecisionConstraint)?.let {
                            NumericValidator.buildNumericError(context, it, value, item)?.let { error ->
                                list.add(ValidationQuestionError(ValidationError.NUMBER, error.message))
                            }
                        }
                    }
                    else -> {}
                }
            }
            // Replaces earlier errors, including those from the constructor; an empty list means
            // the value passed every checked rule.
            currentErrors = list
            return errors
        }
        return emptyList()
    }


}
