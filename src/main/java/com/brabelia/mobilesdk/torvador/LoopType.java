/*
 * Three loop kinds, NORMAL, DYNAMIC and CLOSED_LOOP, with no attached data.
 */
package com.brabelia.mobilesdk.torvador;

public enum LoopType {
    NORMAL,
    DYNAMIC,
    CLOSED_LOOP
}
