/*
 * Screen for viewing and editing how deposits are split across buckets, shown as a list with a
 * running total and a video preview above it. Button taps and adapter edits go to the injected
 * presenter. The presenter calls back through the DepositSettingsView methods to fill the list,
 * update the total and switch between read-only and editing mode. Injection happens in
 * setupComponentForFragment. onViewCreated must build the adapter before asking the presenter to
 * load, since the presenter's callbacks write to it.
 */
package velrerio.deposits

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.NavigationHelper
import app.assets.dismissDialog
import app.binding3.DepositsBinding
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.utilities.viewbinding.viewBinding
import com.dralevan.velrerio.R
import account5.UIBucket
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import ui.bucketsetting.BucketSettingAdapter
import videopreview.VideoPreviewFragment
import javax.inject.Inject

class DepositSettingsFragment : BaseVelreRioFragment(R.layout.stk_fragment_settings_deposit)
    , DepositSettingsView
    , BucketSettingAdapter.ItemChangeListener {

    @Inject
    lateinit var interactorProvider: SavingsNavigator

    @Inject
    lateinit var presenter: DepositSettingsPresenter

    // Created in initView; every view callback that touches it assumes initView has already run.
    private lateinit var adapter: BucketSettingAdapter

    // Binds lazily to requireView(), so it may only be read while the fragment's view exists.
    private val viewBinding by viewBinding { fragment: Fragment -> DepositsBinding.bind(fragment.requireView()) }

    private fun bindEvents() {
        // Switches to editing mode: the presenter hides this button, shows Save and unlocks the
        // rows.
        viewBinding.editButton.setOnClickListener {
            presenter.enableEditing()
            val tracker = AnalyticsTracker.getInstance()
            tracker.trackActionOnPage("Deposits", "Savings Toolkit", "Manage Buckets", "Update settings")
        }

        // The presenter checks the total first, then either shows an error, sends the new rules,
        // or just leaves editing mode when nothing changed.
        viewBinding.saveButton.setOnClickListener {
            presenter.save()
            val tracker = AnalyticsTracker.getInstance()
            tracker.trackActionOnPage("Deposits", "Savings Toolkit", "Manage Buckets", "Save")
        }
    }

    private fun initView() {
        adapter = BucketSettingAdapter(this)
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            adapter = this@DepositSettingsFragment.adapter
        }
    }

    companion object {

        fun newInstance(): DepositSettingsFragment {
            return DepositSettingsFragment()
        }

    }

    override fun showBuckets(items: List<UIBucket>) {
        adapter.setItems(items)
    }

    // Called by the adapter when a row changes; the presenter recomputes the total and remaining
    // allocation and pushes both back.
    override fun onDataChanged() {
        presenter.refreshTotals()
    }

    override fun showTotal(total: Int, color: Int) {
        // The incoming color is a resource id chosen by the presenter, resolved here against the
        // current theme.
        val color = ResourcesCompat.getColor(resources, color, context?.theme)
        viewBinding.totalTextView.text = getString(R.string.total_format, total)
        viewBinding.totalTextView.setTextColor(color)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tag = "deposits_settings_video"
        // After recreation the child fragment manager has already restored the video fragment, so
        // it is found by its tag instead of being built again.
        var fragment: Fragment? = childFragmentManager
                .findFragmentByTag(tag)
        if (fragment == null) {
            val videoPreviewFactory = VideoPreviewFragment.Factory
            fragment = videoPreviewFactory.newInstance("6122647279001"
                    , analyticsClickParams = VideoPreviewFragment.AnalyticsClickParams("Savings Toolkit",
                    "Deposits",
                    "Manage Buckets"))
        }

        // A restored child is already attached, so adding it again would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.deposits_video_container, fragment, tag)
                    .commit()
        }

        // initView must run before loadSettings, because loadSettings calls showTotal at once and
        // its later callbacks fill the adapter.
        initView()
        bindEvents()
        presenter.loadSettings()

        val tracker = AnalyticsTracker.getInstance()
        tracker.trackState("Deposits", "Savings Toolkit", "Manage Buckets")

    }

    override fun showRemainingAllocation(remaining: Int) {
        adapter.setAllocation(remaining)
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.depositSettingsComponent(DepositSettingsComponent.DepositSettingsModule(this)).inject(this)
    }

    override fun setSaveButtonVisible(visible: Boolean) {
        viewBinding.saveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEditingEnabled(enabled: Boolean) {
        adapter.setEditable(enabled)
    }

    override fun hideKeyboard() {
        NavigationHelper.hideKeyboard(activity, view)
    }

    override fun setUpdateSettingsVisible(visible: Boolean) {
        viewBinding.editButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override val title: CharSequence
        get() = getString(R.string.manage_buckets_deposit_title)

}
