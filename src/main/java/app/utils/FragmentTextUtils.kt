/*
 * Joins the text tokens for one language into a string. Script tokens hold a numeric fragment id
 * that is run through the expression factory, and other tokens are copied as they are. If no
 * language matches, the result is an empty string.
 */
package app.utils

import app.database.error.ExpressionMessageException

import com.brabelia.mobilesdk.torvador.ValueType

import survey.core.ExpressionFactory

import survey.model.TextItem

internal fun List<TextItem>.toPlainString(scriptManager: ExpressionFactory, lang: Int): String {
    return find { it.lang == lang }?.textTokens?.joinToString(separator = "") {
        if (it.type == ValueType.SCRIPT) {
            // Any failure is rethrown as ExpressionMessageException, whether the id is not numeric
            // or running the fragment fails.
            try {
                scriptManager.runCodeResult(it.value.toInt())
            } catch (ex: Exception) {
                throw ExpressionMessageException("Invalid fragment ID for text token: ${it.value}")
            }
        } else {
            it.value
        }
    } ?: ""
}
