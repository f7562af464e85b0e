package intents

import android.content.Intent
import android.net.Uri

/**
 * The intent that a deep link received on the splash opens: the prospect (non-customer) flow.
 * An app link's target URI (isLoginActionReason) is handed on as FACEBOOK_TARGET_URI, which the
 * prospect screen reads; with shouldOpenLogin the flow starts a fresh task over the splash.
 */
object ExceptionRule {
    private const val PROSPECT = "com.dralevan.prospect.ProspectMainActivity"

    fun createIntent(uri: Uri?, shouldOpenLogin: Boolean, isLoginActionReason: Boolean): Intent? =
        Intent().setClassName("com.dralevan.MobileBanking", PROSPECT).apply {
            data = uri
            if (isLoginActionReason) {
                putExtra("FACEBOOK_TARGET_URI", uri)
            }
            if (shouldOpenLogin) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
}
