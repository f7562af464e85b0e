/*
 * Shows an outage or ineligibility page chosen by the reason that newInstance stores under the
 * OUTAGE_TYPE argument. onViewCreated picks one custom view for the reason, adds it to the
 * binding's scroll view and sets the page title. Two restricted reasons also turn on the options
 * menu in onCreate. Clicks from the added views come back as OutageAction values to
 * handleViewAction, which starts a session, calls the presenter's bank contact number or opens
 * ZelleTokenTypeDialog. For the no-payees reason, the content comes from
 * OutagePresenter.loadTokens through onPayeesLoaded.
 */
package app.zelle.outage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import app.view.token.CallUsBannerView
import app.view.token.CallUsButtonView
import app.view.token.CallUsPanelView
import app.view.token.ExploreCallView
import app.view.token.RestrictedHoldView
import app.view.token.TokenListView
import app.view.token.UnavailableView
import app.wealth.presentation.ZelleTokenTypeDialog
import app.zelle.core.ZelleTextUtils
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.SessionListener
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.zelle.R
import app.zelle.databinding.OutageBinding as FragmentOutageBinding
import javax.inject.Inject

class OutageFragment : TokenFlowFragment(), PayeeListListener {

    @Inject
    lateinit var presenter: OutagePresenter

    @Inject
    lateinit var navigator: SessionListener

    private val binding by viewBinding { FragmentOutageBinding.inflate(layoutInflater) }

    /**
     * Set in onViewCreated. Reading title before then throws, because the lateinit property is
     * still uninitialised.
     */
    private lateinit var pageTitle: String

    override val title: CharSequence get() {
        return pageTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before the host builds its options menu, so that onPrepareOptionsMenu
        // is called for these two types.
        if (isRestrictedOutage()) {
            setHasOptionsMenu(true)
        }
    }

    private fun isRestrictedOutage(): Boolean {
        val outageType = arguments?.getSerializable("OUTAGE_TYPE")
        return outageType == ZelleIneligibilityReason.ZELLE_PROFILE_RESTRICTION ||
                outageType == ZelleIneligibilityReason.ZELLE_NO_PAYEES
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Only reached for the two restricted types enabled in onCreate. Clearing the menu removes
     * every item from the options menu shown with this page.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Default title. The two restricted reasons below replace it with the welcome title.
        pageTitle = getString(R.string.title_zelle)
        val outageType = arguments?.getSerializable("OUTAGE_TYPE")

        // A null argument, or any reason not listed, falls to the else branch and shows the same
        // view as UNAVAILABLE.
        when (outageType) {
            ZelleIneligibilityReason.INELIGIBLE -> {
                binding.scrollView.addView(
                        ExploreCallView(
                                requireContext()
                        ).apply { setOnClickListener { viewId: OutageAction -> handleViewAction(viewId) } })
            }
            ZelleIneligibilityReason.UNAVAILABLE -> {
                binding.scrollView.addView(
                        UnavailableView(
                                requireContext()
                        )
                )
            }
            ZelleIneligibilityReason.ZELLE_SUSPENDED -> {
                binding.scrollView.addView(
                        CallUsBannerView(
                                requireContext()
                        ).apply { setOnCallUsClickListener { viewId: OutageAction -> handleViewAction(viewId) } }
                )
            }
            ZelleIneligibilityReason.ZELLE_EMAIL_OUTAGE -> {
                binding.scrollView.addView(
                        CallUsPanelView(requireContext())
                        .apply { setOnCallUsClickListener { viewId: OutageAction -> handleViewAction(viewId) } }
                )
            }
            ZelleIneligibilityReason.ZELLE_RESTRICTED_HOLD -> {
                binding.scrollView.addView(RestrictedHoldView(requireContext()))
            }
            ZelleIneligibilityReason.ZELLE_PROFILE_RESTRICTION -> {
                pageTitle = getString(R.string.title_welcome)
                binding.scrollView.addView(
                        CallUsButtonView(requireContext())
                                .apply {
                                    setOnCallUsClickListener { viewId: OutageAction ->
                                        handleViewAction(viewId)
                                    }
                                }
                )
            }
            // Adds no view here. The token list appears only when onPayeesLoaded is called with
            // the tokens that loadTokens gathers.
            ZelleIneligibilityReason.ZELLE_NO_PAYEES -> {
                pageTitle = getString(R.string.title_welcome)
                presenter.loadTokens()
            }
            else -> {
                binding.scrollView.addView(
                        UnavailableView(
                                requireContext()
                        )
                )
            }
        }

        // Runs after the addView call above, so the chosen view is already inside the view
        // hierarchy passed here.
        ZelleTextUtils.highlightZelleInViews(view)
    }

    /**
     * Each call adds another TokenListView below the existing content. Its items report back
     * through handleViewAction.
     */
    override fun onPayeesLoaded(tokensList: List<String>) {
        binding.scrollView.addView(
                TokenListView(requireContext())
                        .apply { setTokens(tokensList, this@OutageFragment::handleViewAction) }
        )
    }

    private fun handleViewAction(action: OutageAction) {
        // A detached fragment has no context, and in that case the action is dropped.
        val context = context
        if (context != null) {
            when (action) {
                OutageAction.EXPLORE_MORE -> navigator.onSessionStart(context)
                // The number comes from the presenter's injected bankContact string.
                OutageAction.CALL_US -> callBankContact(presenter.bankContact)
                OutageAction.ADD_NEW_TOKEN -> {
                    // With no activity the dialog is not shown, and the action is skipped without
                    // any message.
                    val supportFragmentManager = activity?.supportFragmentManager
                    if (supportFragmentManager != null) {
                        ZelleTokenTypeDialog.create()
                                .show(
                                        supportFragmentManager,
                                        ZelleTokenTypeDialog::class.java.simpleName
                                )
                    }
                }
            }
        }
    }

    fun callBankContact(phoneNumber:String) {
        callNumberIfPossible(phoneNumber)
    }

    enum class OutageAction {
        EXPLORE_MORE, CALL_US, ADD_NEW_TOKEN
    }

    companion object {
        /**
         * Stores the reason under the same OUTAGE_TYPE key that isRestrictedOutage and
         * onViewCreated read back.
         */
        fun newInstance(outageType: ZelleIneligibilityReason): OutageFragment {
            val fragment = OutageFragment()
            val bundle = Bundle()
            bundle.putSerializable("OUTAGE_TYPE", outageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
