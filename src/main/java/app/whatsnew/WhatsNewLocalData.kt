/*
 * Record of one What's New item, which Gson maps field by field to JSON keys of the same names.
 */
package app.whatsnew

import com.google.gson.annotations.SerializedName

data class WhatsNewLocalData(
    @SerializedName("title")     var title: String?,
    @SerializedName("content")     var content: String?,
    @SerializedName("imgPath")     var imgPath: String?,
    @SerializedName("buttonTitle")     var buttonTitle: String?,
    @SerializedName("linkToPage")     var linkToPage: WhatsNewItemType,
    @SerializedName("customerType")     var customerType: CustomerType?,
    @SerializedName("id") var id: Int
)
