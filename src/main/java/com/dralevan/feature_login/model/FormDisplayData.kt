/*
 * Holds the text, supporting link, button labels and action names for a form. The text lists
 * default to empty and the other fields to null.
 */
package com.dralevan.feature_login.model

import androidx.annotation.Keep

@Keep
data class FormDisplayData(
    val formTitleText: List<String> = emptyList(),
    val formBodyText: List<String> = emptyList(),
    val supportingUrl: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val positiveButtonActionName: String? = null,
    val negativeButtonActionName: String? = null
)
