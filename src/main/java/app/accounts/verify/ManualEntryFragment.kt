/*
 * Shows a form where the user enters an account number and a routing number for a given Account.
 * Continue is enabled only when both fields have text, and a click sends both values to the
 * injected SummaryView. newInstance stores the account and a manual-linking flag as arguments.
 * setupComponentForFragment uses that account to build ManualEntryComponent and to inject
 * presenter and navigator. Because presenter is lateinit, injection must happen before
 * onViewCreated reads it. The overridden SummaryPresenter methods open bucket settings, return the
 * account to SelectAccountActivity, hand an error message to SelectAccountFragment or show a
 * dialog.
 */
package app.accounts.verify

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import account.eav.EavAccount
import app.assets.NavigationHelper
import app.dialog2.LoadingView
import app.link.ui.SelectAccountFragment
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import args.argument
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import app.binding3.ManualEntryBinding as StkFragmentManualEntryBinding
import account5.Account
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import com.dralevan.velrerio.ui.selectaccount.SelectAccountActivity
import javax.inject.Inject

class ManualEntryFragment : BaseVelreRioFragment(), SummaryPresenter {

    /**
     * Both arguments are set only in newInstance. They are read later by
     * setupComponentForFragment, onViewCreated and onContinueClicked.
     */
    private var accountArg: Account by argument()
    private var isFromManualLinkingArg: Boolean by argument()
    /**
     * Inflated by ViewBindingInflater. onCreateView returns this binding's root, so the inflater
     * and container passed to it are not used.
     */
    private val viewBinding: StkFragmentManualEntryBinding by viewBinding(ViewBindingInflater())

    @Inject
    lateinit var presenter: SummaryView

    @Inject
    internal lateinit var navigator: SavingsNavigator

    override fun showDetails(eavAccount: EavAccount) {
        // The fixed "Surprise Savings" label goes to the navigator along with the account.
        navigator.goToBucketSettings(this, eavAccount, "Surprise Savings")
    }

    override fun navigateTo(account: Account) {
        (activity as? SelectAccountActivity)?.returnAccountResult(account, true)
    }

    /**
     * A null Editable counts as empty. Whitespace is not trimmed, so a field holding a single
     * space counts as filled in.
     */
    fun hasRequiredInput(): Boolean {
        val hasAcctNum = viewBinding.accountNumberInput.text?.isNotEmpty() ?: false
        val hasRoutingNum = viewBinding.routingNumberInput.text?.isNotEmpty() ?: false
        return hasAcctNum && hasRoutingNum
    }

    override fun onResume2() {
        // Shows the account-number-must-match dialog using the title and message strings. The
        // remaining positional arguments are passed exactly as written.
        LoadingView.DialogDefaults.showDialog(
            this,
            getString(R.string.account_num_must_match_title),
            getString(R.string.account_num_must_match_message), null, null, false, null, null, null, null, 508, null
        )
    }

    override fun onSelect(errorStr: String) {
        // Looks up SelectAccountFragment by its simple class name tag. If it is not found, the
        // message is dropped, but the keyboard is still hidden whenever an activity is attached.
        val demoScreen =
            parentFragmentManager.findFragmentByTag(SelectAccountFragment::class.java.simpleName) as? SelectAccountFragment
        demoScreen?.pendingMessage = errorStr
        activity?.also {
            NavigationHelper.hideKeyboard(it)
        }
    }

    override val title: CharSequence
        get() = getString(R.string.title_manual_entry)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 87 is handled. RESULT_OK calls onBack, RESULT_CANCELED does nothing,
        // and any other code, for example RESULT_FIRST_USER, calls refresh. Other request codes
        // get only the super call.
        when (requestCode) {
            87 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        presenter.onBack()
                    }
                    Activity.RESULT_CANCELED -> {
                        // nothing to do when the user cancelled
                    }
                    else -> presenter.refresh()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        // The linking variant replaces the first two description texts and reports a different
        // state name. The same two names are reused as page names in onContinueClicked.
        if (isFromManualLinkingArg) {
            binding.meDesc1.text = getString(R.string.manual_entry_linking_1)
            binding.meDesc2.text = getString(R.string.manual_entry_linking_2)
            AnalyticsTracker.getInstance().trackState(
                "Surprise Savings Manual Entry After Linking",
                "Savings Toolkit",
                null
            )
        } else {
            AnalyticsTracker.getInstance()
                .trackState("Surprise Savings Manual Entry", "Savings Toolkit", null)
        }
        // Bolds the first occurrence of "Continue" in the third description. The end index is the
        // start plus 8, the word's length, so a start of 10 gives a span of 10 to 18.
        val descText = SpannableString(binding.meDesc3.text)
        descText.setSpan(
            StyleSpan(Typeface.BOLD),
            descText.indexOf("Continue"),
            descText.indexOf("Continue") + 8, //"Continue".length()
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.meDesc3.text = descText

        // The presenter's subtitle fills the name field and its title fills the balance field.
        binding.manualAccount.primaryName.text = presenter.subtitle
        binding.manualAccount.balance.text = presenter.title

        // A single watcher instance serves both inputs, so an edit to either field rechecks both.
        // No initial check is made, so the button keeps its layout state until the first edit.
        with(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setContinueEnabled(hasRequiredInput())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }) {
            binding.accountNumberInput.addTextChangedListener(this)
            binding.routingNumberInput.addTextChangedListener(this)
        }

        binding.continueButton.setOnClickListener { onContinueClicked() }
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // The fragment and account passed here become the VerifyAccountPresenter's constructor
        // arguments. inject then fills presenter and navigator.
        component.manualEntryComponent(ManualEntryComponent.Factory(this, accountArg))
            .inject(this)
    }

    private fun onContinueClicked() {
        val binding = viewBinding
        // Raw text is passed without trimming. The analytics action is tracked after
        // submitAccountDetails returns.
        presenter.submitAccountDetails(
            binding.accountNumberInput.text.toString(),
            binding.routingNumberInput.text.toString()
        )
        val page: String? = if (isFromManualLinkingArg) {
            "Surprise Savings Manual Entry After Linking"
        } else {
            "Surprise Savings Manual Entry"
        }

        AnalyticsTracker.getInstance().trackActionOnPage(
            page,
            "Savings Toolkit", null, "Continue"
        )
    }

    fun setContinueEnabled(enable: Boolean) {
        viewBinding.continueButton.isEnabled = enable
    }

    companion object {

        /**
         * Sets both delegated arguments on a new instance before it is returned.
         */
        fun newInstance(account: Account, fromManualLinking: Boolean): ManualEntryFragment =
            ManualEntryFragment().apply {
                accountArg = account
                isFromManualLinkingArg = fromManualLinking
            }

    }

    internal class ViewBindingInflater : (Fragment) -> StkFragmentManualEntryBinding {
        override fun invoke(fragment: Fragment): StkFragmentManualEntryBinding {
            // Inflates without a parent container, using the fragment's own layoutInflater.
            val layoutInflater = fragment.layoutInflater
            return StkFragmentManualEntryBinding.inflate(layoutInflater)
        }
    }

}
