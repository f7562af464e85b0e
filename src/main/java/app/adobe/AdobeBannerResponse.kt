/*
 * Gson model of the target response body, which holds the optional banner object. equals and
 * hashCode depend only on that banner, so responses with equal items compare equal.
 */
package app.adobe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AdobeBannerResponse {
    @Expose
    @SerializedName("banner")
    var banner: AdobeBannerItem? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdobeBannerResponse) return false

        if (banner != other.banner) return false

        return true
    }

    override fun hashCode(): Int {
        return banner?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AdobeBannerResponse(banner=$banner)"
    }

}
