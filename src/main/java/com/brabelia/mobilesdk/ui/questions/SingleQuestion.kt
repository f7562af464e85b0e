/*
 * Builds a single-choice question from a survey item by reading the item's appearance, turning its
 * child items into a two-level answer list and loading the declarator into the page data store.
 * The chosen answer lives only in the data store, as a code string under rootDeclarator: select
 * writes it and selected maps it back to an answer object. Validation checks only REQUIRED
 * constraints against that stored code.
 */
package com.brabelia.mobilesdk.ui.questions

import com.brabelia.mobilesdk.torvador.ItemRole
import com.brabelia.mobilesdk.torvador.ValidationRuleType
import com.brabelia.mobilesdk.ui.PageDataStore
import com.brabelia.mobilesdk.ui.QuestionType
import com.brabelia.mobilesdk.ui.SingleAppearance
import com.brabelia.mobilesdk.ui.ValidationError
import com.brabelia.mobilesdk.ui.ValidationQuestionError
import app.survey.rules.BaseConstraint
import app.survey.model.QuestionState
import app.survey.model.TextItem
import app.device2.WeakReferenceDelegate
import torvador.SurveySession
import app.database.error.ExpressionMessageException
import app.utils.toPlainString
import survey.model.SingleChoiceQuestion
import survey.model.SurveyQuestion
import survey.core.SurveyError
import app.survey.validation.RequiredValidator

class SingleQuestion @Throws(ExpressionMessageException::class) constructor(
	engineContext: SurveySession,
	dataStore: PageDataStore,
	item: SurveyQuestion,
	errors: List<SurveyError>
) : DefaultQuestion(engineContext, dataStore, item, errors) {
	override val nodeType: QuestionType = QuestionType.SINGLE

	var appearance = SingleAppearance.RADIO_BUTTON
		private set
	/**
	 * Holds the top-level answers in item order, and each group header holds its group answers as
	 * children.
	 */
	private var currentAnswers: MutableList<QuestionAnswer> = ArrayList()
	private var engineContext: SurveySession? by WeakReferenceDelegate(null)

	init {
		(item as? SingleChoiceQuestion)?.let {
			appearance = it.appearance
		}
		this.engineContext = engineContext
		// Answers are built before the data store loads the declarator, and a non-text item throws
		// here and aborts construction.
		loadAnswers(engineContext, rootDeclarator)
		dataStore.loadDeclarator(engineContext, rootDeclarator)
	}

	override fun validate(): List<ValidationQuestionError> {
		// Without a session no rule is checked and an empty list is returned, leaving
		// currentErrors unchanged.
		val engine = engineContext ?: return emptyList()
		val errors = mutableListOf<ValidationQuestionError>()
		val value: String? = dataStore.getValue(String::class.java, rootDeclarator)
		item.constraints.forEach {
			// A constraint whose type is not REQUIRED, or that is not a BaseConstraint, adds no
			// error.
			when (it.type) {
				ValidationRuleType.REQUIRED -> {
					(it as? BaseConstraint)?.let { constraint ->
						RequiredValidator.buildRequiredError(engine, constraint, value, item)
							?.let { r -> errors.add(ValidationQuestionError(ValidationError.REQUIRED, r.message)) }
					}
				}
				else -> {}
			}
		}
		currentErrors = errors
		return this.errors
	}

	@Throws(ExpressionMessageException::class)
	private fun loadAnswers(engineContext: SurveySession, declarator: QuestionState) {
		// This is the header that following GROUP_ANSWER items attach to, and any other item type
		// clears it. A GROUP_ANSWER before any header or after a plain item is added nowhere.
		// Example: the items header H, A1, A2, plain B give [H(A1, A2), B].
		var currentAnswer: QuestionAnswer? = null
		declarator.items.forEach { dec ->
			val code = dec.code

			val text = (dec as? TextItem)?.text
				?: throw ExpressionMessageException("Cannot cast declarator member: Code=${dec.code}, Type=${dec.type}")

			val plainAnswers = QuestionText(text.toPlainString(engineContext.respondentStore, engineContext.startPageIndex))
			when (dec.type) {
				ItemRole.GROUP_HEADER -> {
					currentAnswer = QuestionAnswer(code, plainAnswers, true)
					currentAnswers.add(currentAnswer!!)
				}
				ItemRole.GROUP_ANSWER -> {
					currentAnswer?.add(QuestionAnswer(code, plainAnswers))
				}
				else -> {
					val simpleAnswer = QuestionAnswer(code, plainAnswers)
					currentAnswers.add(simpleAnswer)
					currentAnswer = null
				}
			}
		}
	}

	val answers: List<QuestionAnswer>
		get() = currentAnswers

	/**
	 * Stores the answer's code, and group headers are accepted like any other answer.
	 */
	fun select(answer: QuestionAnswer) {
		dataStore.setValue(String::class.java, rootDeclarator, answer.code)
	}

	/**
	 * Lookup current answer or it's subanswer by original code from data store and return it.
	 */
	fun selected(): QuestionAnswer? {
		// Checks each top-level answer, then its children, in order, and returns the first code
		// match. The result is null when nothing is stored or no code matches.
		dataStore.getValue(String::class.java, rootDeclarator)?.let { currentCode ->
			answers.forEach { answer ->
				if (answer.code == currentCode) {
					return answer
				}
				answer.answers.forEach {
					if (it.code == currentCode) {
						return it
					}
				}
			}
		}
		return null
	}

}
