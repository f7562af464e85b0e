/*
 * Three error outcomes and OK, with no attached data.
 */
package com.brabelia.mobilesdk.torvador.validators;

public enum ValidationResult {
    NOT_NUMERIC,
    PRECISION_ERROR,
    SCALE_ERROR,
    OK
}
