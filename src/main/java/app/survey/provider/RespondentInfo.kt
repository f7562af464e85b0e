/*
 * Holds a respondent's guid and sid; surveyId is taken in but not kept.
 */
package app.survey.provider

class RespondentInfo(surveyId: String, val guid: String, val sid: String)
