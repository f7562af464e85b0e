/*
 * Shows the details of one tracked status activity. A caller builds the fragment with newInstance,
 * which stores the activity data and a from-snapshot flag in the arguments. Once the view exists,
 * setupView reads them back, reports the status to analytics and passes them, with the cached bank
 * contact, to DetailViewModel. The view model's detailItems LiveData then fills the RecyclerView.
 * The adapter calls back into the DetailViewListener methods here, and each of them logs an
 * analytics action before opening a link, dialing, or moving to the full tracker list.
 */
package app.statustracker.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.NavigationHelper
import app.assets.clearFocus
import app.bundle.BundleBuilder
import app.format.UrlLauncher
import app.statustracker.analytics.StatusTrackerAnalytics
import statustracker.StatusTrackerCache
import app.statustracker.summary.DetailViewModel
import app.tracking2.AnalyticsTracker
import app.ui.view.DividerItemDecoration2
import com.dralevan.MobileBanking.utilities.viewbinding.fragmentViewBinding
import com.dralevan.design.ui.base.BaseFragment
import vx.StatusTrackerDetailBinding as FragmentStatusTrackerDetailBinding
import com.dralevan.statustracker.model.StatusTrackerActivityData
import com.dralevan.statustracker.view.StatusTrackerActivity
import savings.injection.StatusTrackerComponent
import ui.detail.DetailItem
import ui.detail.DetailItemType
import javax.inject.Inject

class StatusTrackerDetailFragment :BaseFragment(), DetailViewListener  {
    /**
     * Supplies the bank contact that goes to the view model and to every adapter, and that
     * onCallUs dials.
     */
    @Inject
    lateinit var statusTrackerCache: StatusTrackerCache

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access in setupView, which runs after onCreate has injected
     * viewModelFactory.
     */
    private val viewModel: DetailViewModel by viewModels { viewModelFactory }
    private val viewBindingDelegate = fragmentViewBinding { fragment ->
        FragmentStatusTrackerDetailBinding.inflate(fragment.layoutInflater)
    }
    private val viewBinding by viewBindingDelegate

    companion object {

        /**
         * The two argument keys written here must match the ones setupView reads. The activity
         * data goes in as a Parcelable and is read back with getParcelable.
         */
        fun newInstance(statusTrackerActivityData: StatusTrackerActivityData, fromSnapshot: Boolean):
                StatusTrackerDetailFragment {
            val fragment = StatusTrackerDetailFragment()
            fragment.arguments = BundleBuilder.build(
                "ally.extra.ACTIVITY" to statusTrackerActivityData,
                "ally.extra.FROM_SNAPSHOT" to fromSnapshot
            )
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before setupView touches statusTrackerCache or viewModel, because
        // both rely on injected fields.
        StatusTrackerComponent.component?.injectTracker(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        // The binding inflates from the fragment's own layoutInflater, so the inflater and
        // container passed here are not used.
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.clearFocus()
        setupView()
    }

    override val title: CharSequence
        get() = ""

    private fun setupView() {

        val additionalParams = hashMapOf<String, Any>()

        // With no arguments or no activity data, the view model is never updated and the analytics
        // call below is sent without a status entry.
        arguments?.let { bundle ->
            val statusTrackerActivityData:
            StatusTrackerActivityData? = bundle.getParcelable("ally.extra.ACTIVITY")

            statusTrackerActivityData?.let {
                additionalParams["analytics.status"] =
                    StatusTrackerAnalytics.getStatusLabel(
                        it.type, it.currentStatus, resources
                    )

                viewModel.updateActivity(
                    statusTrackerCache.bankContact,
                    bundle.getBoolean("ally.extra.FROM_SNAPSHOT"),
                    it
                )
            }
        }

        // Sent each time the view is created; additionalParams holds the status label only when
        // activity data was found.
        AnalyticsTracker.getInstance().trackPageState(
            (activity?.title.toString()),
            "Status Tracker",
            "",
            additionalParams
        )

        with(viewBinding.detailList) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration2(
                    view?.context, intArrayOf(
                        DetailItemType.INFO.value,
                        DetailItemType.HEADER.value,
                        DetailItemType.ITEM.value,
                        DetailItemType.FOOTER.value
                    )
                )
            )
        }

        // Each emission of detailItems replaces the adapter with a new TrackerDetailAdapter rather
        // than updating the current one.
        viewModel.detailItems.observe(viewLifecycleOwner) { items ->
            observeItems(items)
        }
    }

    private fun observeItems(items: List<DetailItem>) {
        viewBinding.detailList.adapter = TrackerDetailAdapter(statusTrackerCache.bankContact, this).apply {
            setItems(items)
        }

    }

    override fun onCallUsClicked() {
        AnalyticsTracker.getInstance().trackActionOnPage(
            (activity?.title.toString()),
            "Status Tracker",
            "",
            "Call Us",
        )
        UrlLauncher.openAnyLink(context, "bankapp://callUs")
    }

    override fun onCallUs() {
        AnalyticsTracker.getInstance().trackActionOnPage(
            (activity?.title.toString()),
            "Status Tracker",
            "",
            "${statusTrackerCache.bankContact} Call Us",
        )
        // Dialing needs a host activity; if the fragment is detached, the analytics event is still
        // sent but no call is placed.
        activity?.let {
            NavigationHelper.dialPhone( it, statusTrackerCache.bankContact)
        }
    }

    override fun onViewProfileClicked() {
        AnalyticsTracker.getInstance().trackActionOnPage(
            (activity?.title.toString()),
            "Status Tracker",
            "",
            "View Profile",
        )

        UrlLauncher.openAnyLink(context, "bankapp://editCustomerInformation")
    }

    override fun onViewAllTrackedStatuses() {
        AnalyticsTracker.getInstance().trackActionOnPage(
            (activity?.title.toString()),
            "Status Tracker",
            "",
            "View All Tracked Statuses",
        )
        // Finishing the host after starting the tracker list keeps Back from returning to this
        // detail screen.
        val intent = StatusTrackerActivity.createIntent(requireContext())
        startActivity(intent)
        activity?.finish()
    }
}
