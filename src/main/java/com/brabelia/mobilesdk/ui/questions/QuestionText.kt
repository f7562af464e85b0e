/*
 * Turns raw text into a Spanned once at construction, then serves that cached span and its trimmed
 * plain-text form from it.
 */
package com.brabelia.mobilesdk.ui.questions

import android.text.Spanned
import app.utils.toSpanned

class QuestionText(rawText: String, val hasStyle: Boolean = true) {
    private val cachedSpan = rawText.toSpanned(hasStyle)

    fun getSpanned(): Spanned{
        return cachedSpan
    }

    fun get(): String {
        return cachedSpan.toString().trim()
    }

    fun isEmpty(): Boolean {
        return get().isEmpty()
    }
}
