/*
 * Reads and writes answer values for question declarators, sending each value either to an
 * in-memory store or to the persistent store given to the constructor. Declarators flagged
 * transient use the in-memory store, keyed by the bare declarator id. All others use the
 * persistent store, keyed by id, count and resolved loop qualifiers. The unqualified get and set
 * calls pass empty qualifier lists to the qualified ones, which resolve loop qualifiers through
 * the engine's progress before building a key. An engine must be attached before any call, because
 * each one dereferences engineContext with !!.
 */
package survey.core

import app.survey.data.LocalSurveyDataStore
import app.survey.model.QuestionState
import com.brabelia.mobilesdk.torvador.QuestionFlags
import com.brabelia.mobilesdk.torvador.data.store.SurveyDataStore

class DataAccessor(private val store: SurveyDataStore) : EngineComponent() {
    // Transient declarator values are kept here instead of the persistent store
    private val tempStore = LocalSurveyDataStore()

    fun getStore(): SurveyDataStore {
        return store
    }

    /**
     * Appends one "name=qualifier" pair per declarator value, so qualifyArgs needs at least as
     * many entries as declarator.values. For example, id "Q1", count 2, values ["a","b"] and
     * qualifiers ["1","3"] give "Q1_2,a=1,b=3".
     */
    private fun buildKey(declarator: QuestionState, qualifyArgs: List<String>): String {
        var key: String = declarator.declaratorId + "_" + declarator.count
        for ((index, value) in declarator.values.withIndex()) {
            key += "," + value + "=" + qualifyArgs[index]
        }
        return key
    }

    fun <T> setValue(declarator: QuestionState, value: T?) {
        val qualifiers: MutableList<String> = ArrayList()
        setQualifiedValue(declarator, qualifiers, value)
    }

    fun <T> setQualifiedValue(declarator: QuestionState, qualifyArgs: List<String>, value: T?) {
        // Every write first asks the page controller to load responses; reads in getQualifiedValue
        // skip this step.
        engineContext!!.pageController.loadResponses()
        val qualifiers = engineContext.progress.resolveLoopQualifiers(declarator.values, qualifyArgs)
        val dataStore: SurveyDataStore
        val key: String
        // Transient declarators ignore qualifiers and count, so every loop iteration shares one
        // in-memory value that the persistent store never sees.
        if ((declarator.limit and QuestionFlags.TRANSIENT.code) != 0) {
            dataStore = tempStore
            key = declarator.declaratorId
        } else {
            key = buildKey(declarator, qualifiers)
            dataStore = store
        }
        dataStore.set(key, value)
    }

    /**
     * Writes null under the same unqualified key that setValue would use.
     */
    fun resetValue(declarator: QuestionState) {
        setValue(declarator, null)
    }

    fun <T> getValue(rtype: Class<T>, declarator: QuestionState): T? {
        val qualifyEval: List<String> = ArrayList()
        return getQualifiedValue(rtype, declarator, qualifyEval)
    }

    fun <T> getQualifiedValue(rtype: Class<T>, declarator: QuestionState, qualifyEval: List<String>): T? {
        val qualifiers = engineContext!!.progress.resolveLoopQualifiers(declarator.values, qualifyEval)
        val dataStore: SurveyDataStore
        val key: String

        if ((declarator.limit and QuestionFlags.TRANSIENT.code) != 0) {
            dataStore = tempStore
            key = declarator.declaratorId
        } else {
            key = buildKey(declarator, qualifiers)
            dataStore = store
        }
        return dataStore.get(rtype, key)
    }

    /**
     * Fills the persistent store with the saved response for the current respondent GUID; the
     * respondent must already be set up.
     */
    fun loadResponses() {
        val respondentGuid = engineContext!!.respondent.rRespondent.guid
        val response = engineContext.surveyDataProvider.readResponse(respondentGuid)
        this.store.load(response)
    }
}
