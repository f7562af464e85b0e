/*
 * Gson model of one banner entry in the target response, with each field's serialized name
 * matching its JSON key. All fields are nullable, so explicit JSON nulls pass through. A null rank
 * is placed last by toAdobeBanner.
 */
package app.adobe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdobeBannerItem(
    @Expose
    @SerializedName("_id")
    val id: String? = "",

    @Expose
    @SerializedName("offerType")
    val offerType: String? = "",

    @Expose
    @SerializedName("title")
    val title: String? = "",

    @Expose
    @SerializedName("accessibilityTitle")
    val accessibilityTitle: String? = "",

    @Expose
    @SerializedName("description")
    val description: String? = "",

    @Expose
    @SerializedName("iconName")
    val iconName: String? = "",

    @Expose
    @SerializedName("ctaLabel")
    val ctaLabel: String? = "",

    @Expose
    @SerializedName("ctaHref")
    val ctaHref: String? = "",

    @Expose
    @SerializedName("ctaNewTab")
    val ctaNewTab: Boolean? = false,

    @Expose
    @SerializedName("rank")
    var rank: Int? = 0
)
