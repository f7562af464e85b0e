/*
 * Describes one shortcut task as Gson reads it from the shortcuts JSON, mapping each JSON key by
 * its SerializedName. @Keep keeps the class and its fields through shrinking, so reflective
 * parsing still finds them. getImageResourceId turns the textual imageResource into a resource id
 * for the shortcut icon.
 */
package com.dralevan.lib_shortcuts.model

import accounttype.AccountCategory
import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskModel(
    @SerializedName("title")
    val title: String,

    @SerializedName("imageResource")
    val imageResource: String,

    @SerializedName("type")
    val type: AccountCategory,

    @SerializedName("uid")
    val uid: Int = 0,

    @SerializedName("isDefault")
    var isDefault: Boolean = false,

    @SerializedName("investOnlyDefault")
    val isInvestDefault: Boolean = false
) {
    // flag for user changes
    var userDefault: Boolean = false

    /**
     * For example, "R.drawable.ic_pay" splits into ["R", "drawable", "ic_pay"] and becomes
     * getIdentifier("ic_pay", "drawable", packageName). The lookup returns 0 when no such resource
     * exists, and a value with fewer than three parts throws.
     */
    fun getImageResourceId(context: Context): Int {
        // imageResource is dot-separated: the second part is the resource type, the third its name
        val parts = imageResource.split("\\.".toRegex()).toTypedArray()
        return context.resources.getIdentifier(
            parts[2],
            parts[1],
            context.packageName
        )
    }
}
