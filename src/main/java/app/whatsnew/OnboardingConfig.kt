package app.whatsnew

import com.google.gson.annotations.SerializedName

/**
 * The what's-new pages bundled with the app (res/raw/whatsnew.json).
 */
data class OnboardingConfig(
    @SerializedName("whatsNewLocalData") var whatsNewLocalData: List<WhatsNewLocalData>?
)
