/*
 * Shows insight teasers in a RecyclerView. When the view is created, the fragment sets up the
 * adapter and spacing and then asks the injected presenter to load. The presenter calls back
 * showInsights, setEmptyVisible and the progress methods. Teaser clicks go through a handler that
 * holds the fragment weakly. A click with a URL is passed to AppShortcutHandler, and if a shortcut
 * is then pending, the deep link is launched with a progress dialog. onDestroyView clears the
 * presenter's subscriptions and releases the adapter.
 */
package insights.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.banking.ui.ScrollPageTracker
import app.di.InsightsComponent as AppInsightsComponent
import app.di.InsightsActivity
import app.format.ActivityErrorDisplay
import app.format.StringActionListener
import app.insights.teaser.TabScrollTracker
import app.insights.teaser.TeaserModel
import app.inject3.TeaserPresenter
import app.shortcut.deeplink.AppShortcutHandler
import app.tracking2.AnalyticsTracker
import app.teaser.list.ItemSpacingDecoration
import app.teaser.list.TeaserListAdapter
import app.wealth.session.ActivityResultHandler
import app.wealth.session.DeepLinkUIController
import coachmark.CoachmarkBannerInteractor
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.insights.insights.R
import com.dralevan.insights.insights.databinding.InsFragmentInsightsBinding
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView
import java.lang.ref.WeakReference
import javax.inject.Inject
import teasers.BannerData

/**
 * Insights view.
 */
class InsightsFragment : InsightsActivity(), InsightsView {

    /**
     * Created in initView and released and nulled in onDestroyView, so later calls use ?. and do
     * nothing once the view is gone.
     */
    private var adapter: TeaserListAdapter? = null

    @Inject
    lateinit var presenter: EarlyWithdrawalView

    /**
     * Inflated from the fragment's layoutInflater on first access; onCreateView hands back its
     * root.
     */
    private val viewBinding: InsFragmentInsightsBinding by viewBinding { fragment ->
        InsFragmentInsightsBinding.inflate(fragment.layoutInflater)
    }

    companion object {
        fun newInstance() = InsightsFragment()
    }

    /**
     * Launches the pending deep link tied to viewLifecycleOwner, showing the progress dialog on
     * confirm and hiding it on dismiss; requireActivity throws if the fragment is detached.
     */
    private fun observeNavigation() {
        AppShortcutHandler.launchDeepLink(requireActivity(), DeepLinkUIController(
            viewLifecycleOwner, object : StringActionListener {
                override fun onConfirm(requestCode: String) {
                    showProgressDialog()
                }

                override fun onDismiss(requestCode: String) {
                    hideProgressDialog()
                }
            }),
            ActivityResultHandler(
                false,
                activityWeakRef = WeakReference(requireActivity()),
                errorHandler = ActivityErrorDisplay(requireActivity(), false)
            )
        )
    }

    private fun initView() {
        // Uses the same "Insights" and "Tab" strings as trackState in onResume; the click handler
        // keeps only a weak reference to this fragment.
        adapter = TeaserListAdapter("Insights", "Tab", TeaserActionHandler(this))
        // Small margin for top and bottom, medium for left and right; toInt truncates, so 8.5 px
        // becomes 8.
        val margin4 = resources.getDimension(R.dimen.margin_padding_small).toInt()
        val margin6 = resources.getDimension(R.dimen.margin_padding_medium).toInt()
        val itemDecoration = ItemSpacingDecoration(
            topSpacing = margin4,
            bottomSpacing = margin4,
            leftSpacing = margin6,
            rightSpacing = margin6,
        )
        viewBinding.recyclerView.addItemDecoration(itemDecoration)
        viewBinding.recyclerView.adapter = adapter
    }

    override fun inject(component: AppInsightsComponent) {
        component.createFeatureComponent(InsightsComponent.InsightsModule(this)).inject(this)
    }

    override val title: CharSequence
        get() = getString(R.string.ins_insights)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onDestroyView() {
        presenter.dispose()

        adapter?.release()
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackState("Insights", "Tab", null)
    }

    // ---------------------------------------------------------
    // View

    override fun showInsights(items: List<TeaserModel>) {
        // Only enabled teasers are shown. The presenter hands on a new list whenever the bank's
        // teasers or the what's-new cards change: the trackers of the list before go with it.
        val shown = items.filter { it.enabled }
        // This removes every scroll listener on the list, including any added elsewhere.
        viewBinding.recyclerView.clearOnScrollListeners()
        // set recyclerView listeners
        viewBinding.recyclerView.addOnScrollListener(
            ScrollPageTracker(
                viewBinding.recyclerView.layoutManager as LinearLayoutManager,
                TabScrollTracker()
            )
        )
        // Both casts require the recycler to use a LinearLayoutManager. The second tracker is
        // built over the filtered list, so its positions match the adapter's items.
        viewBinding.recyclerView.addOnScrollListener(
            ScrollPageTracker(
                viewBinding.recyclerView.layoutManager as LinearLayoutManager,
                TeaserPresenter(shown)
            )
        )

        adapter?.setItems(shown)
    }

    override fun setEmptyVisible(value: Boolean) {
        // GONE also frees the layout space, unlike INVISIBLE.
        viewBinding.emptyState.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before loadInsights so the adapter exists when results arrive; otherwise
        // adapter?.setItems would drop them.
        initView()

        presenter.loadInsights()
    }

    /**
     * A nested, non-inner class with a weak reference, so the adapter holding this listener does
     * not keep the fragment alive.
     */
    private class TeaserActionHandler(snapshotFragment: InsightsFragment) : BaseTeaserView.TeaserClickListener {

        private val fragmentRef = WeakReference(snapshotFragment)

        /**
         * Navigate to appropriate place accordingly to valid returned data.
         * If cannot find target, will return false.
         */
        override fun onTeaserClick(teaser: BannerData): Boolean {
            // Null once the fragment has been collected; openWhatsNew then gets a null context.
            val fragment = fragmentRef.get()
            // A what's-new banner opens What's new at its page.
            if (CoachmarkBannerInteractor.openWhatsNew(fragment?.context, teaser)) return true
            val offerDetails = teaser.offerDetails

            // TextUtils.isEmpty is true for both null and "", so only a non-empty URL gets
            // through, which is why the !! below holds.
            if (offerDetails != null && !TextUtils.isEmpty(offerDetails.url)) {
                val navigateTarget = offerDetails.url
                if (fragment != null) {
                    AppShortcutHandler.handleLink(navigateTarget!!)
                    // The click counts as handled only when handleLink leaves a pending shortcut;
                    // otherwise control falls through to false.
                    if (AppShortcutHandler.hasPendingShortcut()) {
                        fragment.observeNavigation()
                        return true
                    }
                }
            }
            // Reached when the teaser is not a what's-new banner and has no URL, the fragment is
            // gone, or no shortcut is pending.
            return false
        }
    }
}
