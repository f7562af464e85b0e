/*
 * Two trigger commands, START and STOP, with no attached data.
 */
package com.brabelia.mobilesdk.trigger;

public enum TriggerAction {
    START,
    STOP
}
