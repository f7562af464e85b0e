package app.resources

import androidx.annotation.ColorRes

/** Quantity strings of the resources. */
interface ResourceProviderBase {
    fun getQuantityString(id: Int, quantity: Int, arguments: Array<Any?>): String
}

/** Colors of the resources, and the theme's link color. */
interface ResourceProviderContract {
    fun getColor(@ColorRes id: Int): Int

    fun getLinkColor(@ColorRes id: Int): Int
}
