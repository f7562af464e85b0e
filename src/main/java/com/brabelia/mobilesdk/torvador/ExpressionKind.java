/*
 * Two-way choice between EXPR and XLAT, with no attached data.
 */
package com.brabelia.mobilesdk.torvador;

public enum ExpressionKind {
    EXPR,
    XLAT
}
