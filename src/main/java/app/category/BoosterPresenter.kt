package app.category

import account5.BucketCategory

/**
 * The category picker's presenter, as SelectCategoryFragment drives it (written from its callers).
 */
interface BoosterPresenter {
    fun loadCategories()
    fun onCategoryClicked(category: BucketCategory)
    fun dispose()
}
