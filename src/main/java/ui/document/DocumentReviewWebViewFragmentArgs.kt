/*
 * Carries one required web URL navigation argument, written to a Bundle under a fixed key by
 * toBundle and rebuilt from a Bundle by fromBundle.
 */
package ui.document

import android.os.Bundle
import androidx.navigation.NavArgs

data class DocumentReviewWebViewFragmentArgs(val allyExtraWebUrl: String) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("ally.extra.webUrl", this.allyExtraWebUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentReviewWebViewFragmentArgs {
            bundle.setClassLoader(DocumentReviewWebViewFragmentArgs::class.java.getClassLoader())
            val __ally_extra_webUrl : String
            // An absent key and a key holding null both throw IllegalArgumentException, each with
            // its own message, so the result always has a non-null URL.
            if (bundle.containsKey("ally.extra.webUrl")) {
                __ally_extra_webUrl = bundle.getString("ally.extra.webUrl") ?: 
                        throw IllegalArgumentException("Argument \"ally.extra.webUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ally.extra.webUrl\" is missing and does not have an android:defaultValue")
            }
            return DocumentReviewWebViewFragmentArgs(__ally_extra_webUrl)
        }
    }
}
