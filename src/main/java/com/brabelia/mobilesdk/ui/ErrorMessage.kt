/*
 * Fixed texts for refused SurveyFrame actions. SurveyFrame's action check picks one of these and
 * returns its message in a failed result, so changing a text changes what callers see.
 */
package com.brabelia.mobilesdk.ui

internal enum class ErrorMessage(val message: String) {
    NOT_LOADED("SurveyFrame has not loaded yet."),
    NOT_STARTED("SurveyFrame has not started yet."),
    ALREADY_STARTED("SurveyFrame has already started."),
    ENDED("SurveyFrame has already ended. Please start a new instance of SurveyFrame."),
    BACK_FAILED("SurveyFrame has failed to move previous page. 'Back' operation is not allowed on current page."),
    NEXT_FAILED("SurveyFrame has failed to move next page. 'Next' operation is not allowed on current page.")
}
