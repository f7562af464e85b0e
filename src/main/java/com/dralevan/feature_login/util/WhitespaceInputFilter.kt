/*
 * Rejects any inserted chunk that contains whitespace, leaving the field unchanged; returning null
 * accepts the chunk as typed.
 */
package com.dralevan.feature_login.util

import android.text.InputFilter
import android.text.Spanned

class WhitespaceInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        for (i in start until end) {
            if (Character.isWhitespace(source[i])) {
                return ""
            }
        }
        return null
    }

    companion object
}
