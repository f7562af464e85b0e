/*
 * Four variable sources, from SCRIPT to COMMUNITY_PANEL_VARIABLE, with no attached data.
 */
package com.brabelia.mobilesdk.torvador;

public enum VariableType {
    SCRIPT,
    BACKGROUND_VARIABLE,
    PANEL_VARIABLE,
    COMMUNITY_PANEL_VARIABLE
}
