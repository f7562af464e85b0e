package app.category

import account5.BucketCategory
import ui.errors.CoroutineScreen

/**
 * The category picker's screen, as CategoryPresenter drives it (written from its callers).
 */
interface AccountLayoutBinding : CoroutineScreen {
    fun showCategories(items: List<BucketCategory>)
    fun returnCategory(category: BucketCategory)
}
