package app.shortcut

import android.app.Activity

/**
 * What a resolved app shortcut does: opens its screen from the given activity.
 */
interface ShortcutActivityHandler {
    fun launch(activity: Activity)
}
