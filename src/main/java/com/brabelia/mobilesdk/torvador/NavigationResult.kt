/*
 * Navigation outcomes with codes 0 to 5; fromCode returns null for any other code.
 */
package com.brabelia.mobilesdk.torvador

internal enum class NavigationResult(val code: Int) {
    OK(0),
    SAVE(1),
    FWD(2),
    LOOP_FWD(3),
    BI_DIR(4),
    NONE(5);

    companion object {
        fun fromCode(code: Int): NavigationResult? = values().firstOrNull { it.code == code }
    }
}
