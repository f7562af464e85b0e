package forms

import forms3.FormCategory

/** Keeps the form categories fetched once, for the app's lifetime. */
class FormsCache {
    var categories: List<FormCategory>? = null
        private set

    fun cacheCategories(categories: List<FormCategory>) {
        this.categories = categories
    }
}
