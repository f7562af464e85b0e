/*
 * Lists the user's Zelle phone and email tokens and sends each tapped row to the next screen. The
 * presenter loads the tokens when the view is created and reports back through the
 * TokenProfileView callbacks. Row taps go through the adapter's click listener. Before opening a
 * follow-up fragment, the listener writes the chosen token and account into the activity-scoped
 * AccountSelectViewModel, so that later screen reads the same state. onResume clears that state
 * each time the list returns. Verification runs from selectToken to presenter.checkTokenFiStatus,
 * then to showAnotherFi or onTransfer, which both read the token and type stored by selectToken.
 */
package app.zelle.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.assets.FragmentUtils
import app.assets.NavigationHelper
import app.enroll.model.AccountSelectViewModel
import app.enroll.model.EmailToken
import app.enroll.model.Token
import app.enroll.model.TokenAction
import app.enroll.model.TokenType
import app.mapping.SessionState
import app.payments.model.Account2
import app.profile.token.ProfileItem
import app.profile.token.ProfileTokenAdapter
import app.tracking2.AnalyticsTracker
import app.wealth.presentation.ZelleTokenTypeDialog
import app.zelle.databinding.ProfileTokensBinding
import app.zelle.verification.DeleteTokenFragment
import auth.ui.TokenFlowFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBindingFactory
import com.dralevan.zelle.R
import javax.inject.Inject

internal class ProfileTokensFragment() : TokenFlowFragment(), TokenProfileView {

    @Inject
    lateinit var presenter: TokenProfileContract

    @Inject
    lateinit var cache: SessionState

    /**
     * Both fields are assigned only in selectToken, and sendCode and onTransfer read them. Because
     * they are lateinit, reaching either reader before any selectToken call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedToken: Token
    lateinit var tokenType: String

    /**
     * Scoped to the activity, so PrimaryEmailUpdateFragment and the other screens opened below see
     * the values written here.
     */
    private val viewModel: AccountSelectViewModel by activityViewModels()
    private val binding by viewBindingFactory { fragment -> ProfileTokensBinding.inflate(fragment.layoutInflater) }
    /**
     * Built when the fragment is constructed, but the listener bodies touch presenter, cache and
     * activity only on a click, after injection and attachment.
     */
    private val adapter = ProfileTokenAdapter(
        object : ProfileTokenAdapter.TokenClickListener {
            override fun onRestrictedTokenClick() {
                NavigationHelper.openSettings(activity, presenter.isRestricted())
            }

            override fun onPrimaryAccountClick(token: Token, account: Account2?) {
                // isBusy stays true until the next onResume resets it.
                viewModel.isBusy = true
                account?.let { viewModel.account = it }
                // With no account, the account is marked as required and an empty nickname is
                // passed. With an account but a null nickname, no screen opens.
                if (account == null) {
                    viewModel.isAccountRequired = true
                    showSelectAccountFragment(
                        token.displayValue,
                        token.tokenId,
                        if (token.isPhoneToken) TokenType.PHONE.value else TokenType.EMAIL.value,
                        false,
                        "",
                        true
                    )
                } else {
                    account?.nickName?.let {
                        showSelectAccountFragment(
                            token.displayValue,
                            token.tokenId,
                            if (token.isPhoneToken) TokenType.PHONE.value else TokenType.EMAIL.value,
                            false,
                            it,
                            true
                        )
                    }
                }
            }

            override fun onVerifyClick(token: Token) {
                selectToken(token)
            }

            override fun onEnrolledClick(token: Token, account: Account2?) {
                viewModel.isBusy = true
                viewModel.isEnrolling = true
                // An enrolled token's detail offers Delete; a phone only while the profile holds more than one account.
                viewModel.deleteVisible.value = true
                // Falls back to 0 when either the profile or its account summary is null.
                viewModel.accountCount.value = cache.profile?.accountSummary?.size ?: 0
                account?.let { viewModel.account = it }
                // Without an account, the selected-account label is the select_account string and
                // the auto-deposit id is empty. Otherwise they are the account's display name and
                // the token's autoDepositAccountId.
                if (account == null) {
                    viewModel.isAccountRequired = true
                    activity?.let {
                        NavigationHelper.openFragment(it, PrimaryEmailUpdateFragment.newInstance(
                                getString(R.string.select_account),
                                token.displayValue,
                                token.tokenId,
                                if (token is EmailToken) TokenType.EMAIL.value else TokenType.PHONE.value,
                                ""
                        ))
                    }
                } else {
                    // Only the branch that has an account records the "Enroll" action.
                    AnalyticsTracker.getInstance()
                        .trackActionOnPage(analyticsScreen, analyticsFlow, "", "Enroll")
                    activity?.let {
                        NavigationHelper.openFragment(
                            it,
                            PrimaryEmailUpdateFragment
                                .newInstance(
                                    account.getDisplayName() ?: "",
                                    token.displayValue,
                                    token.tokenId,
                                    if (token is EmailToken) TokenType.EMAIL.value else TokenType.PHONE.value,
                                    token.autoDepositAccountId
                                )
                        )
                    }
                }
            }

            // Unlike the other handlers, this one passes EMAIL as the type for every token and
            // adds a trailing true flag. The account branch decides between an empty label and
            // deposit id or the account's display name and the token's autoDepositAccountId.
            override fun onSelectAccountClick(token: Token, account: Account2?) {
                viewModel.isBusy = true
                account?.let { viewModel.account = it }
                if (account == null)
                    activity?.let {
                        NavigationHelper.openFragment(
                                it,
                                PrimaryEmailUpdateFragment.newInstance("", token.displayValue, token.tokenId, TokenType.EMAIL.value, "", true)
                        )
                    }
                else {
                    activity?.let {
                        NavigationHelper.openFragment(
                            it,
                            PrimaryEmailUpdateFragment.newInstance(account.getDisplayName() ?: "", token.displayValue, token.tokenId, TokenType.EMAIL.value, token.autoDepositAccountId, true)
                        )
                    }
                }
            }

            // Ineligible tokens open DeleteTokenFragment with the token's type, id and display
            // value.
            override fun onIneligibleClick(token: Token) {
                AnalyticsTracker.getInstance().trackActionOnPage(analyticsScreen, analyticsFlow, "", "About Phone Numbers")
                activity?.let {
                    NavigationHelper.openFragment(it,
                            DeleteTokenFragment.newInstance(
                                    if (token is EmailToken) TokenType.EMAIL.value else TokenType.PHONE.value,
                                    token.tokenId, token.displayValue))
                }
            }

            override fun onFooterClick() {
                // The dialog's class simple name is used as its fragment tag.
                activity?.supportFragmentManager?.let { ZelleTokenTypeDialog.create().show(it, ZelleTokenTypeDialog::class.java.simpleName) }
            }
        }
    )

    /**
     * Screen and flow return the same constant, and every tracking call in this class passes both.
     */
    private val analyticsScreen: String
        get() = "Zelle Profile"

    private val analyticsFlow: String
        get() = "Zelle Profile"

    /**
     * Reuses the token and type saved by selectToken; only the new-code flag varies between
     * callers.
     */
    fun sendCode(isNewCodeRequested: Boolean) {
        showSelectAccountFragment(selectedToken.displayValue, selectedToken.tokenId, tokenType, isNewCodeRequested)
    }

    fun onPositionSelected(position: Int) {
        viewModel.position = position
    }

    override fun showItems(tokens: List<ProfileItem>) {
        adapter.setItems(tokens)
    }

    /** The number of tokens that need the user's attention, read out to accessibility services. */
    override fun showCount(size: Int) {
        // Announces only when size is above 0. For size 3, the spoken text is the
        // profile_needs_attention string followed by ": 3".
        if (size > 0) binding.tokensList.announceForAccessibility("${getString(R.string.profile_needs_attention)}: $size")
    }

    override fun setLoading(b: Boolean) {
        if (b) showProgressBar() else hideProgressBar()
    }

    override fun showMessage(errorMessage: String) {
        showError8(errorMessage)
    }

    /**
     *  Defines user flow based on what action is required for provided token
     */
    fun selectToken(token: Token) {
        // The token goes to the shared view model and to selectedToken before branching, so later
        // callbacks can find it whichever action applies.
        viewModel.token = token
        selectedToken = token
        val tokenAction = handleToken(token)
        // Any token that is not a phone token is treated as an email.
        tokenType = if (token.isPhoneToken) TokenType.PHONE.value else TokenType.EMAIL.value
        // Only the VERIFY_FI action reaches the presenter here; for other actions the token is
        // just recorded.
        if (tokenAction.value == TokenAction.VERIFY_FI.value) {
            AnalyticsTracker.getInstance().trackActionOnPage(
                analyticsScreen,
                analyticsFlow,
                "",
                "Verify Phone"
            )
            presenter.checkTokenFiStatus(
                token.displayValue,
                tokenType,
                token.tokenId
            )
        }
    }

    override fun showTitle(title: String) {
        NavigationHelper.setToolbarTitle(activity, title)
    }

    override fun showAnotherFi(isAtAnotherFi: Boolean) {
        // When the token is not at another institution, a code is sent at once with
        // isNewCodeRequested false. The transfer case instead arrives through onTransfer.
        if (!isAtAnotherFi) sendCode(false)
    }

    override fun onTransfer(tokenFiName: String) {
        AnalyticsTracker.getInstance().trackActionOnPage(
            analyticsScreen,
            analyticsFlow,
            "",
            "Transfer"
        )
        // tokenFiName comes from the presenter and is passed on alongside the token stored by
        // selectToken.
        showVerifyFi(selectedToken.displayValue, selectedToken.tokenId, tokenType, tokenFiName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding comes from viewBindingFactory, and its root is returned as the fragment's
        // view.
        return binding.root
    }

    override fun onDestroy() {
        // Subscriptions are dropped before the base teardown so that presenter results stop
        // reaching a destroyed fragment.
        presenter.clearSubscriptions()
        super.onDestroy()
    }

    override fun onResume() {
        // Resetting every shared flag here means a user who backs out of a follow-up screen starts
        // the next tap with no leftover token, account or busy state.
        cache.isFirstRun = false
        // clear view model state
        viewModel.isBusy = false
        viewModel.isEnrolling = false
        viewModel.isAccountRequired = false
        viewModel.token = null
        viewModel.account = null
        viewModel.selectedAccount.value = null
        viewModel.deleteVisible.value = false

        // Any dialog still open on the activity is dismissed when the list comes back to the
        // front.
        FragmentUtils.dismissDialog(activity)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decoration is added on each onViewCreated call.
        binding.tokensList.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        binding.tokensList.adapter = adapter
        AnalyticsTracker.getInstance().trackState(analyticsScreen, analyticsFlow, "")
        // Starts the load whose results come back through showItems, showCount, setLoading and
        // showMessage.
        presenter.fetchProfileTokens()
    }

    override fun isTokenFlowEnabled(): Boolean = false

    override val title: String
        get() = getString(R.string.profile_title_zelle)

    companion object Factory {
        // Returns a new fragment with no arguments; all its data comes from injection and the
        // presenter.
        fun create(): ProfileTokensFragment {
            return ProfileTokensFragment()
        }
    }
}
