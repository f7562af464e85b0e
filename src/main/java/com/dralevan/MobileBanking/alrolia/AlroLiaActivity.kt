/*
 * Shows the secure-messages screen and turns the fragment's listener calls into navigation.
 * Enrollment and bank messages open BankMessagesActivity, and enrollment also closes this screen.
 * Credit card messages go through a confirmation dialog. Confirming shows progress and asks
 * CreditCardSsoLoader for the service-request-history page, with this activity as its callback.
 * The answer arrives in onUrlReady or onError2, and each dismisses the progress first. Invest
 * messages open an email composer addressed to a configured address.
 */
package com.dralevan.MobileBanking.alrolia

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.sso.CreditCardSsoLoader
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.creditcard.CreditCardActivity
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity

class AlroLiaActivity : RDSNBaseActivity(), AlroLiaFragment.AlroLiaListener,
    CreditCardSsoLoader.Callback2 {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackNavigation()
        setTitleIfNotEmpty(getString(R.string.secure_messages))
        addFragment(AlroLiaFragment(), false)
        AnalyticsTracker.getInstance().trackState("Secure Messages", "Secure Messages", "")
    }

    override fun openMessagesEnrollment() {
        val intent = Intent(this, BankMessagesActivity::class.java)
        startActivity(intent)
        // Finishing here removes this screen from the back stack, so back from enrollment does not
        // return to the menu; openBankMessages keeps it.
        finish()
    }

    override fun openCreditCardMessages() {
        val activity: AlroLiaActivity = this
        // Confirm starts the single sign-on load; cancel only records the choice and closes the
        // dialog.
        showDialogOnUi(
            getString(R.string.activity_credit_card_dialog_title),
            getString(R.string.activity_credit_card_dialog_message),
            getString(R.string.credit_card_account_button_1),
            getString(R.string.cancel),
            { dialog, which -> onCreditCardConfirmed(activity, dialog, which) },
            { dialog, which -> onCreditCardCancelled(dialog, which) }
        )
    }

    private fun onCreditCardConfirmed(activity: AlroLiaActivity, dialog: DialogInterface, which: Int) {
        AnalyticsTracker.getInstance().trackActionOnPage("Secure Messages", "Secure Messages", "", "Go to Credit Card Servicing")
        activity.openServiceRequestHistory()
    }

    private fun onCreditCardCancelled(dialog: DialogInterface, which: Int) {
        AnalyticsTracker.getInstance().trackActionOnPage("Secure Messages", "Secure Messages", "", "Cancel")
        dialog.cancel()
    }

    private fun openServiceRequestHistory() {
        showProgress(false)
        // The activity serves both as context and as the Callback2 that receives the result for
        // the requested path.
        CreditCardSsoLoader(this, "Secure Messages").loadSsoUrl(
            this,
            "/ViewServiceRequestsHistory.do"
        )
    }

    override fun onError2(response: Throwable) {
        dismissProgress()
        // Every failure shows the same system-unavailable dialog; the throwable is not inspected.
        showErrorDialogWithIcon(
            getString(R.string.receive_money_system_unavailable),
            getString(R.string.receive_money_system_unavailable_message),
            null,
            true,
            this
        )
    }

    override fun onUrlReady(response: String) {
        dismissProgress()
        val intent = Intent(this, CreditCardActivity::class.java)
        intent.putExtra("title", getString(R.string.activity_credit_card_title))
        // The loader's response string is passed on unchanged as the html_content extra, and this
        // screen stays beneath CreditCardActivity.
        intent.putExtra("html_content", response)
        startActivity(intent)
    }

    override fun openInvestMessages() {
        AnalyticsTracker.getInstance()
            .trackActionOnPage("Secure Messages", "Secure Messages", "", "Invest")
        Intent(Intent.ACTION_SENDTO)
            .addFlags(intentFlags)
            .apply { type = "*/*" }
            .apply { data = Uri.parse("mailto:") }
            .apply {
                putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(getString(R.string.invest_messages_email_id))
                )
            }
            .run {
                // resolveActivity returns null when no installed app handles the mailto intent.
                // Starting it anyway would throw ActivityNotFoundException, so a message dialog is
                // shown instead.
                if (resolveActivity(packageManager) != null) {
                    startActivityForResult(this, 123)
                } else {
                    showDialogOnUi(
                        "",
                        getString(R.string.no_matching_email_apps),
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
    }

    override fun openBankMessages() =
        Intent(this, BankMessagesActivity::class.java).run(::startActivity)

    /**
     * NO_HISTORY drops the mail app's activity once the user leaves it, and NEW_DOCUMENT with
     * MULTIPLE_TASK opens it in a new task each time. The getter rebuilds the value on every read.
     */
    private val intentFlags
        get() = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
}
