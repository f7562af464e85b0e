/*
 * Plain list of answer kinds; the constants carry no extra data.
 */
package com.brabelia.mobilesdk.torvador;

public enum AnswerType {
    CODED,
    OPEN,
    DICHOTOMY,
    COMPOUND,
    NUMERIC,
    EXTERNAL,
    DATE,
    BOOL,
    GEO
}
