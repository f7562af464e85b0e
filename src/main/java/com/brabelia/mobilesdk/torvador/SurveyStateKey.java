/*
 * Gives each survey state entry the fixed string key that getValue returns.
 */
package com.brabelia.mobilesdk.torvador;

public enum SurveyStateKey {
    INTERVIEW_START("interview_start"),
    INTERVIEW_END("interview_end"),
    FIRST_QUESTION_ON_LAST_PAGE_DISPLAYED("first_question_on_last_page_displayed"),
    STATE("state"),
    START_PAGE_CONTEXT("start_page_context"),
    CALL_BLOCK_STATE("callblockstate"),
    NAVIGATION_STATE("navigationstate"),
    LOOP_STATE("loopstate"),
    SKIP_STATE("skipstate"),
    STATUS("status"),
    SURVEY_PACKAGE_VERSION("surveypackage_version"),
    LAST_TOUCHED("last_touched"),
    CHANNELS("__channels__"),
    LAST_DEVICE_TYPE("lastdevicetype"),
    LAST_CHANNEL("lastchannel"),
    LAST_RENDERING_MODE("lastrenderingmode");


    /**
     * Set once per constant and returned unchanged by getValue. Spellings vary, e.g.
     * interview_start beside callblockstate and __channels__, so use getValue rather than deriving
     * keys from constant names.
     */
    private final String value;

    SurveyStateKey(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
