/*
 * Lists validation kinds by constant name only; no values are attached.
 */
package com.brabelia.mobilesdk.torvador;

public enum ValidationType {
    REQUIRED,
    SCRIPT,
    XSS_SAFE,
    SIZE,
    RANGE,
    NUMBER,
    MULTI_SELECTED
}
