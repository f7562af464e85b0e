/*
 * Shows the screen that follows a confirmed token and points the user to pending payments or
 * requests. newInstance packs five strings into the arguments, and onCreate reads them back.
 * onViewCreated builds the header, buttons and list, then asks the presenter to load data for the
 * token; the presenter answers through the GoalsView methods, which fill in the screen. showEmpty
 * sets two flags from cached pending items on other tokens, and showItems, showTotals and
 * showSummary read them to hide buttons or text, so those results depend on showEmpty having run
 * first. Button handlers log an analytics action, then start another activity and finish this one,
 * or swap fragments.
 */
package accounts.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.clearBackStack
import app.assets.dismissDialog
import app.assets.hideKeyboard
import app.assets.setLoading
import app.assets.showFragment
import app.extensions.fromHtml2
import app.enroll.model.TokenType
import app.link.accounts.ChooseTokenFragment
import app.mapping.SessionState
import app.token.PendingPayment
import app.tracking2.AnalyticsTracker
import app.zelle.core.ZelleTextUtils
import app.zelle.presenter.RtpResponseMapper
import app.zelle.presenter.RtpStarter
import app.zelle.profile.ProfileTokensFragment
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import app.zelle.databinding.PendingPaymentsBinding as FragmentPendingPaymentsBinding
import javax.inject.Inject

/**
 * Owns the view binding and the list adapter, and acts as the GoalsView that the injected
 * presenter drives between openGoal in onViewCreated and detachView in onDestroyView.
 */
internal class ConfirmationFragment : TokenFlowFragment(), GoalsView {
    @Inject lateinit var cache: SessionState
    @Inject lateinit var presenter: GoalsNavigator
    @Inject lateinit var rtpStarter: RtpStarter
    @Inject lateinit var zelleActivitiesActivityStarter: RtpResponseMapper

    /**
     * Set only in onCreate from the arguments bundle and read by onViewCreated and the view
     * callbacks, so they must be set before the view is created.
     */
    private lateinit var tokenId: String
    private lateinit var tokenType: String
    private lateinit var tokenName: String
    private lateinit var accountName: String
    private lateinit var accountNickName: String
    /**
     * Only showEmpty sets these, and only ever to true; nothing resets them, so a later showEmpty
     * call can add a flag but never clear one.
     */
    private var hasPendingPayments = false
    private var hasPendingRequests = false

    /**
     * Set by whoever hosts this fragment; while it is null, taps on list rows do nothing.
     */
    var onAccountSelected: ((PendingPayment) -> Unit)? = null

    private val binding by viewBinding { fragment ->
        FragmentPendingPaymentsBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again if the
     * view is recreated; rows are supplied by showTotals.
     */
    private val paymentsAdapter = AccountsAdapter(object : GoalsListener {
        override fun onGoalSelected(account: PendingPayment) {
            onAccountSelected?.invoke(account)
        }
    })

    override val title: CharSequence get() = getString(R.string.confirmation)

    /**
     * The container is ignored because the binding is inflated from the fragment's own
     * layoutInflater.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLoading(true)

        // Starts the load whose results arrive later through showEmpty, showLoading, showItems,
        // showTotals and showSummary; it relies on tokenId and tokenType from onCreate.
        presenter.openGoal(tokenId, tokenType)
        AnalyticsTracker.getInstance().trackState(pageName, screenName, "")

        binding.headerText.text = getString(R.string.zelle_confirmation_all_set, tokenName)
        binding.sendRequestMoneyButton.setOnClickListener { onSendRequestHomeClick(it) }
        binding.addAnotherTokenButton.setOnClickListener { onAddContactInfoClick(it) }

        binding.pendingPaymentsList.layoutManager = LinearLayoutManager(view.context)
        binding.pendingPaymentsList.addItemDecoration(
            DividerItemDecoration(
                view.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.pendingPaymentsList.adapter = paymentsAdapter

        // Called after the setup, so the base class sees a fully wired view.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Undoes the openGoal call from onViewCreated, before the binding's views go away.
        presenter.detachView()
        dismissDialog()
        super.onDestroyView()
    }

    override fun showEmpty() {
        // request.displayValue is compared against the name, so for a phone token both are reduced
        // to digits first.
        // For example, "(555) 123-4567" becomes "5551234567"; any other token type is compared
        // exactly as given.
        val name = if (tokenType == TokenType.PHONE.value) {
            ZelleTextUtils.stripNonDigits(tokenName)
        } else {
            tokenName
        }

        // Look for pending items on the other tokens, not the one just confirmed
        for (request in cache.pendingRequests) {
            val value = if (tokenType == TokenType.PHONE.value) {
                ZelleTextUtils.stripNonDigits(request.displayValue)
            } else {
                request.displayValue
            }
            // The entry whose value equals the confirmed token is skipped. For example, if the
            // cache holds the confirmed phone with paymentCount 2 and an email with requestCount
            // 1, only hasPendingRequests becomes true.
            if (value != name) {
                if (request.paymentCount > 0) {
                    hasPendingPayments = true
                }

                if (request.requestCount > 0) {
                    hasPendingRequests = true
                }
            }
        }

        // Both flags give the combined message, and one flag gives its own. With the example
        // above, the text is enroll_other filled with pending_requests; with no flags it falls
        // back to confirmation_no_pending.
        binding.noPendingText.text = when {
            hasPendingPayments && hasPendingRequests -> getString(R.string.enroll_other, getString(R.string.pending_payments_request))
            hasPendingPayments -> getString(R.string.enroll_other, getString(R.string.pending_payments))
            hasPendingRequests -> getString(R.string.enroll_other, getString(R.string.pending_requests))
            else -> getString(R.string.confirmation_no_pending)
        }
    }

    /**
     * Layout for an account with nothing to list: the list, its header and the activity button are
     * hidden, and the footer names the account. showSummary reuses it when there are neither
     * payments nor requests.
     */
    override fun showLoading() {
        binding.pendingPaymentsList.isVisible = false
        binding.pendingFooterText.text = getString(R.string.confirmation_no_payments, accountNickName, accountName).fromHtml2()
        binding.paymentFromHeader.isVisible = false
        binding.viewZelleActivityButton.isVisible = false

        // Sends the user into the send-or-request flow through closeFlow.
        binding.viewSendMoneyAndPendingsButton.setOnClickListener { onSendRequestNoneClick(it) }
    }

    /**
     * Only the size of request is used; hasRequests decides whether the activity button offers
     * sending or whether the list header and button are hidden and the footer shows the
     * no-payments text.
     */
    override fun showItems(request: List<Any>, hasRequests: Boolean) {
        if (hasRequests) {

            binding.viewZelleActivityButton.text = getString(R.string.confirmation_send)
            binding.viewZelleActivityButton.setOnClickListener { onSendRequestAllClick(it) }

            // Hidden when showEmpty found pending items on other tokens.
            if (hasPendingPayments || hasPendingRequests) {
                binding.viewZelleActivityButton.isVisible = false
            }
        } else {
            binding.paymentFromHeader.isVisible = false
            binding.viewZelleActivityButton.isVisible = false
            binding.pendingFooterText.text = getString(R.string.confirmation_no_payments, accountNickName, accountName).fromHtml2()

            // With no pending items on other tokens, the message from showEmpty is hidden.
            if (!hasPendingPayments && !hasPendingRequests) {
                binding.noPendingText.isVisible = false
            }
        }

        // The size picks the plural form, so a list of 1 and a list of 3 give different labels.
        binding.sendRequestMoneyButton.text = resources.getQuantityString(R.plurals.view_pending_request, request.size)
        binding.sendRequestMoneyButton.setOnClickListener { onEnrollClick(it) }
    }

    /**
     * Fills the list and sizes the footer and header texts by the number of payments; for example,
     * 2 payments picks the plural forms of confirmation_payments and payments_from.
     */
    override fun showTotals(payments: List<PendingPayment>) {
        paymentsAdapter.setItems(payments)

        // Opens the activity screen at position 1, as onActivitiesOneClick does.
        binding.viewZelleActivityButton.setOnClickListener { onActivitiesTwoClick(it) }
        binding.pendingFooterText.text = resources.getQuantityString(
            R.plurals.confirmation_payments,
            payments.size,
            accountNickName,
            accountName
        )
        binding.paymentFromHeader.text = resources.getQuantityText(R.plurals.payments_from, payments.size)
        if (!hasPendingPayments && !hasPendingRequests) {
            binding.noPendingText.isVisible = false
        }
    }

    /**
     * The four ifs test each combination of hasPayments and hasRequests exactly once, so exactly
     * one branch runs. The back button is shown and the add-token button hidden in every case.
     */
    override fun showSummary(hasRequests: Boolean, requestCount: Int, hasPayments: Boolean, paymentCount: Int) {
        binding.backToProfileButton.visibility = View.VISIBLE
        binding.backToProfileButton.setOnClickListener { onBackClick(it) }

        binding.addAnotherTokenButton.visibility = View.GONE
        if (hasPayments && hasRequests) {
            binding.sendRequestMoneyButton.visibility = View.GONE
            binding.viewSendMoneyAndPendingsButton.visibility = View.VISIBLE
            binding.viewSendMoneyAndPendingsButton.setOnClickListener { onViewZelleActivityClick(it) }

            // The label counts the pending requests, so requestCount 1 and 4 give different plural
            // forms.
            binding.viewSendMoneyAndPendingsButton.text = resources.getQuantityString(R.plurals.view_pending_request, requestCount)
            binding.viewSendMoneyAndPendingsButton.setOnClickListener { onViewPaymentsClick(it) }

            binding.viewZelleActivityButton.text = getString(R.string.confirmation_send)
            binding.viewZelleActivityButton.setOnClickListener { onSendOrRequestClick(it) }
            // Same rule as in showItems: pending items on other tokens hide the activity button.
            if (hasPendingPayments || hasPendingRequests) {
                binding.viewZelleActivityButton.isVisible = false
            }
        }

        if (hasPayments && !hasRequests) {
            binding.sendRequestMoneyButton.visibility = View.GONE
            binding.viewSendMoneyAndPendingsButton.visibility = View.VISIBLE
            binding.viewSendMoneyAndPendingsButton.setOnClickListener { onSendRequestNoPaymentsClick(it) }

            binding.viewSendMoneyAndPendingsButton.text = getString(R.string.confirmation_send)
            binding.viewZelleActivityButton.setOnClickListener { onActivitiesOneClick(it) }
        }

        if (hasRequests && !hasPayments) {
            binding.sendRequestMoneyButton.visibility = View.GONE
            binding.viewZelleActivityButton.text = resources.getQuantityString(R.plurals.view_pending_request, requestCount)
            binding.viewZelleActivityButton.setOnClickListener { onViewPendingRequestsClick(it) }

            binding.pendingFooterText.text = getString(R.string.confirmation_no_payments, accountNickName, accountName).fromHtml2()
            // With nothing pending on other tokens, the message from showEmpty is blanked, not
            // hidden.
            if (!hasPendingRequests && !hasPendingPayments) {
                binding.noPendingText.text = ""
            }
        }

        if (!hasPayments && !hasRequests) {
            // Starts from the empty-account layout, then relabels the buttons on top of it.
            showLoading()
            binding.sendRequestMoneyButton.visibility = View.GONE
            binding.viewZelleActivityButton.text = getString(R.string.confirmation_send)
            binding.viewZelleActivityButton.setOnClickListener { onSendRequestFallbackClick(it) }

            binding.viewSendMoneyAndPendingsButton.visibility = View.VISIBLE
            binding.viewSendMoneyAndPendingsButton.text = getString(R.string.confirmation_send)
        }
    }

    private fun onViewPendingRequestsClick(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "View Pending Requests")
        // Opens the activity screen at position 0 and finishes the host, so Back does not return
        // here.
        zelleActivitiesActivityStarter.startZelleActivityAt(requireContext(), true, 0)
        activity?.finish()
    }

    private fun onViewPaymentsClick(view: View) {
        // Logs the button's current label, which showSummary set to the plural pending-request
        // text.
        AnalyticsTracker.getInstance().trackActionOnPage(
            pageName, screenName, "",
            binding.viewSendMoneyAndPendingsButton.text.toString()
        )
        zelleActivitiesActivityStarter.startZelleActivityAt(requireContext(), true, 0)
        activity?.finish()
    }

    private fun onViewZelleActivityClick(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "View Zelle Activity")
        closeFlow()
    }

    private fun onSendOrRequestClick(view: View) {
        closeFlow()
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Send or Request Money")
    }

    private fun onActivitiesOneClick(view: View) {
        // Position 1 here, unlike the 0 used by the two pending-request handlers.
        zelleActivitiesActivityStarter.startZelleActivityAt(requireContext(), true, 1)
        activity?.finish()
    }

    private fun onActivitiesTwoClick(view: View) {
        zelleActivitiesActivityStarter.startZelleActivityAt(requireContext(), true, 1)
        activity?.finish()
    }

    private fun onSendRequestAllClick(view: View) {
        closeFlow()
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Send or Request Money")
    }

    private fun onSendRequestHomeClick(view: View) {
        closeFlow()
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Send or Request Money")
    }

    private fun onSendRequestNoneClick(view: View) {
        closeFlow()
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Send or Request Money")
    }

    private fun onSendRequestNoPaymentsClick(view: View) {
        closeFlow()
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Send or Request Money")
    }

    private fun onSendRequestFallbackClick(view: View) {
        closeFlow()
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Send or Request Money")
    }

    private fun onEnrollClick(view: View) {
        // Unlike the other starters, this call passes no position.
        zelleActivitiesActivityStarter.startZelleActivity(requireContext(), true)
        activity?.finish()
    }

    /**
     * Shared by every send-or-request handler. When the fragment has no context, for example after
     * it is detached, it neither starts the flow nor finishes the host.
     */
    private fun closeFlow() {
        context?.let {
            rtpStarter.start(it)
            activity?.finish()
        }
    }

    private fun onBackClick(view: View) {
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Back to Zelle Profile")
        // The analytics action is logged even when there is no host activity to navigate in.
        val activity = activity ?: return
        activity.hideKeyboard(view)

        // The profile takes the place of the flow that led here, so that Back from it leaves as from the first profile.
        activity.clearBackStack()
        showFragment(activity, ProfileTokensFragment.create(), false)
    }

    /**
     * Pops the current back-stack entry first, so ChooseTokenFragment is shown in its place.
     * Analytics is logged after the navigation calls.
     */
    private fun onAddContactInfoClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
        showFragment(activity, ChooseTokenFragment.newInstance(true), false)
        AnalyticsTracker.getInstance().trackActionOnPage(pageName, screenName, "", "Add More Contact Info")
    }

    private val pageName: String
        get() = "Confirmation"

    /**
     * Every analytics call from this screen reports enrollment on a first run and the profile
     * otherwise, based on cache.isFirstRun.
     */
    private val screenName: String
        get() = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an arguments bundle the method returns early and leaves the lateinit fields
        // unset; newInstance always supplies one.
        val args = arguments ?: return
        // A missing key throws at once, which keeps a null from reaching the lateinit fields.
        tokenId = args.getString(ARG_TOKEN_ID) ?: throw IllegalArgumentException("Required value was null.")
        tokenType = args.getString(ARG_TOKEN_TYPE) ?: throw IllegalArgumentException("Required value was null.")
        tokenName = args.getString(ARG_TOKEN_NAME) ?: throw IllegalArgumentException("Required value was null.")
        accountName = args.getString(ARG_ACCOUNT_NAME) ?: throw IllegalArgumentException("Required value was null.")
        accountNickName = args.getString(ARG_ACCOUNT_NICK_NAME) ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * These keys are written by newInstance and read by onCreate, so both sides must use the same
     * constant.
     */
    companion object Factory {
        private const val ARG_TOKEN_ID = "TOKEN_ID"
        private const val ARG_TOKEN_TYPE = "TOKEN_TYPE"
        private const val ARG_TOKEN_NAME = "TOKEN_NAME"
        private const val ARG_ACCOUNT_NAME = "ACCOUNT_NAME"
        private const val ARG_ACCOUNT_NICK_NAME = "ACCOUNT_NICK_NAME"

        /**
         * Stores the values in arguments rather than fields, so they come back through onCreate
         * when the fragment is recreated.
         */
        fun newInstance(tokenId: String, tokenType: String, tokenName: String, accountName: String, accountNickName: String) = ConfirmationFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TOKEN_ID, tokenId)
                putString(ARG_TOKEN_TYPE, tokenType)
                putString(ARG_TOKEN_NAME, tokenName)
                putString(ARG_ACCOUNT_NAME, accountName)
                putString(ARG_ACCOUNT_NICK_NAME, accountNickName)
            }
        }
    }
}
