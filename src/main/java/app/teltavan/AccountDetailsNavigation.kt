/*
 * Fragment for verifying an account by trial deposit. newInstance packs an account and a section
 * string into arguments. onViewCreated reads them, gives the account to a presenter built by the
 * injected factory, and fills three labels from the presenter's name and mask. The submit button
 * asks the presenter to verify and logs an analytics action. The presenter later calls
 * closeWithSuccess or closeWithFailure, which set the host activity's result and finish it.
 */
package app.teltavan

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.tracking2.AnalyticsTracker
import app.ui.binding.FragmentTeltaVanBinding
import account.eav.EavAccount
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.eav.R
import di.eav.ComponentHolder
import javax.inject.Inject
import base.BaseFragment

class AccountDetailsNavigation : BaseFragment(), TeltaVanView {

    companion object {
        /**
         * If acc is null, onViewCreated returns early, so no labels are set and no click listener
         * is attached.
         */
        fun newInstance(acc: EavAccount?, section: String?): AccountDetailsNavigation {
            val f = AccountDetailsNavigation()
            val bundle = Bundle()
            bundle.putParcelable("account", acc)
            bundle.putString("section", section)
            f.arguments = bundle
            return f
        }
    }

    @Inject
    lateinit var presenterFactory: TeltaVanContract.Factory

    /**
     * Created on first use, so injectComponent must have set presenterFactory before anything
     * touches presenter.
     */
    private val presenter: TeltaVanContract by lazy { presenterFactory.create(this) }
    /**
     * The binding inflates from the fragment's own layoutInflater with no parent, and onCreateView
     * returns its root.
     */
    private val viewBinding by ViewBindingFactory.create(this) { fragment ->
        FragmentTeltaVanBinding.inflate(fragment.layoutInflater)
    }

    override fun injectComponent(component: ComponentHolder) {
        component.inject(this)
    }

    override fun closeWithSuccess() {
        // Both activity calls do nothing when the fragment is detached.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun closeWithFailure() {
        // result code reported when the verification request fails
        activity?.setResult(812)
        activity?.finish()
    }

    override val title: CharSequence get() = getString(R.string.title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val account = arguments?.getParcelable<EavAccount>("account") ?: return
        val section = arguments?.getString("section")

        // The account must be set here before the presenter's name and mask getters, which read
        // it.
        presenter.setAccount(account)

        viewBinding.depositTitle.text =
            getString(R.string.trial_verify_title, presenter.getAccountName(), presenter.getAccountMask())
        viewBinding.step2Layout.text = getString(R.string.trial_step2_details, presenter.getAccountName())
        // A null section is passed through as a format argument.
        viewBinding.trialDetails.text = getString(R.string.trial_details, section)

        viewBinding.submitButton.setOnClickListener(::onVerifyClick)

        // This state is logged each time the view is created.
        AnalyticsTracker.getInstance().trackState("Trial Deposits", "FISERV", "Verify Your Account")

    }

    private fun onVerifyClick(view: View) {
        presenter.verifyByTrialDeposit()
        AnalyticsTracker.getInstance()
            .trackActionOnPage("Trial Deposits", "FISERV", "Verify Your Account", "Send Trial Deposits")
    }

}
