/*
 * Shows the out-of-wallet identity splash screen and acts as the view for a presenter. The start
 * button asks the presenter to start, and the presenter calls back into the navigation, dialog,
 * progress and close methods below. The arguments Bundle, filled by newInstance, supplies the ids
 * handed to the presenter in onViewCreated and the values forwarded to the challenge fragment in
 * navigateToChallenge. Back presses go through the presenter, which shows a cancel confirmation.
 * Confirming it leads to the access-blocked dialog, whose OK button opens a device settings
 * intent.
 */
package app.zelle.oow

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.intent.DeviceSettings
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallenge
import com.dralevan.MobileBanking.rdsn.BaseFragment
import javax.inject.Inject
import zelle.challenge.OutOfWalletChallengeFragment

class OutOfWalletFragment : BaseFragment(), OutOfWalletView {

    /**
     * Declared lateinit, so reading it before injection has run throws; onViewCreated and every
     * callback rely on that injection.
     */
    @Inject
    lateinit var presenter: OutOfWalletPresenterContract

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(
            R.layout.fragment_oow_splash,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because setupStartButton reads the fragment's
        // view, which is only set once onCreateView has returned.
        setupStartButton()
        // The service id is read from its own key, separate from the Boolean stored under
        // "interrupt_flow".
        presenter.setParams(
            fromAccountId = arguments?.getString("from_account_id"),
            referenceId = arguments?.getString("reference_id"),
            interruptFlow = arguments?.getString("service_id")
        )
    }

    override fun onBackPressed(): Boolean {
        // Back does not close directly: the presenter answers with showCancelConfirmation.
        presenter.onCancelRequested()
        return true
    }

    override fun getTitle(): CharSequence {
        return getText(R.string.rtp_oow_splash_title)
    }

    override fun navigateToChallenge(
        challenge: OutOfWalletChallenge?,
        fromAccountId: String?
    ) {
        challengeView.prepareForNavigation()

        val requestConfirmation = arguments?.getParcelable<RequestConfirmation>(
            "request_confirmation"
        )

        val invoice =
            arguments?.getParcelable<InboundInvoice>("invoice_arg")

        // A missing key and null arguments both give false; pending_invoices likewise falls back
        // to 0.
        val interruptFlow = arguments?.getBoolean("interrupt_flow") ?: false

        val pendingInvoices = arguments?.getInt("pending_invoices") ?: 0

        // The challenge and account id come from the presenter's risk response, and the other
        // values come from this fragment's own Bundle as written by newInstance.
        challengeView.addFragment(
            OutOfWalletChallengeFragment.newInstance(
                requestConfirmation,
                challenge,
                fromAccountId,
                invoice,
                interruptFlow,
                pendingInvoices
            ), true
        )
    }

    override fun showNoSecurityQuestionsDialog() {
        val title = getString(R.string.zelle_challenge_failed_title)
        val message = getString(R.string.zelle_no_security_questions)
        // The only listener given closes the screen through presenter.onCloseRequested, which
        // finishes the activity.
        challengeView.showDialog(
            title,
            message,
            null,
            { _, _ ->
                presenter.onCloseRequested()
            }
        )
    }

    override fun showCancelConfirmation() {
        // Confirming does not close the screen; it goes through presenter.onAccessBlocked to
        // showAccessBlockedDialog.
        challengeView.showConfirmOnUi(
            getString(R.string.zelle_cancel_identity_confirmation_title),
            getString(R.string.zelle_cancel_identity_confirmation_message),
            getString(R.string.zelle_cancel_identity_confirmation_cancel),
            getString(R.string.zelle_cancel_identity_confirmation_continue),
            { _, _ -> presenter.onAccessBlocked() },
            null
        )
    }

    override fun launchIntent() {
        // createIntent may return null, and then nothing is started.
        DeviceSettings.SnapshotIntentFactory.createIntent()?.apply {
            startActivity(this)
        }
    }

    override fun showAccessBlockedDialog() {
        // Shows no dialog while the fragment has no context.
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_title))
                .setMessage(
                    getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_message)
                )
                .setCancelable(false)
                .setPositiveButton(getString(com.dralevan.R.string.ok)) { _, _ ->
                    presenter.onOpenSettings()
                }
                .show()
                .apply {
                    // The message TextView exists only after show() has built the dialog. Its link
                    // movement method makes links in the message clickable. Because the dialog is
                    // not cancelable, the OK button, which opens settings through the presenter,
                    // is the only way out.
                    findViewById<TextView>(android.R.id.message)?.movementMethod =
                        LinkMovementMethod.getInstance()
                }
        }
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun showProgress() {
        challengeView.showProgressBar()
    }

    override fun hideProgress() {
        challengeView.hideProgressBar()
    }

    override fun usesDefaultBehavior() = false

    private fun setupStartButton() {
        (view?.findViewById<View>(R.id.button_oow_start) as Button).setOnClickListener {
            presenter.onStart()
        }
    }

    companion object Factory {

        fun newInstance(
            requestConfirmation: RequestConfirmation,
            transactionToken: String?,
            timestamp: String?,
            serviceId: String?,
            invoice: InboundInvoice?,
            interruptFlow: Boolean,
            pendingInvoices: Int
        ) = OutOfWalletFragment().apply {
            // The service id and the Boolean interrupt flag are kept under separate keys so both
            // values remain in the Bundle.
            arguments = Bundle().apply {
                // Read back under the same key in navigateToChallenge.
                putParcelable("request_confirmation", requestConfirmation)
                // The argument names differ from the keys: transactionToken is stored as the
                // from-account id, timestamp as the reference id and serviceId under
                // "service_id".
                putString("from_account_id", transactionToken)
                putString("reference_id", timestamp)
                putString("service_id", serviceId)
                // A null invoice is stored as null and read back as null.
                putParcelable("invoice_arg", invoice)
                putBoolean("interrupt_flow", interruptFlow)
                putInt("pending_invoices", pendingInvoices)
            }
        }

    }
}
