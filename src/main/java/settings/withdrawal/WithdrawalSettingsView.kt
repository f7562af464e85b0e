package settings.withdrawal

import app.dialog2.LoadingView
import account5.UIBucket

/** The withdrawal-settings screen as its presenter drives it. */
interface WithdrawalSettingsView : LoadingView {
    fun showItems(items: MutableList<UIBucket>)
    fun setEditMode(editMode: Boolean)
}
