/*
 * Shows the report-lost-or-stolen card screen and lets the user lock the card or call for help.
 * After injection through DebitCardComponent, onViewCreated wires the clicks, subscribes to the
 * view model's result and asks it to load details for the card id that newInstance stored in the
 * arguments. Each loading, success or failure state then drives the progress bar, the lock
 * button's visibility or a generic error. Confirming the lock alert calls lockDebitCard.
 */
package app.reportlost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.result.Resource
import app.result.Success
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.debitcard.R
import app.debitcard.binding.FragmentReportLostOrStolenBinding
import debitcard.base.BaseDebitCardFragment
import debitcard.base.BaseDebitCardFragment.NavigationIcon
import en.showCallDialog
import en.showGenericError
import en.showLockCardAlert
import utils.trackClick
import utils.trackScreen
import pl.ReportLostDetails
import debitcard.support.CardPhoneNumbers
import di.DebitCardComponent
import javax.inject.Inject
import app.bundle.BundleBuilder

class ReportLostFragment : BaseDebitCardFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewBinding: FragmentReportLostOrStolenBinding by ViewBindingFactory.viewBinding(this) {
        FragmentReportLostOrStolenBinding.inflate(it.layoutInflater)
    }

    /**
     * viewModelFactory must be injected before this is first read, which happens in onViewCreated.
     */
    private val viewModel: ReportLostOrStolenViewModel by viewModels { viewModelFactory }

    override val title: CharSequence get() = getString(R.string.report_lost_title)

    override fun getNavigationIcon(): NavigationIcon = NavigationIcon.CLOSE_ICON

    override fun inject(debitCardComponent: DebitCardComponent) {
        debitCardComponent.reportLostComponentFactory().create().inject(this)
    }

    /**
     * Returns the binding's root, so the layout's root view has to be a ScrollView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observeViewModel()

        // The key must match the one newInstance writes; a missing argument becomes an empty id.
        viewModel.loadDetailsOnce(arguments?.getString("cardCustid") ?: "")

        siteCatalyst.trackScreen("Report a Lost or Stolen Debit Card")
    }

    private fun initView() {
        // The string takes two format arguments, filled with the US number first and the
        // international number second.
        viewBinding.securityImportant.text = getString(
            R.string.report_lost_security_is_important,
            CardPhoneNumbers.getUsNumber(),
            CardPhoneNumbers.getInternationalNumber()
        )
        viewBinding.reportLostCallUs.setOnClickListener { onCallUsClicked() }
        viewBinding.buttonLockCard.setOnClickListener { onReportClicked() }
    }

    private fun onCallUsClicked() {
        this.showCallDialog()
        siteCatalyst.trackClick("Report a Lost or Stolen Debit Card", linkName = "Call Us")
    }

    private fun onReportClicked() {
        // The lock action reads the card id from the loaded details at confirm time, and falls
        // back to the argument id if no details are loaded yet.
        showLockCardAlert(
            { viewModel.lockDebitCard(viewModel.currentDetails?.cardCustId ?: arguments?.getString("cardCustid") ?: "") },
            null,
            "Report a Lost or Stolen Debit Card"
        )
    }

    private fun observeViewModel() {
        viewModel.result.observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * Checks run in this order and at most one branch runs; a state that is none of the three
     * leaves the screen unchanged. The success branch casts to Success, so isSuccess must imply
     * that type.
     */
    private fun handleState(state: Resource<ReportLostDetails>) {
        when {
            state.isLoading -> showProgressBar()

            state.isSuccess -> {
                hideProgressBar()
                updateLockCardVisibility((state as Success).data)
            }

            state.isFailure -> {
                hideProgressBar()
                this.showGenericError()
            }
        }
    }

    private fun updateLockCardVisibility(details: ReportLostDetails) {
        // A locked card hides the button (isLocked true gives GONE), so the card cannot be locked
        // twice from here.
        viewBinding.buttonLockCard.visibility = if (!details.isLocked) View.VISIBLE else View.GONE
    }

    companion object Factory {
        fun newInstance(
            cardCustId: String
        ): ReportLostFragment = ReportLostFragment().apply {
            arguments = BundleBuilder.build("cardCustid" to cardCustId)
        }
    }
}
