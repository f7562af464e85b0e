/*
 * Keeps one question's answer as text: writeValue converts a typed value to text through
 * ValueConverter, readValue parses it back into the requested type, and updatedValue starts as
 * initialValue.
 */
package com.brabelia.mobilesdk.ui

import com.brabelia.mobilesdk.torvador.QuestionPageData
import app.device2.ValueConverter
import app.survey.model.QuestionState

class DeclaredAnswer(override var declarator: QuestionState, private val initialValue: String?) :
    QuestionPageData {
    override var updatedValue: String? = initialValue
        private set

    fun <T> readValue(type: Class<T>): T? {
        return ValueConverter.parse(type, updatedValue)
    }

    fun <T> writeValue(type: Class<T>, value: T?) {
        updatedValue = ValueConverter.toText(value)
    }
}
