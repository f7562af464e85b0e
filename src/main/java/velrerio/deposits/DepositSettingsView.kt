/*
 * These are the display calls a deposit-settings presenter makes, added to those of LoadingView:
 * buckets, the total and its color, the remaining allocation, and visibility and enabled toggles.
 */
package velrerio.deposits

import app.dialog2.LoadingView
import account5.UIBucket

/** The deposit-settings screen as its presenter drives it. */
interface DepositSettingsView : LoadingView {
    fun showBuckets(items: List<UIBucket>)
    fun showTotal(total: Int, color: Int)
    fun showRemainingAllocation(remaining: Int)
    fun setSaveButtonVisible(visible: Boolean)
    fun setEditingEnabled(enabled: Boolean)
    fun hideKeyboard()
    fun setUpdateSettingsVisible(visible: Boolean)
}
