/*
 * Wraps an open-text survey item whose answer is a string held in the page data store under
 * rootDeclarator and read and written through the value property. Construction copies the item's
 * appearance, keeps the session and loads the declarator into the store. validate then runs the
 * REQUIRED, XSS_SAFE and SIZE constraints against the current value and ignores any other type.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.torvador.ValidationRuleType
import com.brabelia.mobilesdk.ui.OpenTextAppearance
import com.brabelia.mobilesdk.ui.PageDataStore
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import app.survey.rules.BaseConstraint
import app.survey.rules.WidthConstraint
import app.device2.WeakReferenceDelegate
import torvador.SurveySession
import app.database.error.ExpressionMessageException
import survey.model.OpenTextQuestion
import survey.model.SurveyQuestion
import survey.core.SurveyError
import app.survey.validation.RequiredValidator
import app.survey.validation.SizeValidator
import app.survey.validation.XssSafeValidator

class TextQuestion @Throws(ExpressionMessageException::class) constructor(
	engineContext: SurveySession,
	dataStore: PageDataStore,
	item: SurveyQuestion,
	errors: List<SurveyError>
) : DefaultQuestion(engineContext, dataStore, item, errors) {
	override val nodeType: QuestionType = QuestionType.TEXT
	private var engineContext: SurveySession? by WeakReferenceDelegate(null)
	var appearance = OpenTextAppearance.TEXT_FIELD
		private set

	override fun validate(): List<ValidationQuestionError> {
		// Without a session no rule is checked and an empty list is returned.
		val engine = engineContext ?: return emptyList()
		val errors = mutableListOf<ValidationQuestionError>()
		// The value is read once, so every rule checks the same stored string.
		val value = this.value
		item.constraints.forEach {
			when (it.type) {
				ValidationRuleType.REQUIRED -> {
					(it as? BaseConstraint)?.let { constraint ->
						RequiredValidator.buildRequiredError(engine, constraint, value, item)
							?.let { r -> errors.add(ValidationQuestionError(ValidationError.REQUIRED, r.message)) }
					}
				}
				ValidationRuleType.XSS_SAFE -> {
					(it as? BaseConstraint)?.let { constraint ->
						XssSafeValidator.buildXssError(engine, constraint, value)
							?.let { r -> errors.add(ValidationQuestionError(ValidationError.XSS_SAFE, r.message)) }
					}
				}
				ValidationRuleType.SIZE -> {
					(it as? WidthConstraint)?.let { constraint ->
						SizeValidator.buildSizeError(engine, constraint, value)
							?.let { r -> errors.add(ValidationQuestionError(ValidationError.SIZE, r.message)) }
					}
				}
				else -> {}
			}
		}
		currentErrors = errors
		return this.errors
	}

	/**
	 * This runs after the property initializers above, so appearance stays TEXT_FIELD unless the
	 * item is an OpenTextQuestion.
	 */
	init {
		(item as? OpenTextQuestion)?.let {
			appearance = it.appearance
		}
		this.engineContext = engineContext
		dataStore.loadDeclarator(engineContext, rootDeclarator)
	}

	/**
	 * value has no backing field, and each get and set goes straight to the data store under
	 * rootDeclarator.
	 */
	var value: String?
		get() = dataStore.getValue(String::class.java, rootDeclarator)
		set(value) {
			dataStore.setValue(String::class.java, rootDeclarator, value)
		}
}
