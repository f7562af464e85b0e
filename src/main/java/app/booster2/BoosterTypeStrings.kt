/*
 * Extension functions map a booster type's value to its name, icon and description resources, and
 * resolve the two strings against the given Resources.
 */
package app.booster2

import account5.boosterDescriptionRes
import account5.boosterIconRes
import account5.boosterNameRes
import android.content.res.Resources
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

fun BoosterTypeId.getBoosterTitle(resources: Resources): String {
    val stringRes = boosterNameRes(value)
    // A resource id of 0 means no name is known, so the function returns empty text instead of
    // calling getString with an invalid id.
    return if (stringRes == 0) "" else resources.getString(stringRes)
}

/**
 * The icon id is returned as it is, including 0, with no fallback.
 */
fun BoosterTypeId.getBoosterIconRes(): Int {
    return boosterIconRes(value)
}

fun BoosterTypeId.getBoosterDescription(resources: Resources): String {
    val stringRes = boosterDescriptionRes(value)
    return if (stringRes == 0) "" else resources.getString(stringRes)
}
