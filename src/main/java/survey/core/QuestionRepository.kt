/*
 * Loads question definitions from the package service and caches them by lower-cased requested id.
 * attachEngine fetches a translation map that turns a requested id into the id the package stores.
 * getQuestion translates on a cache miss, loads the JSON and picks the concrete model class from
 * its type field. Declarators are kept in a separate map filled through addDeclarator.
 */
package survey.core

import app.database.error.ExpressionMessageException
import app.path.CoreContext
import app.survey.model.QuestionState
import app.util2.ObjectWrappers
import com.brabelia.mobilesdk.torvador.QuestionType2
import java.util.Locale
import torvador.SurveySession
import survey.model.DeclarationElement
import survey.model.OpenText
import survey.model.Question2
import survey.model.QuestionText2
import survey.model.SurveyQuestion

class QuestionRepository : EngineComponent() {
    private var questions: MutableMap<String, Question2> = LinkedHashMap()
    private var declarators: MutableMap<String, QuestionState> = LinkedHashMap()
    private var translations: Map<String, String> = emptyMap()

    private fun loadQuestion(id: String): Question2 {
        val serverId = engineContext!!.serverId
        val surveyId = engineContext.surveyId
        val spo = engineContext.packageVersion
        val xml = CoreContext.requireInstance().packageService.getQuestion(serverId, surveyId, spo, id)
        // The JSON is parsed once as OpenText only to read its type, then parsed again below into
        // the concrete class.
        val q = ObjectWrappers.wrapText(xml).fromJson(OpenText::class.java)
        val type = q.type
        // Open, single, multi and numeric types become SurveyQuestion, loop becomes
        // DeclarationElement, info becomes QuestionText2, and any other type keeps the OpenText
        // parse.
        return when (type) {
            QuestionType2.OPEN_TEXT,
            QuestionType2.SINGLE,
            QuestionType2.MULTI,
            QuestionType2.NUMERIC -> ObjectWrappers.wrapText(xml).fromJson(SurveyQuestion::class.java) as Question2

            QuestionType2.LOOP -> ObjectWrappers.wrapText(xml).fromJson(DeclarationElement::class.java) as Question2

            QuestionType2.INFO -> ObjectWrappers.wrapText(xml).fromJson(QuestionText2::class.java) as Question2

            else -> q as Question2
        }
    }

    /**
     * Must run before translate or getQuestion; until then the map is empty and every id passes
     * through unchanged.
     */
    override fun attachEngine(engineContext: SurveySession) {
        super.attachEngine(engineContext)
        val serverId = engineContext.serverId
        val surveyId = engineContext.surveyId
        val spo = engineContext.packageVersion
        translations = CoreContext.requireInstance().packageService.getQuestionMap(serverId, surveyId, spo)
    }

    /**
     * Throws ExpressionMessageException when the id resolves to anything other than a loop
     * element.
     */
    fun getLoopQuestion(loopId: String): DeclarationElement {
        val question = getQuestion(loopId)
        return if (question is DeclarationElement) question
        else throw ExpressionMessageException("Failed to load loop item: $loopId")
    }

    fun addDeclarator(declaratorId: String, declarator: QuestionState) {
        declarators[declaratorId] = declarator
    }

    fun translate(questionId: String): String {
        var questionId = questionId
        // The lookup uses the lower-cased id and the default locale. An id with no entry is
        // returned in its original case, and a matched id is returned exactly as the map stores
        // it.
        val key = questionId.lowercase(Locale.getDefault())
        if (translations.containsKey(key)) {
            questionId = translations[key]!!
        }
        return questionId
    }

    fun getQuestion(questionId: String): Question2 {
        val key = questionId.lowercase(Locale.getDefault())
        // "Q1" and "q1" share one cache entry, because the key is lower-cased before translation.
        return if (questions.containsKey(key)) {
            questions[key]!!
        } else {
            val realId = translate(questionId)
            val question = loadQuestion(realId)
            questions[key] = question
            question
        }
    }
}
