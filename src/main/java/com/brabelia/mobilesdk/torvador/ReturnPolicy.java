/*
 * Three return choices, FORWARD, FORWARD_AND_BACKWARD and ALWAYS, with no attached data.
 */
package com.brabelia.mobilesdk.torvador;

public enum ReturnPolicy {
    FORWARD,
    FORWARD_AND_BACKWARD,
    ALWAYS
}
