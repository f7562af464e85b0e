/*
 * Tells the edit screen to render, switch to manage, or close.
 */
package booster.edit

sealed class BoosterEditStatus {
    object Editable : BoosterEditStatus()
    object Deleted : BoosterEditStatus()
    object Manage : BoosterEditStatus()
}
