/*
 * Lists the question kinds: single, multi, text, numeric, info and not supported.
 */
package com.brabelia.mobilesdk.ui

enum class QuestionType {
    SINGLE, MULTI, TEXT, NUMERIC, INFO, NOT_SUPPORTED
}
