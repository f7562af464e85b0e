/*
 * Shows the result screen after a transfer request is submitted. It takes the transfer selected in
 * the activity-scoped view model and hands it to a fragment-scoped view model, then reacts to two
 * LiveData streams from it. Items rebuild the row adapter, and status picks the completed,
 * scheduled or failure header. Dependency injection runs in onActivityCreated, before either view
 * model is first touched, because both lazy delegates resolve viewModelFactory on first access.
 * Button taps lead home, to the dashboard, to cancelling the edit, or to finishing the activity
 * with RESULT_OK.
 */
package app.transfer.confirmation

import app.tracking2.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.transfers.confirm.BucketConfirmationFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.activity.AllyBankUserActivity
import com.dralevan.MobileBanking.transfers.model.TransferConfirmationListItem
import com.dralevan.MobileBanking.transfers.model.TransferRequest
import com.dralevan.MobileBanking.transfers.ui.TransferActivity
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.design.ui.base.BaseFragment
import ui.binding.TransferConfirmationBinding as FragmentTransferConfirmationBinding
import app.di3.getTransfersComponent
import banking.payment.action.PaymentAction
import app.intent.DeviceSettings
import app.assets.openFragment
import app.assets.setToolbarTitle
import app.auth3.AppSession
import billpay.BillPayService
import app.transfers.viewmodel2.TransferActivityViewModel as TransferViewModel
import java.util.Date
import javax.inject.Inject

/**
 * Transfer Confirmation Screen
 */
class TransferConfirmationFragment : BaseFragment() {

    /**
     * Triggered once with TransferAction each time onActivityCreated runs.
     */
    @Inject
    lateinit var surveyManager: BillPayService

    /**
     * Used only when the bucket row is tapped.
     */
    @Inject
    lateinit var mSiteCatalyst: AnalyticsTracker

    /**
     * Snapshot of transferViewModel.selectedTransfer. When it is null, both checks `== true` and
     * `== false` on its flags are false, so neither the edit nor the non-edit confirmation number
     * path runs.
     */
    private var transferRequest: TransferRequest? = null

    /**
     * Set by the cast in onAttach and cleared in onDestroy; every call through it is skipped while
     * it is null.
     */
    private var transferActivity: TransferActivity? = null
    private var adapter: ConfirmationListAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Shared with the host activity and its other fragments, whereas confirmViewModel below
     * belongs to this fragment alone.
     */
    private val transferViewModel: TransferViewModel by activityViewModels { viewModelFactory }
    private val confirmViewModel: TransferConfirmationViewModel by viewModels { viewModelFactory }

    /**
     * onCreateView returns this binding's root, so every view lookup here goes through the same
     * binding.
     */
    private val viewBinding: FragmentTransferConfirmationBinding by ViewBindingFactory.create(this) {
        FragmentTransferConfirmationBinding.inflate(it.layoutInflater)
    }

    /**
     * Set as the toolbar title in onResume.
     */
    override val title: CharSequence get() {
        return getString(R.string.confirmation_screen_title)
    }

    companion object {
        fun newInstance(): TransferConfirmationFragment {
            return TransferConfirmationFragment()
        }
    }

    override
    /**
     * Injection must come first, since the next lines use surveyManager and both view models.
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getTransfersComponent().inject(this)

        surveyManager.trigger(PaymentAction.TransferAction)

        transferRequest = transferViewModel.selectedTransfer
        // Edit mode swaps the bottom buttons for the view-scheduled-activity button and hides the
        // confirmation number. Outside edit mode, invest transfers hide the scheduled-activity
        // link; for example, isInvestTransfer() returning true gives GONE.
        if (transferRequest?.isEditTransferMode == true) {
            viewBinding.buttonLayout.visibility = View.GONE
            viewBinding.transferViewScheduledActivity.visibility = View.VISIBLE
            viewBinding.transferConfirmationHeader.confirmationNumberLabel.visibility = View.GONE
        } else {
            viewBinding.transferGoScheduledActivity.visibility = if (transferRequest?.isInvestTransfer() == true) View.GONE else View.VISIBLE
        }
        observeViewModels()
        setupClickListeners()

        // The request is passed on even when it is null.
        confirmViewModel.setTransferRequest(transferRequest)
    }

    private fun observeViewModels() {
        // Both observers are tied to viewLifecycleOwner, so they stop delivering when the view is
        // destroyed.
        confirmViewModel.getItems().observe(viewLifecycleOwner) { onConfirmationItemsChanged(it) }
        confirmViewModel.getStatus().observe(viewLifecycleOwner) { onStatusChanged(it) }
    }

    private fun onConfirmationItemsChanged(items: List<TransferConfirmationListItem>) {
        // Each emission builds a fresh adapter around the new list rather than updating the old
        // one. A missing request gives editMode false.
        adapter = ConfirmationListAdapter(
            mListInputData = items,
            editMode = transferRequest?.isEditTransferMode ?: false,
            internalTransfer = transferRequest?.isInternalTransfer() == false,
            onReviewClick = {
                trackAndOpenLanding()
            },
        )
        viewBinding.transferConfirmationList.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    private fun onStatusChanged(status: TransferConfirmationViewModel.Status?) {
        // A null status, or any status other than COMPLETED and SCHEDULED, shows the failure
        // state.
        when (status) {
            TransferConfirmationViewModel.Status.COMPLETED -> {
                showCompletedState()
            }

            TransferConfirmationViewModel.Status.SCHEDULED -> {
                showScheduledState(transferRequest?.deliveryDate)
            }

            else -> {
                showFailureState()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are not used, because the binding inflates itself from the
        // fragment's layout inflater.
        return viewBinding.root
    }

    /**
     * Self-directed transfers defer to showSelfDirectedState; others get the one-time message. The
     * number label is filled only when not in edit mode and a number exists; for number 123 it
     * reads the label text, a space, then 123.
     */
    private fun showCompletedState() {
        if (transferRequest?.isSelfDirected() == true) {
            showSelfDirectedState()
        } else {
            viewBinding.transferConfirmationHeader.confirmationText.setText(getString(R.string.transfer_internalOnetime_Message))
        }

        if (transferRequest?.isEditTransferMode == false) {
            transferRequest?.confirmationNumber?.let {
                val confirmationString = getString(R.string.transfer_confirmation_number) + " " + transferRequest?.confirmationNumber
                viewBinding.transferConfirmationHeader.confirmationNumberLabel.setText(confirmationString)
            }
        }
    }

    /**
     * In edit mode the edit message always wins. Otherwise a self-directed transfer whose delivery
     * date counts as immediate gets the self-directed header, and every other case gets the
     * scheduled message.
     */
    private fun showScheduledState(deliveryDate: Date?) {
        if (transferRequest?.isEditTransferMode == true) {
            viewBinding.transferConfirmationHeader.confirmationText.setText(getString(R.string.transfer_edit_scheduled_message))
        } else {
            if (transferRequest?.isSelfDirected() == true) {
                if (transferRequest?.isImmediateTransfer(deliveryDate) == true) {
                    showSelfDirectedState()
                } else {
                    viewBinding.transferConfirmationHeader.confirmationText.setText(getString(R.string.transfer_scheduled_message))
                }
            } else {
                viewBinding.transferConfirmationHeader.confirmationText.setText(getString(R.string.transfer_scheduled_message))
            }
        }

        if (transferRequest?.isEditTransferMode == false) {
            transferRequest?.confirmationNumber?.let {
                val confirmationString = getString(R.string.transfer_confirmation_number) + "  " + transferRequest?.confirmationNumber
                viewBinding.transferConfirmationHeader.confirmationNumberLabel.setText(confirmationString)
            }
        }
    }

    /**
     * The dialog appears only while transferActivity is set, but the header text, number label and
     * image are updated regardless.
     */
    private fun showFailureState() {
        transferActivity?.showInfoDialog(
            getString(R.string.transfer_funds_title),
            getString(R.string.transfer_unsuccessful_message),
            false
        )
        viewBinding.transferConfirmationHeader.confirmationText.setText(getString(R.string.transfer_unsuccessful_message))
        viewBinding.transferConfirmationHeader.confirmationNumberLabel.visibility = View.GONE
        viewBinding.transferConfirmationHeader.confirmationImage.visibility = View.GONE
    }

    /**
     * A host that is not a TransferActivity makes this cast throw, while a null activity leaves
     * the field null.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        transferActivity = activity as TransferActivity?
    }

    private fun setupClickListeners() {
        viewBinding.transferGoAccountDashboard.setOnClickListener { onHomeClick(it) }
        viewBinding.transferGoScheduledActivity.setOnClickListener { onDashboardClick(it) }
        viewBinding.makeAnotherTransferButton.setOnClickListener { onEditClick(it) }
        viewBinding.transferViewScheduledActivity.setOnClickListener { onDoneClick(it) }
    }

    /**
     * The request is cleared in both the session and the shared view model, so a later transfer
     * flow starts empty. The activity finishes even when no launch intent is returned.
     */
    private fun onHomeClick(view: View) {
        AppSession.getInstance().setTransferRequest(null)
        transferViewModel.selectedTransfer = null
        DeviceSettings.SnapshotIntentFactory.getLaunchIntent()?.let { startActivity(it) }
        requireActivity().finish()
    }

    /**
     * Only the shared view model's selection is cleared here. FLAG_ACTIVITY_CLEAR_TOP reuses an
     * existing dashboard activity in the task, closing the activities above it.
     */
    private fun onDashboardClick(view: View) {
        transferViewModel.selectedTransfer = null
        val intent = Intent(requireContext(), AllyBankUserActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun onEditClick(view: View) {
        transferActivity?.cancelTransferEdit()
    }

    /**
     * Reports success to whatever started the transfer activity, then closes it.
     */
    private fun onDoneClick(view: View) {
        transferActivity?.setResult(Activity.RESULT_OK)
        transferActivity?.finish()
    }

    /**
     * When isServiceOpen() is false, this falls back to the scheduled message and does not touch
     * the self-directed text.
     */
    private fun showSelfDirectedState() {
        if (confirmViewModel.isServiceOpen()) {
            viewBinding.transferConfirmationHeader.confirmationText.setText(R.string.transfer_header_self_directed)
            viewBinding.tvSelfDirectedMessage.visibility = View.VISIBLE
        } else {
            viewBinding.transferConfirmationHeader.confirmationText.setText(R.string.transfer_scheduled_message)
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar names this screen, not the date picker shown before it.
        activity.setToolbarTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and divider are set here, before onActivityCreated sets up the
        // observers that attach an adapter.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        viewBinding.transferConfirmationList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(view?.context, DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * The page event is recorded first, then the bucket review screen opens on the back stack, so
     * Back returns to this confirmation.
     */
    private fun trackAndOpenLanding() {
        mSiteCatalyst.trackActionOnPage(
            "Transfer Landing",
            "Transfer Funds",
            "",
            "Review bucket amounts"
        )
        activity.openFragment(
            BucketConfirmationFragment.create(),
            addToBackStack = true,
        )
    }

    /**
     * Dropping these references keeps the destroyed fragment from holding the activity, the
     * request or the adapter.
     */
    override fun onDestroy() {
        transferRequest = null
        transferActivity = null
        adapter = null
        super.onDestroy()
    }
}
