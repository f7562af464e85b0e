/*
 * Collects a username and password for the account passed in its arguments and hands them to the
 * presenter. It then carries out the presenter's callbacks: it enables the submit button, shows
 * error dialogs, opens follow-up screens, or finishes the host activity with a result code.
 * newInstance stores the account and section as arguments, and onViewCreated reads them back
 * before any presenter call. The section string is kept in a field so that each follow-up screen
 * receives it.
 */
package usernamepassword

import app.teltavan.AccountDetailsNavigation
import account.eav.EavAccount
import app.tracking2.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import presenter.transactioncontrols.SecurityQuestionsFragment
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.eav.R
import app.ui.binding.FragmentUsernamePasswordBinding
import di.eav.ComponentHolder
import javax.inject.Inject
import app.assets.NavigationHelper

class UsernamePasswordFragment : BaseFragment(), UsernamePasswordView {

    @Inject
    lateinit var presenterFactory: UsernamePasswordPresenterContract.Factory

    /**
     * Built on first access, so presenterFactory must already be injected by then, or reading the
     * lateinit field throws; the first access comes from onViewCreated or the text watcher.
     */
    private val presenter: UsernamePasswordPresenterContract by lazy { presenterFactory.create(this) }

    private val viewBinding: FragmentUsernamePasswordBinding by viewBinding { fragment ->
        FragmentUsernamePasswordBinding.inflate(fragment.layoutInflater)
    }

    private var section: String? = null

    /**
     * Both text fields share this one watcher, and it reads both fields whichever one changed, so
     * the presenter always judges the full pair.
     */
    private val textWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            presenter.onCredentialsChanged(viewBinding.usernameEditText.text.toString(), viewBinding.passwordEditText.text.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
    }

    override fun injectComponent(component: ComponentHolder) {
        component.inject(this)
    }

    override val title: CharSequence get() {
        return getString(R.string.title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "account" argument the method returns here, so no listeners are attached, the
        // submit button is never wired and the presenter's account stays unset.
        val account = arguments?.getParcelable<EavAccount>("account") ?: return
        section = arguments?.getString("section")

        // This must run before getBankName, because the presenter's account is lateinit and
        // reading it first would throw.
        presenter.setAccount(account)
        val bankName = presenter.getBankName()

        viewBinding.usernamePasswordDetails.text = getString(R.string.username_password_detail, section, bankName)
        viewBinding.usernameLayout.hint = getString(R.string.username_input_title, bankName)
        viewBinding.passwordLayout.hint = getString(R.string.password_input_title, bankName)

        viewBinding.usernameEditText.addTextChangedListener(textWatcher)
        viewBinding.passwordEditText.addTextChangedListener(textWatcher)

        viewBinding.submitExternalAccountButton.setOnClickListener {
            onSubmitClicked()
        }

        AnalyticsTracker.getInstance().trackState("Real Time Verification", "FISERV", "Verify Your Account")
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        viewBinding.submitExternalAccountButton.isEnabled = enabled
    }

    override fun showErrorDialog(title: String, message: String) {
        showAlertDialog(title, message,
            getString(R.string.ok), cancelable = true)
    }

    /**
     * The stored section is passed on, so the challenge-question screen keeps the same context.
     */
    override fun navigateToChallengeQuestions(account: EavAccount, challengeQuestions: ArrayList<String>) {
        NavigationHelper.showFragment(activity, SecurityQuestionsFragment.newInstance(
            account, challengeQuestions, section), tag = null)
    }

    override fun navigateToAccountDetails(account: EavAccount) {
        NavigationHelper.showFragment(activity, AccountDetailsNavigation.newInstance(account, section), tag = null)
    }

    /**
     * Error-page and plain-failure outcomes get separate result codes, while finishWithSuccess
     * uses RESULT_OK, so the caller can tell all three apart.
     */
    override fun finishWithResult(showErrorPage: Boolean) {
        // Distinct result codes for the error-page case and the plain cancel case
        val finishCode = if (showErrorPage) 813 else 812
        activity?.setResult(finishCode)
        activity?.finish()
    }

    override fun finishWithSuccess() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    fun onSubmitClicked() {
        // Reads both fields at click time, so the presenter gets what is on screen, not the last
        // value the watcher reported.
        presenter.verifyCredentials(viewBinding.usernameEditText.text.toString(), viewBinding.passwordEditText.text.toString())
        AnalyticsTracker.getInstance().trackActionOnPage("Real Time Verification",
            "FISERV", "Verify Your Account", "Submit")
    }

    companion object {
        /**
         * A null account is accepted here, but onViewCreated then returns early and leaves the
         * screen inert.
         */
        fun newInstance(account: EavAccount?, section: String?): UsernamePasswordFragment {
            val fragment = UsernamePasswordFragment()
            val args = Bundle()
            args.putParcelable("account", account)
            args.putString("section", section)
            fragment.arguments = args
            return fragment
        }
    }
}
