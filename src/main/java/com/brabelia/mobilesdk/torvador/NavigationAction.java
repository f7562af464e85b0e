/*
 * Four navigation moves, backward and forward, each with an exiting variant.
 */
package com.brabelia.mobilesdk.torvador;

public enum NavigationAction {
    EXIT_GOING_BACK,
    GOING_BACK,
    GOING_FORWARD,
    EXIT_GOING_FORWARD
}
