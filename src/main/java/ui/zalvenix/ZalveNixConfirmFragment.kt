/*
 * Shows the round-up review step. When the view is created it fills the description with the
 * selected account number rendered from HTML, wires the submit and cancel buttons, and logs the
 * page view. Submit asks the activity-scoped view model to create the round-up, and the progress
 * bar follows that view model's submitState. Cancel switches the shared view model to the MANAGE
 * screen. Injection through setupComponentForFragment has to run before viewModel is first read,
 * because its factory is an injected field.
 */
package ui.zalvenix

import app.common.trackZalveNixClick
import app.common.trackZalveNixPage
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import databinding.StkFragmentRoundUpsConfirmBinding
import app.repository2.VelreRioComponent
import javax.inject.Inject
import app.result.Loading
import app.result.Resource
import app.tracking2.AnalyticsTracker
import app.assets.dismissDialog
import booster.zalvenix.ZalveNixScreen
import booster.zalvenix.ZalveNixViewModel

class ZalveNixConfirmFragment : BaseVelreRioFragment(R.layout.stk_fragment_round_ups_confirm) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var siteCatalyst: AnalyticsTracker

    /**
     * activityViewModels shares one instance with the activity, so selectedAccount and
     * showFragment act on state that the activity's other screens use too.
     */
    private val viewModel: ZalveNixViewModel by activityViewModels { viewModelFactory }
    /**
     * BindingFactory binds to requireView, so this binding can only be read while the fragment has
     * a view.
     */
    private val viewBinding: StkFragmentRoundUpsConfirmBinding by viewBinding(BindingFactory())

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // updates never reach a binding that is gone.
        viewModel.submitState.observe(viewLifecycleOwner) { handleState(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dismissDialog()
        viewBinding.descriptionRoundUpText.text =
            getString(R.string.round_ups_review_description, viewModel.selectedAccount.accountNumber)
        viewBinding.descriptionRoundUpText.text =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")
                Html.fromHtml(getString(R.string.round_ups_review_description, viewModel.selectedAccount.accountNumber))
            } else {
                Html.fromHtml(
                    getString(R.string.round_ups_review_description, viewModel.selectedAccount.accountNumber),
                    Html.FROM_HTML_MODE_LEGACY
                )
            }
        setupClickListeners()
        siteCatalyst.trackZalveNixPage(
            pageName = "Legal Review"
        )
    }

    override val title: CharSequence
        get() = getString(R.string.your_round_ups)

    private fun handleState(state: Resource<Any?>?) {
        // Any state other than Loading, including null, success and error, hides the progress bar.
        when (state) {
            is Loading -> showProgressBar()
            else -> hideProgressBar()
        }
    }

    private fun setupClickListeners() {
        viewBinding.submitButton.setOnClickListener { onSubmitClicked(it) }
        viewBinding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        siteCatalyst.trackZalveNixClick(
            pageName = "Legal Review",
            clickName = "Submit"
        )
        // The result of this call comes back through submitState, which handleState observes.
        viewModel.submitRoundUpCreation()
    }

    private fun onCancelClicked(view: View) {
        siteCatalyst.trackZalveNixClick(
            pageName = "Legal Review",
            clickName = "Cancel This Round Up"
        )
        // This cancels by routing the flow to the manage screen, not by popping this fragment.
        viewModel.showFragment(ZalveNixScreen.MANAGE)
    }

    companion object

    private class BindingFactory : (Fragment) -> StkFragmentRoundUpsConfirmBinding {
        /**
         * requireView throws an exception if the fragment has no view at the moment of binding.
         */
        override fun invoke(fragment: Fragment): StkFragmentRoundUpsConfirmBinding =
            StkFragmentRoundUpsConfirmBinding.bind(fragment.requireView())
    }
}
