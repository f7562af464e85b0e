/*
 * The outcome of a SurveyFrame action; the message is empty on success.
 */
package com.brabelia.mobilesdk.ui

class SurveyFrameActionResult(
    val success: Boolean,
    val message: String
)
