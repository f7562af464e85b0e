/*
 * Builds the intent that opens the EAV screen, with a Parcelable account record and a section
 * string as extras. Either may be null, in which case putExtra stores null under its key.
 */
package app.intent

import android.content.Intent
import android.os.Parcelable
import app.routing.ScreenRouter
import kotlinx.parcelize.Parcelize

object EavNavigator {

    fun createEavIntent(
        account: AccountIntentExtra?,
        section: String?
    ): Intent? {
        return ScreenRouter.createIntent("com.dralevan.eav.ui.EavActivity")?.apply {
            putExtra("account", account)
            putExtra("section", section)
        }
    }

    @Parcelize
    data class AccountIntentExtra(
        val accountRef: String,
        val referenceId: String,
        val runId: String?,
        val bankName: String,
        val accountNumber: String,
        val routingNumber: String,
        val accountType: String,
        val onlineVerifyEnabled: Boolean,
        val trialDepositVerifyEnabled: Boolean
    ) : Parcelable
}
