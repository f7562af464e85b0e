/*
 * Process-wide holder of the shortcut awaiting handling. A shortcut is pending only when it is set
 * to something other than ACTIVITY_UNKNOWN and suppression is off.
 */
package com.dralevan.lib_shortcuts

object ShortcutState {

    var isSuppressed: Boolean = false
    var currentShortcut: AppShortcutType = AppShortcutType.ACTIVITY_UNKNOWN
    var shortcutPaths: HashMap<String, String>? = null

    fun hasPendingShortcut(): Boolean {
        return currentShortcut != AppShortcutType.ACTIVITY_UNKNOWN && !isSuppressed
    }
}
