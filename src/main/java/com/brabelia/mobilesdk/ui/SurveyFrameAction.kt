/*
 * The four actions SurveyFrame checks before making an engine call.
 */
package com.brabelia.mobilesdk.ui

internal enum class SurveyFrameAction {
    START, NEXT, BACK, QUIT
}
