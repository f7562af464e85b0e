/*
 * Caches one DeclaredAnswer per declaratorId and tracks which of them have been edited.
 * loadDeclarator seeds an entry from the session's page controller, getValue reads it, and
 * setValue writes it and records it in changedData. loadDeclarator must run before setValue for a
 * declarator, or that write is dropped.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.torvador.QuestionPageData
import app.survey.model.QuestionState
import torvador.SurveySession

class PageDataStore {
    private val values: MutableMap<String, DeclaredAnswer> = mutableMapOf()
    private val changedData: MutableMap<String, QuestionPageData> = mutableMapOf()
    fun <T> getValue(type: Class<T>, declarator: QuestionState): T? {
        return if (values.containsKey(declarator.declaratorId)) {
            values[declarator.declaratorId]!!.readValue(type)
        } else {
            // An unloaded declarator is read as a conversion of null, and nothing is stored for
            // it.
            DeclaredAnswer(declarator, null).readValue(type)
        }
    }

    fun loadDeclarator(engineContext: SurveySession, declarator: QuestionState) {
        val value = engineContext.pageController.getValue(String::class.java, declarator)
        values[declarator.declaratorId] = DeclaredAnswer(declarator, value)
    }

    fun <T> setValue(type: Class<T>, declarator: QuestionState, value: T?) {
        // Writes to declarators that were never loaded are silently ignored and never appear in
        // changedData.
        if (values.containsKey(declarator.declaratorId)) {
            val existingValue = values[declarator.declaratorId]!!
            existingValue.writeValue(type, value)
            changedData[declarator.declaratorId] = existingValue
        }
    }

    fun getChangedData(): Map<String, QuestionPageData> {
        // Returns the live backing map, typed read-only, not a copy.
        return changedData
    }
}
