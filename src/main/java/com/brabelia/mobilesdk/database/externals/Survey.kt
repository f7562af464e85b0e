/*
 * Survey record with display details, package version and languages; getDefaultLanguage picks the
 * language flagged as default.
 */
package com.brabelia.mobilesdk.database.externals

import app.database.error.ExpressionMessageException

class Survey(
    val serverId: String,
    val surveyId: String,
    val name: String,
    val description: String,
    val companyId: Int,
    val packageVersion: Int,
    val languages: List<SurveyLanguage>,
    internal val deleted: Boolean
) {
    @Throws(ExpressionMessageException::class)
    fun getDefaultLanguage(): SurveyLanguage {
        // first throws when no language is flagged, or when the list is empty, and that failure
        // becomes ExpressionMessageException.
        try {
            return languages.first { it.isDefault}
        } catch (ex: Exception) {
            throw ExpressionMessageException("Can't find default language")
        }
    }
}
