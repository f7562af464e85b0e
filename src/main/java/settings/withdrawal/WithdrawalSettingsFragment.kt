/*
 * Shows the user's buckets as a list whose withdrawal order can be changed by dragging.
 * onViewCreated embeds a video child, sets up the RecyclerView and adapter, hooks the edit and
 * save buttons to the presenter and then asks it to load; the presenter answers through showItems
 * and setEditMode. Edit mode swaps the two buttons, shows drag handles and attaches an
 * ItemTouchHelper, and the adapter starts drags through onStartDrag. Analytics get a page state
 * when the view is created and an action for each button press, all under the same page, section
 * and sub-channel strings.
 */
package settings.withdrawal

import account5.UIBucket
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assets.dismissDialog
import app.banking.ui.ReorderCallback
import app.binding3.WithdrawalsBinding
import app.bucket.settings.BucketSettingAdapter
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import javax.inject.Inject
import videopreview.VideoPreviewFragment

class WithdrawalSettingsFragment : BaseVelreRioFragment(R.layout.stk_fragment_settings_withdrawal),
        WithdrawalSettingsView, BucketSettingAdapter.OnStartDragListener {

    override val title: String
        get() = getString(R.string.withdrawals)

    /**
     * Created afresh on each entry into edit mode; stays uninitialized until setEditMode(true) has
     * run once.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var adapter: BucketSettingAdapter

    /**
     * Built by the module's createPresenter with this fragment passed in as its view, so the
     * presenter calls back into showItems and setEditMode here.
     */
    @Inject
    lateinit var presenter: WithdrawalSettingsPresenter

    @Inject
    lateinit var settingsInteractor: SavingsNavigator

    /**
     * Binds through requireView(), so it can only be read while the fragment has a view, from
     * onViewCreated on.
     */
    private val viewBinding: WithdrawalsBinding by viewBinding { fragment -> WithdrawalsBinding.bind(fragment.requireView()) }

    companion object {
        fun newInstance() = WithdrawalSettingsFragment()
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // The module is given this fragment so that provideView can return it as the
        // WithdrawalSettingsView the presenter needs.
        component.withdrawalSettingsComponent(WithdrawalSettingsComponent.WithdrawalSettingsModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses a child already registered under the tag, for example one the fragment manager
        // restored, and only builds a new preview otherwise; its analytics parameters match the
        // page values used in trackState below.
        val videoFragment = childFragmentManager.findFragmentByTag("stk_withdrawal_video")
                ?: VideoPreviewFragment.newInstance(
                        videoId = "6122645929001",
                        analyticsClickParams = VideoPreviewFragment.AnalyticsClickParams(
                                siteSection = "Savings Toolkit",
                                pageName = "Withdrawals",
                                subChannel = "Manage Buckets"
                        )
                )

        // Only added when no child with this tag exists yet; otherwise the fragment manager restores
        // the child on its own, and adding it again would duplicate it.
        if (childFragmentManager.findFragmentByTag("stk_withdrawal_video") == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.withdrawals_video_container, videoFragment, "stk_withdrawal_video")
                    .commit()
        }

        // The adapter must be assigned before loadSettings, because the loaded result reaches
        // showItems, which reads the lateinit adapter.
        initView()
        bindEvents()
        presenter.loadSettings()

        AnalyticsTracker.getInstance().trackState(
                "Withdrawals",
                "Savings Toolkit",
                "Manage Buckets"
        )
    }

    private fun initView() {
        adapter = BucketSettingAdapter(this)

        with(viewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = this@WithdrawalSettingsFragment.adapter
        }
    }

    /**
     * Called by the adapter when a drag handle is touched; handles are shown only after
     * setEditMode(true), which is also what initializes itemTouchHelper.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    private fun bindEvents() {
        viewBinding.editOrderButton.setOnClickListener {
            // The presenter replies with setEditMode(true), which does the actual button swap and
            // drag setup.
            presenter.onEditOrderRequested()

            AnalyticsTracker.getInstance().trackActionOnPage(
                    "Withdrawals",
                    "Savings Toolkit",
                    "Manage Buckets",
                    "Prioritize"
            )
        }

        viewBinding.saveOrderButton.setOnClickListener {
            // The presenter may leave edit mode at once when the order is unchanged, or only after
            // the server replies.
            presenter.saveOrder()
            AnalyticsTracker.getInstance().trackActionOnPage(
                    "Withdrawals",
                    "Savings Toolkit",
                    "Manage Buckets",
                    "Save"
            )
        }
    }

    /**
     * The presenter passes its own bucket list here, already sorted by withdrawalOrder.
     */
    override fun showItems(items: MutableList<UIBucket>) {
        adapter.setItems(items)
    }

    override fun setEditMode(editMode: Boolean) {
        if (editMode) {
            viewBinding.editOrderButton.visibility = View.GONE
            viewBinding.saveOrderButton.visibility = View.VISIBLE

            // attach item touch callback
            if (::itemTouchHelper.isInitialized) itemTouchHelper.attachToRecyclerView(null)
            // The earlier helper, if any, is detached just above so that entering edit mode again
            // does not leave several helpers handling drags on the same RecyclerView;
            // ReorderCallback works on the adapter's items.
            itemTouchHelper = ItemTouchHelper(ReorderCallback(adapter))
            itemTouchHelper.attachToRecyclerView(viewBinding.recyclerView)
        } else {
            viewBinding.editOrderButton.visibility = View.VISIBLE
            viewBinding.saveOrderButton.visibility = View.GONE
        }

        // Runs in both branches, so drag handles appear exactly while the save button is visible.
        adapter.setShowDragHandles(editMode)
    }
}
