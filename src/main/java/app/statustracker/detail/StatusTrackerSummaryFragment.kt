/*
 * Lists every tracked status activity as a card grouped into in-process, canceled and completed
 * sections, and offers three shortcuts to scheduled activity, activity history and statements.
 * setupObservers shows a progress bar, wires the shortcuts, attaches observers to SummaryViewModel
 * and then asks it to load. A summaryData emission ends in onStatusMapLoaded, and an errorMessage
 * emission ends in showErrorMessage. Every text, color, icon and progress step on a card comes
 * from the view model, keyed by the activity's type and current status. The error and empty paths
 * both go through hideContent and then show the empty-state layout, each with its own message.
 */
package app.statustracker.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.assets.DialogUtils
import app.assets.clearFocus
import app.intent.FragmentUtils
import app.statustracker.analytics.StatusTrackerAnalytics
import app.statustracker.summary.SummaryViewModel
import app.tracking2.AnalyticsTracker
import app.ui.view.StatusIndicatorView
import com.dralevan.MobileBanking.utilities.viewbinding.fragmentViewBinding
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.statustracker.R
import vx.StatusTrackerSummaryBinding as FragmentStatusTrackerSummaryBinding
import com.dralevan.statustracker.model.EnumStatus
import com.dralevan.statustracker.model.StatusTrackerActivityData
import com.dralevan.statustracker.view.StatusTrackerDetailActivity
import savings.injection.StatusTrackerComponent
import javax.inject.Inject

class StatusTrackerSummaryFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SummaryViewModel by viewModels { viewModelFactory }

    private val viewBindingDelegate =
        fragmentViewBinding { fragment -> FragmentStatusTrackerSummaryBinding.inflate(fragment.layoutInflater) }
    private val viewBinding by viewBindingDelegate

    companion object {
        fun create(): StatusTrackerSummaryFragment {
            return StatusTrackerSummaryFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusTrackerComponent.component?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.clearFocus()
        setupObservers()
    }

    override val title: CharSequence
        get() = getString(R.string.status_tracker)

    /**
     * Clearing all three containers and hiding every header first lets a later emission rebuild
     * the screen without stacking duplicate cards; a header reappears only when a card is added
     * under it.
     */
    private fun renderActivities(statusTrackerMap: Map<EnumStatus, List<StatusTrackerActivityData>>) {
        viewBinding.llayoutInProcess.removeAllViews()
        viewBinding.llayoutCanceled.removeAllViews()
        viewBinding.llayoutComplete.removeAllViews()

        viewBinding.tvInProcessHeader.visibility = View.GONE
        viewBinding.tvCanceledHeader.visibility = View.GONE
        viewBinding.tvCompletedHeader.visibility = View.GONE

        // Set only inside the inner loop, so a map whose lists are all empty still ends in the
        // empty state. For example, PROCESSING mapped to an empty list adds no card and leaves
        // hasActivities false.
        var hasActivities = false

        statusTrackerMap.forEach { (status, list) ->
            list.forEach { activity ->
                hasActivities = true

                val summaryRow = SummaryCardView(requireContext()).apply {
                    bindSummary(
                        typeLabelText = viewModel.getTitle(activity.type),
                        amountText = viewModel.getAmountText(activity.type, activity.eventModelData),
                        fromText = viewModel.getAccountLabel(activity.type, activity.eventModelData),
                        toText = viewModel.getDestinationText(activity.type, activity.eventModelData),
                        status = viewModel.getStatusDescription(activity.type, activity.currentStatus),
                        isStale = viewModel.isVerificationRequired(activity.currentStatus),
                        hide = viewModel.isCheckOrder(activity.type)
                    )

                    // Only the card's status label opens the detail screen; if getStatusLabel
                    // returns null, the card has no click target.
                    getStatusLabel()?.setOnClickListener {  openActivityDetail(this,activity,it) }
                }

                val statusIndicator = StatusIndicatorView(requireContext()).apply {

                    // The end date uses the event time of the first entry in statuses (null when
                    // the list is missing or empty) together with the delivery date, and
                    // formatEventDate picks between them by the current status.
                    bind(
                        completedColorResId = viewModel.getStatusColor(activity.currentStatus),
                        beginLabel = viewModel.getStatusLabel(activity.type),
                        endLabel = viewModel.getFinalStatusText(activity.type,activity.currentStatus),
                        beginDate = viewModel.getStatusDate(activity.type,activity.statuses,activity.eventModelData?.scheduledDate),
                        endDate = viewModel.formatEventDate(activity.currentStatus, activity.statuses?.getOrNull(0)?.eventDateTime,
                            activity.eventModelData?.deliverOnDate),
                        endImageResId = viewModel.getStatusIconRes(activity.currentStatus)
                    )

                    // Progress is the level reached for this type and status, out of a step count
                    // that depends on the type alone.
                    setProgress(viewModel.getStatusLevel(activity.type,activity.currentStatus))
                    setProgressMaxSteps(viewModel.getStepIndex(activity.type))
                }

                // The indicator goes inside the card's holder layout; if the card has no view with
                // that id, the card is shown without an indicator.
                summaryRow.findViewById<RelativeLayout>(R.id.rellayoutStatusIndicatorBarHolder)?.addView(statusIndicator )


                // Each card goes under the section of its status group
                when (status) {
                    // Any status other than PROCESSING or CANCELED lands in the completed section.
                    // For example, a map with two PROCESSING entries and one entry under another
                    // status shows two cards under the in-process header and one under the
                    // completed header, and the canceled header stays hidden.
                    EnumStatus.PROCESSING -> {
                        viewBinding.tvInProcessHeader.visibility = View.VISIBLE
                        viewBinding.llayoutInProcess.addView(summaryRow)
                    }
                    EnumStatus.CANCELED -> {
                        viewBinding.tvCanceledHeader.visibility = View.VISIBLE
                        viewBinding.llayoutCanceled.addView(summaryRow)
                    }
                    else -> {
                        viewBinding.tvCompletedHeader.visibility = View.VISIBLE
                        viewBinding.llayoutComplete.addView(summaryRow)
                    }
                }
            }
        }

        if (!hasActivities) {
            showEmptyState()
        }
    }

    private fun openActivityDetail(
        card: SummaryCardView,
        activity: StatusTrackerActivityData,
        view: View
    ) {
        // The detail screen receives the string resolved from the type's detailId along with the
        // full activity data.
        startActivity(
            StatusTrackerDetailActivity.createIntent(
                card.context,
                getString(activity.type.detailId),
                activity
            )
        )
    }

    private fun setupObservers() {
        // The progress bar stays visible until data arrives or an error is shown; both paths hide
        // it.
        showProgressBar()
        setupClicks()
        viewBinding.textInfo.visibility = View.GONE

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            showErrorMessage(message)
        }

        viewModel.summaryData.observe(viewLifecycleOwner) { statusTrackerMap ->
            onStatusMapLoaded(statusTrackerMap)
        }

        // Loading starts only after both observers are attached, so its outcome reaches
        // onStatusMapLoaded or showErrorMessage.
        viewModel.loadActivityForSummaryView()
    }

    private fun showErrorMessage(message: String?) {
        // The error state is shown for any error; the dialog is added only when the message is
        // non-null and non-empty.
        showError()
        if (!message.isNullOrEmpty()) {
            DialogUtils.showAlertDialog(
                activity,
                getString(R.string.generic_error_title),
                message
            )
        }

    }

    private fun onStatusMapLoaded(
        statusTrackerMap: Map<EnumStatus, List<StatusTrackerActivityData>>
    ) {
        // An empty map skips renderActivities and relies on hideContent, called through
        // showEmptyState, to hide the progress bar. A non-empty map can still reach the empty
        // state inside renderActivities.
        if (statusTrackerMap.isEmpty()) {
            showEmptyState()
        } else {
            renderActivities(statusTrackerMap)
            hideProgressBar()
        }
        // Page analytics are sent in both the empty and the filled case, with parameters built
        // from the same map.
        AnalyticsTracker.getInstance().trackPageState(
            "Status Tracker",
            "Tab",
            "",
            StatusTrackerAnalytics.buildAnalyticsFromMap(statusTrackerMap, resources)
        )
    }

    /**
     * Despite the name, this makes the info text visible and hides only the section headers and the
     * progress bar.
     */
    private fun hideContent() {
        viewBinding.textInfo.visibility = View.VISIBLE
        viewBinding.tvInProcessHeader.visibility = View.GONE
        viewBinding.tvCompletedHeader.visibility = View.GONE
        viewBinding.tvCompletedHeader.visibility = View.GONE
        viewBinding.tvCanceledHeader.visibility = View.GONE
        hideProgressBar()
    }

    private fun setupClicks() {
        viewBinding.bankScheduledActivity.setOnClickListener { onScheduledClick(it) }
        viewBinding.bankActivityHistory.setOnClickListener { onHistoryClick(it) }
        viewBinding.bankStatements.setOnClickListener { onStatementsClick(it) }
    }

    private fun onScheduledClick(view: View) {
        trackClick("Bank Scheduled Activity")
        // tabIntent gets tab index 0 here and 1 for history; when it returns null, the click is
        // tracked but nothing starts.
        FragmentUtils.tabIntent(0)?.let { startActivity(it) }
    }

    private fun onHistoryClick(view: View) {
        trackClick("Bank Activity History")
        FragmentUtils.tabIntent(1)?.let { startActivity(it) }
    }

    private fun onStatementsClick(view: View) {
        trackClick("Bank Statements")
        FragmentUtils.statementsIntent()?.let { startActivity(it) }
    }

    /**
     * Like showEmptyState, this makes the empty-state layout visible, so the error text is
     * shown.
     */
    private fun showError() {
        hideContent()
        viewBinding.noStatusUpdates.visibility = View.VISIBLE
        viewBinding.textInfo.text = getString(R.string.no_status_error)
    }

    /**
     * The empty-state layout is made visible here, so the no-update text assigned below is
     * shown.
     */
    private fun showEmptyState() {
        hideContent()
        viewBinding.noStatusUpdates.visibility = View.VISIBLE
        viewBinding.textInfo.text = getString(R.string.no_status_update)
    }

    /**
     * Shared by the three shortcut buttons, so all their actions are logged under the "Status
     * Tracker" page and the "Tab" section.
     */
    private fun trackClick(label: String) {
        AnalyticsTracker.getInstance().trackActionOnPage(
            "Status Tracker",
            "Tab", "", label
        )
    }
}
