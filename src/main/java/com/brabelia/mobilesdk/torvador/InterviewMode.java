/*
 * Gives each interview mode an int from getValue; apart from NONE's 0, each value is a distinct
 * power of two, so each mode has its own bit.
 */
package com.brabelia.mobilesdk.torvador;

public enum InterviewMode {
    NONE(0),
    CAWI(1),
    CAPI(2),
    RANDOM_DATA_GENERATION(4),
    CATI(8),
    SELF_COMPLETION_SURVEY(16),
    SURVEY_SDK(32);

    private final int value;

    InterviewMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
