/*
 * Reports whether a survey download succeeded, plus any exception raised.
 */
package com.brabelia.mobilesdk

class SurveyDownloadResult (val result: Boolean, val exception: Exception?)
