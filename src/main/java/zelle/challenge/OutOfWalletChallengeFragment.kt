/*
 * Shows a list of challenge options, sends option taps and the Done and Cancel buttons to an
 * injected presenter, and lets that presenter drive the screen back through the OutOfWalletView
 * callbacks. The presenter starts from three values stored in the fragment's arguments;
 * loadQuestions and retryLoading read the same bundle again later. Errors appear as dialogs whose
 * only exit is a button that reports back to the presenter. Some of these dialogs make a phone
 * number in their message tappable, which starts a call.
 */
package zelle.challenge

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.intent.DeviceSettings
import app.text.SpannableTextUtils.clickableSpan
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.ChallengeOption
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice
import com.dralevan.MobileBanking.data.model.zelleactivity.RequestConfirmation
import com.dralevan.MobileBanking.data.model.zelleactivity.outofwallet.OutOfWalletChallenge
import com.dralevan.MobileBanking.rdsn.BaseFragment
import javax.inject.Inject
import queryitems.QueryItemAdapter
import app.util3.HtmlUtils
import zelle.confirmation.ZelleConfirmationFragment

class OutOfWalletChallengeFragment : BaseFragment(), OutOfWalletView {

    /**
     * Must be set before onViewCreated calls start, or reading this lateinit property throws.
     */
    @Inject
    lateinit var presenter: OowChallengePresenter

    /**
     * Every tapped list item comes back through onChallengeOptionSelected.
     */
    private val adapter = QueryItemAdapter { listItem ->
        onChallengeOptionSelected(listItem)
    }

    companion object ChallengeFactory {
        /**
         * The bundle keys written here must match the ones read in onViewCreated, loadQuestions
         * and retryLoading, or those reads get null, false or 0.
         */
        fun newInstance(invoice: RequestConfirmation?, transaction: OutOfWalletChallenge?, accountId: String?,
                        inboundInvoice: InboundInvoice?, interruptFlow: Boolean, pendingInvoices: Int): OutOfWalletChallengeFragment {
            val fragment = OutOfWalletChallengeFragment()
            val bundle = Bundle()
            bundle.putParcelable("transaction", transaction)
            bundle.putParcelable("request_confirmation", invoice)
            bundle.putString("from_account", accountId)
            bundle.putParcelable("invoice_arg", inboundInvoice)
            bundle.putBoolean("interrupt_flow", interruptFlow)
            bundle.putInt("pending_invoices", pendingInvoices)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_oow_challenge, container, false)
    }

    /**
     * The setup calls go here and not earlier because they look views up through view, which is
     * only set once onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupButtons()
        val challenge = arguments?.getParcelable<OutOfWalletChallenge>("transaction")
        val confirmation = arguments?.getParcelable<RequestConfirmation>("request_confirmation")
        val accountId = arguments?.getString("from_account")
        presenter.start(challenge, confirmation, accountId)
    }

    override fun getTitle(): CharSequence {
        return getText(R.string.rtp_oow_splash_title)
    }

    /**
     * Always returns true after passing the press to the presenter, which decides where the screen
     * goes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    private fun onChallengeOptionSelected(item: ListItem2) {
        // Items that are not a ChallengeOption are ignored. After a selection the whole list is
        // redrawn so every row reflects the presenter's choice.
        if (item is ChallengeOption) {
            presenter.selectChallengeOption(item)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.recyclerview_challengequery)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.recyclerview_challengequery)?.adapter = adapter
    }

    private fun setupButtons() {
        // view!! throws if this runs when the fragment has no view. That cannot happen from
        // onViewCreated.
        view!!.findViewById<Button>(R.id.button_done).setOnClickListener {
            presenter.onDoneClicked()
        }

        view!!.findViewById<Button>(R.id.button_cancel).setOnClickListener {
            presenter.onCancelClicked()
        }
    }

    override fun showNoSecurityQuestionsError() {
        challengeView.showDialog(getString(R.string.zelle_challenge_failed_title),
                getString(R.string.zelle_no_security_questions),
                getString(com.dralevan.R.string.ok)
        ) { _, _ ->
            presenter.onErrorAcknowledged()
        }
    }

    /**
     * The second listener is null, so only one of the two buttons reaches the presenter, through
     * onCancelConfirmed.
     */
    override fun showCancelConfirmation() {
        challengeView.showConfirmOnUi(getString(R.string.zelle_cancel_identity_confirmation_title),
                getString(R.string.zelle_cancel_identity_confirmation_message),
                getString(R.string.zelle_cancel_identity_confirmation_cancel),
                getString(R.string.zelle_cancel_identity_confirmation_continue),
                { _, _ -> presenter.onCancelConfirmed() },
                null
        )
    }

    // Makes the phone number inside the text clickable, from its first to its last character.
    private fun buildPhoneNumberLink(text: String): SpannableString? {
        val phoneNumberStr = getString(R.string.zelle_phone_number)
        // Start is the first index of any character equal to the number's first character. End is
        // one past the last index of a character equal to its last one. Example: in "Call 555-0100
        // now" with number "555-0100", the first '5' is at 5 and the last '0' is at 12, so the
        // span covers 5 until 13. When no character matches, indexOfFirst gives -1 and end gives
        // 0.
        val startIndex = text.indexOfFirst { (it == phoneNumberStr.first()) }
        val endIndex = text.indexOfLast { (it == phoneNumberStr.last()) } + 1

        // Returns null when the fragment has no context. Every caller shown here already runs
        // inside context?.let.
        return context?.let {
            clickableSpan(text, false, HtmlUtils.resolveColorInt(it, com.dralevan.R.attr.textColorLink),
                    startIndex, endIndex, ::goToMakePhoneCall)
        }
    }

    override fun openAppSettings() {
        // When createIntent returns null, nothing opens.
        DeviceSettings.createIntent()?.let { startActivity(it) }
    }

    override fun showAccessBlockedError() {
        context?.let {
            // Not cancelable, so the dialog can only close through OK. This makes sure
            // presenter.onAccessBlockedAcknowledged runs.
            val dialog =
                    AlertDialog.Builder(it).setTitle(getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_title))
                            .setMessage(buildPhoneNumberLink(getString(com.dralevan.zelle.R.string.zelle_error_access_blocked_message)))
                            .setCancelable(false).setPositiveButton(getString(com.dralevan.R.string.ok)) { _, _ ->
                                presenter.onAccessBlockedAcknowledged()
                            }.show()
            // Without LinkMovementMethod the clickable span would not react to taps. The message
            // view is looked up only after show(), on the dialog that show() returned.
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun goToMakePhoneCall() {
        // Runs when the span built by buildPhoneNumberLink is tapped.
        challengeView.callAllyFrom(activity, getString(R.string.zelle_phone_number))
    }

    override fun showTimeExceededError() {
        context?.let {
            val dialog =
                    AlertDialog.Builder(it).setTitle(getString(R.string.rtp_error_time_exceeded))
                            .setMessage(buildPhoneNumberLink(getString(R.string.zelle_oow_timeout)))
                            .setCancelable(false).setPositiveButton(getString(com.dralevan.R.string.ok)) { _, _ ->
                                presenter.onTimeExceededAcknowledged()
                            }.show()
            // Same link handling as in showAccessBlockedError. It lets the phone number in the
            // timeout message start a call.
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun showSystemUnavailableError() {
        challengeView.showDialog(getString(R.string.zelle_system_unavailable_title),
                getString(R.string.zelle_system_unavailable_message),
                getString(com.dralevan.R.string.ok)
        ) { _, _ ->
            presenter.onErrorAcknowledged()
        }
    }

    override fun showChallengeFailedError() {
        context?.let {
            val dialog =
                    AlertDialog.Builder(it).setTitle(getString(R.string.zelle_challenge_failed_title))
                            .setMessage(buildPhoneNumberLink(getString(R.string.zelle_challenge_failed_message)))
                            .setPositiveButton(getString(com.dralevan.R.string.ok)) { _, _ ->
                                presenter.onChallengeFailedAcknowledged()
                            }.setCancelable(false).show()
            // Here setCancelable(false) comes after the button, yet the effect is the same: only
            // OK closes the dialog.
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun loadQuestions() {
        // This screen is popped first, so the confirmation fragment added next takes its place on
        // the back stack rather than sitting above it.
        challengeView.popBackStack()
        val factory = ZelleConfirmationFragment.Companion
        val confirmation = arguments?.getParcelable<RequestConfirmation>("request_confirmation")
        // The defaults false and 0 apply only when the fragment has no arguments at all.
        val interruptFlow = arguments?.getBoolean("interrupt_flow") ?: false
        val pendingInvoices = arguments?.getInt("pending_invoices") ?: 0
        challengeView.addFragment(factory.newInstance(confirmation, interruptFlow, pendingInvoices), true)
    }

    override fun showQueryItems(queryItems: ArrayList<ListItem2>) {
        // The list is replaced and then redrawn in full. This differs from updateQueryItem, which
        // hands a single item to the adapter.
        adapter.setItems(queryItems)
        adapter.notifyDataSetChanged()
    }

    override fun updateQueryItem(listItem: ListItem2?) {
        adapter.updateItem(listItem)
    }

    override fun setLoadingVisible() {
        challengeView.showProgress(false)
    }

    override fun dismissLoading() {
        challengeView.dismissProgress()
    }

    override fun enableDoneButton() {
        // Like setupButtons, this relies on view being present. The presenter must only call this,
        // and disableDoneButton, while the fragment has a view.
        view!!.findViewById<Button>(R.id.button_done).isEnabled = true
    }

    override fun disableDoneButton() {
        view!!.findViewById<Button>(R.id.button_done).isEnabled = false
    }

    // Leaves the flow, as the out-of-wallet splash screen does when it is closed.
    override fun closeChallenge() {
        activity?.finish()
    }

    // Starts the challenge again from the same arguments that onViewCreated reads.
    override fun retryLoading() {
        presenter.start(arguments?.getParcelable("transaction"),
                arguments?.getParcelable("request_confirmation"),
                arguments?.getString("from_account"))
    }

}
