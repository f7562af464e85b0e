/*
 * Lets the user pick an account for a token, in one of two modes chosen by the activity-scoped
 * view model's isAProfileAccountUpdate. onCreate reads the token and account arguments written by
 * newInstance. onViewCreated feeds the session profile's accounts into AccountAdapter and sets up
 * the header and continue button for the mode. The adapter's listener stores the chosen account in
 * fields and in the view model, and submitSelection hands those values to the injected presenter.
 * The presenter answers through showSuccess or showMessage, and showSuccess either opens
 * ConfirmationFragment or goes back.
 */
package app.transfers

import accounts.ui2.ConfirmationFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.NavigationHelper
import app.enroll.model.AccountSelectViewModel
import app.mapping.SessionState
import app.payments.model.Account2
import app.tracking2.AnalyticsTracker
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.zelle.R
import app.zelle.databinding.SelectAccountBinding as FragmentSelectAccountBinding
import app.util3.AccountMasker
import javax.inject.Inject

class SelectAccountFragment : TokenFlowFragment(), ErrorView {
    @Inject
    lateinit var presenter: TransferView

    @Inject
    lateinit var cache: SessionState

    /**
     * Inflated lazily from the fragment's layoutInflater through ViewBindingFactory; onCreateView
     * just returns its root.
     */
    private val binding: FragmentSelectAccountBinding by ViewBindingFactory.viewBinding(this) { fragment ->
        FragmentSelectAccountBinding.inflate(fragment.layoutInflater)
    }
    /**
     * These keys are written by newInstance, which reads them from the instance it creates, and
     * read back in onCreate.
     */
    private val tokenNameKey = "TOKEN_NAME"
    private val tokenIdKey = "TOKEN_ID"
    private val tokenTypeKey = "TOKEN_TYPE"
    private val moveTokenKey = "MOVE_TOKEN"
    private val accountIdKey = "ACCOUNT_ID"
    private val isPrimaryAccountUpdateKey = "IS_PRIMARY_ACCOUNT_UPDATE"
    /**
     * Set only by the adapter listener, so submitSelection and showSuccess depend on onResult
     * having run first.
     */
    lateinit var accountSelected: String
    lateinit var tokenType: String
    lateinit var accountNickName: String
    lateinit var accountNumber: String
    lateinit var tokenName: String
    lateinit var tokenId: String
    lateinit var accountId: String
    /**
     * Scoped to the activity's ViewModelStore, so its flags and selectedAccount are shared with
     * anything else using that store.
     */
    private val viewModel: AccountSelectViewModel by createViewModelLazy(
        AccountSelectViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    var moveToken: Boolean = false
    var isPrimaryAccountUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws if a string argument is missing; newInstance always writes all of
        // them, with accountId defaulting to "". Without arguments, the fields stay unset.
        arguments?.let {
            tokenName = requireNotNull(it.getString(tokenNameKey))
            tokenType = requireNotNull(it.getString(tokenTypeKey))
            tokenId = requireNotNull(it.getString(tokenIdKey))
            moveToken = it.getBoolean(moveTokenKey)
            accountId = requireNotNull(it.getString(accountIdKey))
            isPrimaryAccountUpdate = it.getBoolean(isPrimaryAccountUpdateKey)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Preselecting selectedAccountId in the adapter only happens when this is not the first
        // run, since allowAutoSelect is then false.
        accountAdapter.allowAutoSelect = cache.isFirstRun
        // The adapter flags are set before the adapter is attached below, so the first binds
        // already see them.
        accountAdapter.profileAccountUpdate = viewModel.profileAccountUpdate.value ?: false
        binding.accountList.layoutManager = LinearLayoutManager(view.context)

        binding.accountList.addItemDecoration(
            DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        )

        // Accounts are assigned only when both the profile and its summary exist; otherwise the
        // list stays empty.
        cache.profile?.let {
            it.accountSummary?.let { accountSummary ->
                accountAdapter.accounts = accountSummary
            }
        }
        binding.accountList.adapter = accountAdapter
        binding.continueButton.setOnClickListener {
            submitSelection()
        }

        // The checks compare with false and true, so a null value runs neither branch. In a
        // profile update, the current accountId is passed for preselection, and the header texts
        // and continue button are hidden because a changed selection submits by itself.
        if (viewModel.isAProfileAccountUpdate.value == false) {
            binding.accountTitleHeader.text = getString(R.string.account_primary)
        } else if (viewModel.isAProfileAccountUpdate.value == true) {
            accountAdapter.selectedAccountId = accountId
            binding.accountDescriptionText.visibility = View.GONE
            binding.accountChooseText.visibility = View.GONE
            binding.accountTitleHeader.visibility = View.GONE
            binding.continueButton.visibility = View.GONE
            AnalyticsTracker.getInstance().trackState(analyticsTitle, screenName, "")
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The token flow is enabled only on the first run.
     */
    override fun isTokenFlowEnabled(): Boolean = cache.isFirstRun

    override fun showMessage(message: String) {
        showError8(message)
    }

    /**
     * Outside a profile update, opens ConfirmationFragment with the masked number and nickname
     * stored by onResult, and its callback re-enables continue. In a profile update, sets
     * backPressed and goes back through the activity.
     */
    override fun showSuccess() {
        viewModel.isNavigating = false

        if (viewModel.isAProfileAccountUpdate.value == false) {
            val confirmationFragment = ConfirmationFragment.newInstance(
                tokenId, tokenType, tokenName,
                AccountMasker.maskAccountNumber(accountNumber), accountNickName
            )

            confirmationFragment.onAccountSelected = {
                binding.continueButton.isEnabled = true
            }
            NavigationHelper.addFragment(activity, confirmationFragment, true)
        } else {
            viewModel.backPressed = true
            activity?.onBackPressed()
        }
    }

    override val title: CharSequence get() {
        return getString(
            if (viewModel.isAProfileAccountUpdate.value == true) {
                R.string.profile_select_account
            } else {
                R.string.account_title
            }
        )
    }

    /**
     * Built when the fragment is constructed, but the listener only touches binding and viewModel
     * when a row reports an account, which happens after onViewCreated attaches the adapter.
     */
    private val accountAdapter: AccountAdapter = AccountAdapter(object : ResultListener {
        override fun onResult(account: Account2) {
            // accountNickName and accountNumber fall back to empty strings when absent, so
            // showSuccess never reads an unset or earlier account's value.
            accountSelected = account.id.toString()
            accountNickName = account.nickName ?: ""
            accountNumber = account.accountNumber ?: ""
            viewModel.selectedAccount.value = account
            if (viewModel.isAProfileAccountUpdate.value == false) {
                binding.continueButton.isEnabled = true
            } else if (accountSelected != accountId) {
                // Account changed, automatically submit
                submitSelection()
            }
        }
    })

    /**
     * The isPrimaryAccountUpdate argument picks the path: presenter.showError, which calls
     * cancelTransfer with the chosen id, or showTransferConfirmation, whose last flag comes from
     * viewModel.primaryAccountSelected and defaults to false.
     */
    fun submitSelection() {
        AnalyticsTracker.getInstance().trackActionOnPage(
            analyticsTitle,
            screenName, "", "Continue"
        )
        if (isPrimaryAccountUpdate) {
            presenter.showError(accountSelected)
        } else {
            presenter.showTransferConfirmation(
                accountSelected,
                tokenType,
                tokenId,
                moveToken,
                viewModel.primaryAccountSelected.value ?: false
            )
        }
    }

    /**
     * The analytics screen name depends on isFirstRun.
     */
    private val screenName get() = if (cache.isFirstRun) "Zelle Enrollment" else "Zelle Profile"

    private val analyticsTitle get() = "Select Primary Account"

    companion object {
        /**
         * accountId defaults to "", which never equals a real account id in the adapter's
         * preselect check.
         */
        fun newInstance(
            tokenName: String,
            tokenId: String,
            tokenType: String,
            moveToken: Boolean,
            accountId: String = "",
            isPrimaryAccountUpdate: Boolean = false
        ): SelectAccountFragment {
            val fragment = SelectAccountFragment()
            val arguments = Bundle()
            arguments.putString(fragment.tokenNameKey, tokenName)
            arguments.putString(fragment.tokenIdKey, tokenId)
            arguments.putString(fragment.tokenTypeKey, tokenType)
            arguments.putBoolean(fragment.moveTokenKey, moveToken)
            arguments.putString(fragment.accountIdKey, accountId)
            arguments.putBoolean(fragment.isPrimaryAccountUpdateKey, isPrimaryAccountUpdate)
            fragment.arguments = arguments
            return fragment
        }
    }
}
