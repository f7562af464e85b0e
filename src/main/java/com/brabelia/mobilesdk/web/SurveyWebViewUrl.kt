package com.brabelia.mobilesdk.web

/**
 * @exclude
 *
 * Class holder for the url and token used for the specific survey WebView.
 */
class SurveyWebViewUrl(
    val url: String,
    val token: String
)
