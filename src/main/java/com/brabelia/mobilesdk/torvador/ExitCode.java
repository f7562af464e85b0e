/*
 * Assigns each exit or interview event a fixed negative integer, from -1 down to -999, returned by
 * getValue.
 */
package com.brabelia.mobilesdk.torvador;

public enum ExitCode {
    INTERVIEW_START(-1),
    INTERVIEW_END(-2),
    EXIT(-3),
    COMPLETED(-4),
    SURVEY_CLOSED(-10),
    INTERNAL_ERROR(-11),
    ABORTED(-14),
    UNKOWN(-999);

    private final int value;

    ExitCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
