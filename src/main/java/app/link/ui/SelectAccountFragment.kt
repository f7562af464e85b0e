/*
 * Shows a screen that lists accounts in three sections (internal, external and unsupported) and
 * lets the user pick one, add one or retry loading. Loading and selection logic live in the
 * injected presenter, which calls back into the InternalAccountView overrides to fill the
 * adapters, toggle sections and navigate. All launch arguments travel as one Parcelable
 * ArgsWrapper in the fragment's arguments bundle: newInstance writes it through ArgsDelegate, and
 * the title, onCreate, component setup, initView and requestAccounts read it. In onViewCreated the
 * adapters are built before accounts are requested, and results come back through onActivityResult
 * request codes and a fragment result from the add-account notice sheet.
 */
package app.link.ui

import account5.Account
import account5.AccountFilter
import ui.accounts.AccountListAdapter
import app.common.trackZalveNixPage
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import args.MissingArgumentException
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.lib.featureflags.FeatureManager
import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.selectaccount.SelectAccountActivity
import com.pelleza.link.Plaid
import com.pelleza.link.configuration.LinkTokenConfiguration
import app.binding3.SelectAccountBinding as StkFragmentSelectAccountBinding
import app.repository2.VelreRioComponent
import account.eav.EavAccount
import app.featureflags.MiscFeatureFlags
import featureflags2.FeatureFlagManager
import fragments.setUpFragment
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.banking.ui.ValueCallback
import app.account.support.Logger
import app.navigation.SavingsNavigator
import notice.NoticeBottomSheetFragment
import app.tracking2.AnalyticsTracker
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SelectAccountFragment : BaseVelreRioFragment(), InternalAccountView {

    /**
     * These four fields are filled by component.plaidFlow(param).inject(this) in
     * setupComponentForFragment, so they must not be read before that call has run.
     */
    @Inject internal lateinit var navigator: SavingsNavigator
    @Inject lateinit var presenter: AccountSelectionView
    @Inject lateinit var flagManager: FeatureFlagManager
    @Inject internal lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Inflated with the fragment's own layoutInflater and no parent, so onCreateView returns a
     * detached root for the fragment to attach.
     */
    private val viewBinding by ViewBindingFactory.create(this) { fragment ->
        StkFragmentSelectAccountBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Created in initView; a presenter callback that submits a list before initView has run would
     * hit an uninitialized lateinit and throw.
     */
    private lateinit var externalAccountsAdapter: AccountListAdapter
    private lateinit var internalAccountsAdapter: AccountListAdapter
    private lateinit var unSupportedAccountsAdapter: AccountListAdapter

    /**
     * Backed by ArgsDelegate under the key "argsWrapper"; reading it on a fragment not built by
     * newInstance throws MissingArgumentException.
     */
    private var argsWrapper by ArgsDelegate()

    /**
     * Read from the arguments on every access rather than cached, so it also survives recreation.
     */
    override val title: String
        get() = argsWrapper.titleArg

    /**
     * Set from outside before the view exists; onViewCreated shows it once and then clears it, so
     * a later view recreation does not show it again.
     */
    internal var pendingMessage = ""



    /**
     * One listener is shared by all three adapters, so a tap in any list is routed through
     * selectAccount.
     */
    private val accountClickListener =
            ValueCallback<Account> { _, item -> selectAccount(item) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(false)

        // Tracking happens only for the ROUND_UPS booster in the MONITORING category; a null
        // category never matches, so no page is tracked.
        if (argsWrapper.boosterTypeIdArg == BoosterTypeId.ROUND_UPS.value
                && argsWrapper.boosterAccountCategory == BoosterAccountCategory.MONITORING) {
            siteCatalyst.trackZalveNixPage("Select Monitored Account")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onDestroyView() {
        // The presenter is torn down before the base class destroys the view.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the result listener is registered and the adapters are created in
        // initView before requestAccounts lets the presenter submit lists.
        setUpFragment(this)
        setFragmentResultHandler()
        initView()
        bindEvents()
        requestAccounts()

        if (pendingMessage.isNotEmpty()) {
            showTitle(pendingMessage)
            pendingMessage = ""
        }

    }

    override fun setContentVisibility(visible: Boolean) {
        viewBinding.contentView.isVisible = visible
    }

    override fun setProgressVisible(visibility: Boolean) {
        // Toggles the outage layout, whose retry button is wired in bindEvents to call
        // requestAccounts again.
        viewBinding.outage.root.isVisible = visibility
    }
    override fun setRetryVisible(visible: Boolean) {
        viewBinding.externalAccountsHeader.setUnavailableState(visible)
    }

    override fun setButtonEnabled(visible: Boolean) {
        // The add button and its disclaimer are always shown or hidden together.
        viewBinding.run {
            addAccountButton.isVisible = visible
            accountInfoUseDisclaimer.isVisible = visible
        }
    }

    override fun startLink(linkTokenConfiguration: LinkTokenConfiguration) {
        // Results that match none of the explicit request codes in onActivityResult are passed to
        // presenter.onActivityResult.
        Plaid.create(requireActivity().application, linkTokenConfiguration).open(this)
    }

    override fun setInternalAccountUnavailableStatus(value: Boolean, message: String){
        viewBinding.internalAccountsHeader.setUnavailableState(value, message)
    }

    override fun showInstitutionName(unavailable: String) {
        viewBinding.externalAccountsHeader.setUnavailableState(true, unavailable)
    }

    override fun setSearchEnabled(value: Boolean) {
        // True shows the animated pig loader and false shows the base progress bar;
        // hideProgressBar hides both.
        if (value) {
            showProgressPig()
        } else {
            super.showProgressBar()
        }
    }

    override fun showTitle(message: String) {
        // The error banner is shown in the error color, and the content is scrolled to the top so
        // the banner is in view; clearAccounts hides it again.
        viewBinding.run {
            verificationError.verificationErrorLabel.text = message
            verificationError.root.isVisible = true
            verificationError.verificationErrorLabel.setTextColor(
                    ContextCompat.getColor(root.context, R.color.error)
            )
            contentView.scrollTo(0, 0)
        }
    }

    override fun showSelectableAccounts(list: List<Account>) {
        internalAccountsAdapter.submitAccounts(list)
    }

    override fun showAccountList(list: List<Account>) {
        externalAccountsAdapter.submitAccounts(list)
    }

    /**
     * Every section except the internal account list is hidden, including the internal header
     * itself, so only the submitted accounts remain.
     */
    override fun showFilteredAccounts(list: List<Account>) {
        viewBinding.run {
            externalAccountsHeader.isVisible = false
            externalAccountsRecyclerView.isVisible = false
            addAccountButton.isVisible = false
            accountInfoUseDisclaimer.isVisible = false
            unsupportedAccountsHeader.isVisible = false
            unsupportedAccountsRecyclerView.isVisible = false
            internalAccountsHeader.setHeaderVisible(false)
        }
        internalAccountsAdapter.submitAccounts(list)
    }

    override fun showAccounts(list: List<Account>) {
        unSupportedAccountsAdapter.submitAccounts(list)
    }

    override fun setLoading(loading: Boolean) {
        // The unsupported section's header, its unavailable state and its list all follow the same
        // flag.
        viewBinding.run {
            unsupportedAccountsHeader.isVisible = loading
            unsupportedAccountsHeader.setUnavailableState(loading)
            unsupportedAccountsRecyclerView.isVisible = loading
        }
    }

    override fun clearAccounts() {
        viewBinding.verificationError.root.isVisible = false
    }

    override fun showSelectedInstitution(eavAccount: EavAccount) {
        navigator.goToBucketSettings(this, eavAccount, "Surprise Savings")
    }

    /**
     * If the host is not a SelectAccountActivity, the cast yields null and nothing is returned.
     */
    override fun showAccountDetails(account: Account) {
        (activity as? SelectAccountActivity)?.returnAccountResult(account, false)
    }

    override fun showAccountSelected(accountToLink: Account) {
        navigator.goToVerifyAccount(activity, accountToLink, false)
    }

    override fun showMessage(buttonName: String) {
        viewBinding.addAccountButton.text = buttonName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For code 87, RESULT_OK ends the flow through presenter.onBackPressed; any other result
        // code is passed to showProgressStep.
        if (requestCode == 87) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onBackPressed()
            } else {
                presenter.showProgressStep(resultCode)
            }
        } else if (requestCode == 97) {
            // For code 97, only RESULT_OK with a parcelable account extra continues, and then that
            // account is clicked with an empty guid; anything else is ignored.
            val confirmedAccount = if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<Account>("ally.extra.DUPLICATE_ACCOUNT")
            } else {
                null
            }
            if (confirmedAccount != null) {
                presenter.onAccountClick(confirmedAccount, "")
            }
        } else if (requestCode == 83) {
            // For code 83, a non-OK result is ignored; on OK the guid is passed first, then the
            // new account is selected, then the old account is clicked with that same guid.
            if (resultCode == Activity.RESULT_OK) {
                val oldAccount: Account? = data?.getParcelableExtra("ally.extra.EXTRA_EAV_REAL_ACCOUNT")
                val newAccount: Account? = data?.getParcelableExtra("ally.extra.EAV_MOCK_RTN_AND_ACCOUNT")
                // A missing guid becomes an empty string, so onGuidReceived and onAccountClick
                // always receive a non-null value.
                val guid = data?.getStringExtra("ally.extra.EAV_MOCK_GUID").orEmpty()
                presenter.onGuidReceived(guid)
                if (newAccount != null) presenter.onAccountSelected(newAccount)
                if (oldAccount != null) {
                    presenter.onAccountClick(oldAccount, guid)
                }
            }
        } else {
            // A false return means the presenter did not handle the result, which is only logged.
            if (!presenter.onActivityResult(requestCode, resultCode, data)) {
                Logger.e("link-token", "Not handled")
            }
        }
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // An unknown booster id throws here, so the fragment fails during setup instead of running
        // without injected fields.
        val fragmentId = BoosterTypeId.fromValue(argsWrapper.boosterTypeIdArg)
                ?: throw IllegalArgumentException("BoosterType does not match")
        // The factory receives both this fragment and the booster type, so the injected presenter
        // is built for this screen and booster type.
        val param = PlaidFlow.PlaidFlowFactory(this, fragmentId)
        component.plaidFlow(param).inject(this)
    }

    override fun showUnsupportedAccountsError(unavailable: String) {
        viewBinding.unsupportedAccountsHeader.setUnavailableState(true, unavailable)
    }

    override fun hideProgressBar() {
        // Both loaders are hidden, whichever one setSearchEnabled showed.
        hideProgressPig()
        super.hideProgressBar()
    }

    fun selectAccount(item: Account) {
        // The external-account path needs the mock EAV switch plus either aggregation flag.
        // Example: mock on, station flag off, darkly flag on leads to goToExternalAccount; mock
        // off always leads to onAccountClick with an empty guid.
        val isStationValidated = flagManager.isFlagEnabled(MiscFeatureFlags.INSTANCE.plaidAggregation)
        val isDarklyFlagValidated = FeatureManager.isDarklyFlagPlaidAggregationEnabled()
        if (FeatureManager.isPlaidMockEAVEnterAccount() && (isStationValidated || isDarklyFlagValidated)) {
            navigator.goToExternalAccount(this, presenter.getSessionToken(), item)
        } else {
            presenter.onAccountClick(item, "")
        }
    }

    private fun bindEvents() {
        viewBinding.run {
            addAccountButton.setOnClickListener {
                // The disclosure sheet comes first; the add flow only continues when it posts a
                // result picked up by setFragmentResultHandler.
                showPlaidDisclosure()
            }

            outage.retryButton.setOnClickListener {
                requestAccounts()
            }

            accountInfoUseDisclaimer.setOnClickListener {
                showSharingInfoDialog()
            }
        }
    }

    private fun requestAccounts() {
        // newInstance stores the filter's name, so valueOf turns it back into the same constant; a
        // null name falls back to ALL_FILTER, and an unknown name makes valueOf throw.
        val accountSelectorFilter = argsWrapper.accountSelectorFilterNameArg
        val filter = AccountFilter.valueOf(accountSelectorFilter
                ?: AccountFilter.ALL_FILTER.name)

        presenter.showInstitutionDetails(filter)
    }

    private fun showSharingInfoDialog() {
        // No request code is passed, so this sheet is informational and posts no result that this
        // fragment listens for.
        NoticeBottomSheetFragment.newInstance(
                titleStringId = R.string.sharing_account_information,
                contentStringId = R.string.how_ally_use_account_information,
                analyticsParams = buildDisclosure("Sharing Account Information")
        ).show(parentFragmentManager, NoticeBottomSheetFragment.TAG)
    }

    private fun showPlaidDisclosure() {
        NoticeBottomSheetFragment.newInstance(
                titleStringId = R.string.important_notice,
                contentStringId = R.string.begin_adding_process,
                requestCode = "REQUEST_CODE_ADD_ACCOUNT_INTERSTITIAL",
                analyticsParams = buildDisclosure("Plaid Information Disclosure")
        ).show(parentFragmentManager, NoticeBottomSheetFragment.TAG)
    }

    /**
     * Both sheets share these analytics values and differ only in pageName.
     */
    private fun buildDisclosure(action: String) =
            NoticeBottomSheetFragment.AnalyticsParams(
                    siteSection = "Savings Toolkit",
                    pageName = action,
                    subChannel = "Surprise Savings Enrollment",
                    clickName = "Continue",
            )

    private fun initView() {
        // These presenter values are read once, when the view is built; the adapters keep them
        // until the view is recreated.
        val isVerifying = presenter.isVerifying()
        val hasUnsupportedAccounts = presenter.hasAccounts()
        val isLoading = presenter.isLoading()

        viewBinding.run {
            externalAccountsHeader.setHeaderAndLabelText(R.string.accounts_non_ally)

            // Picks the booster label for the unavailable message. Example: ROUND_UPS inserts the
            // round_ups string, and any other booster id inserts surprise_savings.
            val isZalveNix = argsWrapper.boosterTypeIdArg == BoosterTypeId.ROUND_UPS.value
            val boosterType = if (isZalveNix) getString(R.string.round_ups)
            else getString(R.string.surprise_savings)

            val headerTextRes = R.string.accounts_ally
            val headerText = getString(R.string.stk_internal_checking_accounts_not_available, boosterType)
            internalAccountsHeader.setHeaderAndUnavailableMessage(headerTextRes, headerText)

            unsupportedAccountsHeader.setHeaderAndLabelText(R.string.accounts_unavailable)

            // Here showAccountNumber takes the presenter's isLoading value, the same as for the
            // other two adapters.
            internalAccountsAdapter = AccountListAdapter(
                    accountClickListener,
                    isVerifying,
                    hasUnsupportedAccounts,
                    showAccountNumber = isLoading
            )

            internalAccountsRecyclerView.apply {
                addItemDecoration(DividerItemDecoration(this@SelectAccountFragment.context, DividerItemDecoration.VERTICAL))
                adapter = internalAccountsAdapter
            }

            externalAccountsAdapter = AccountListAdapter(
                    accountClickListener,
                    isVerifying,
                    hasUnsupportedAccounts,
                    showAccountNumber = isLoading
            )
            externalAccountsRecyclerView.apply {
                addItemDecoration(DividerItemDecoration(this@SelectAccountFragment.context, DividerItemDecoration.VERTICAL))
                adapter = externalAccountsAdapter
            }

            // Only the unsupported-accounts adapter sets showRetry. All three
            // adapters share one click listener, so every list goes through selectAccount.
            unSupportedAccountsAdapter = AccountListAdapter(
                    accountClickListener,
                    isVerifying,
                    hasUnsupportedAccounts,
                    showAccountNumber = isLoading,
                    showRetry = true
            )

            unsupportedAccountsRecyclerView.apply {
                addItemDecoration(DividerItemDecoration(this@SelectAccountFragment.context, DividerItemDecoration.VERTICAL))
                adapter = unSupportedAccountsAdapter
            }
        }
    }

    private fun hideProgressPig() {
        // Both the animation and its container are hidden, so neither stays on screen.
        viewBinding.progressPig.animationView.isVisible = false
        viewBinding.progressPig.root.isVisible = false
    }

    private fun showProgressPig() {
        viewBinding.progressPig.root.isVisible = true
        viewBinding.progressPig.animationView.isVisible = true

    }

    private fun setFragmentResultHandler() {
        // Uses the fragment's lifecycleScope, so a pending awaitConfirmation is cancelled when the
        // fragment is destroyed, not merely when its view is.
        setFragmentResultListener("REQUEST_CODE_ADD_ACCOUNT_INTERSTITIAL") { _, _ ->
            lifecycleScope.launch {
                presenter.awaitConfirmation()
            }
        }
    }
















    /**
     * When no name is given, the key is the property's name; a missing arguments bundle is created
     * empty instead of failing.
     */
    private class ArgsDelegate(private val name: String? = null)
        : ReadWriteProperty<Fragment, ArgsWrapper> {

        override fun getValue(thisRef: Fragment, property: KProperty<*>): ArgsWrapper {
            val key = name ?: property.name
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            val bundle = thisRef.requireArguments()
            // An absent key throws MissingArgumentException naming the key, rather than returning
            // null.
            if (!bundle.containsKey(key)) {
                throw MissingArgumentException(key)
            }
            return bundle.get(key) as ArgsWrapper
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: ArgsWrapper) {
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            // putAll adds this one entry and leaves any other arguments already in the bundle in
            // place.
            thisRef.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    /**
     * Parcelize lets the whole wrapper be stored in the arguments Bundle and restored after
     * process death.
     */
    @Parcelize
    private data class ArgsWrapper(
            val boosterTypeIdArg: String,
            val titleArg: String,
            val accountSelectorFilterNameArg: String?,
            val boosterAccountCategory: BoosterAccountCategory?
    ) : Parcelable

    companion object {
        /**
         * The booster type is stored as its value string and the filter as its enum name, which
         * setupComponentForFragment and requestAccounts turn back into objects.
         */
        fun newInstance(
                boosterTypeId: BoosterTypeId,
                title: String,
                accountSelectorFilter: AccountFilter?,
                boosterAccountCategory: BoosterAccountCategory?
        ): SelectAccountFragment =
                SelectAccountFragment().apply {
                    argsWrapper = ArgsWrapper(
                            boosterTypeIdArg = boosterTypeId.value,
                            titleArg = title,
                            accountSelectorFilterNameArg = accountSelectorFilter?.name,
                            boosterAccountCategory = boosterAccountCategory
                    )
                }
    }
}
