/*
 * Defines the closed set of row models that one list can mix. Each row pairs its data with a fixed
 * ItemType, whose integer value identifies the kind of row through the shared
 * app.ui.recycler.ListItem2 contract.
 */
package listitems

import forms3.FormItem
import app.banners.BannerData

/**
 * List item types that can be mixed in a single adapter.
 */
sealed interface ListItem2: app.ui.recycler.ListItem2 {

    /**
     * The values run from 0 to 4 and each is unique, so a new kind of row needs an unused value.
     */
    enum class ItemType(override val value: Int) : app.ui.recycler.ListItem2.Type {
        INFO_TEXT(0),
        HEADER(1),
        CATEGORY_SPINNER(2),
        FORM_CLICK(3),
        ADOBE_BANNER_ITEM(4)
    }

    data class InfoTextItem(val text: String) : ListItem2 {
        override val type = ItemType.INFO_TEXT
    }

    data class HeaderItem(val headerText: String) : ListItem2 {
        override val type = ItemType.HEADER
    }

    /**
     * position is a var, so changing it after creation also changes this item's equals and
     * hashCode; it starts at 0.
     */
    data class CategorySpinnerItem(
            val selections: List<String>,
            var position: Int = 0) : ListItem2 {
        override val type = ItemType.CATEGORY_SPINNER
    }

    data class FormClickItem(
            val title: String,
            val formItem: FormItem
    ) : ListItem2 {
        override val type = ItemType.FORM_CLICK
    }

    data class AdobeBannerItem(val teaser: BannerData?) : ListItem2 {
        override val type = ItemType.ADOBE_BANNER_ITEM
    }
}
