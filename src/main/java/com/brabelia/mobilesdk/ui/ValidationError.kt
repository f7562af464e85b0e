/*
 * Codes naming the kinds of answer validation failure.
 */
package com.brabelia.mobilesdk.ui

enum class ValidationError {
    REQUIRED, SIZE, XSS_SAFE, NUMBER, RANGE, MULTI_SELECTED
}
