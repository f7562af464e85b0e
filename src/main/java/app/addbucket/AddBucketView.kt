/*
 * Lists the screen actions AddBucketPresenter drives: enabling Next, checking and inserting
 * categories, hints, outage and content visibility, and finishing the screen. It extends
 * CoroutineScreen.
 */
package app.addbucket

import account5.BucketCategory
import ui.errors.CoroutineScreen

/**
 * The add-buckets screen, as AddBucketPresenter drives it (written from AddBucketFragment).
 */
interface AddBucketView : CoroutineScreen {
    fun setNextEnabled(enabled: Boolean)
    fun onBucketChecked(position: Int, add: Boolean)
    fun showBucketCategories(items: List<BucketCategory>)
    fun openCategoryNameInput()
    fun setOutageVisible(visible: Boolean)
    fun goToJalbeRo()
    fun finishScreen()
    fun insertItem(position: Int, item: BucketCategory)
    fun showHint(message: String)
    fun setContentVisibility(visible: Boolean)
}
