/*
 * Screen that lists buckets in a RecyclerView with dividers and a save button, and hands loading
 * and saving to the injected presenter. onViewCreated sets up the adapter and click listener, then
 * asks the presenter to load, and results come back through showSurpriseItems. On save, the
 * presenter reads getSelectedItem and either updates the rules or calls showEmpty, which leaves
 * the screen.
 */
package app.buckets.interest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import account5.UiBucket
import app.assets.dismissDialog
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import app.bucket.setting.BucketSettingAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.stk_fragment_settings_interest.*

class JalbeRoInterestFragment : BaseVelreRioFragment(), DetailsUi {
    @Inject lateinit var presenter: DetailsView
    private lateinit var adapter: BucketSettingAdapter

    private fun initView() {
        adapter = BucketSettingAdapter()
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.itemAnimator = DefaultItemAnimator()
        recycler_view.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        recycler_view.adapter = adapter
    }

    private fun bindEvents() {
        save.setOnClickListener { onSaveClicked(it) }
    }

    // region DetailsUi
    override fun getSelectedItem(): UiBucket? {
        return adapter.selectedItem
    }

    override fun showEmpty() {
        // Back navigation closes this screen, and the call is skipped when activity is null.
        activity?.onBackPressed()
    }

    override fun showSurpriseItems(items: List<UiBucket>) {
        adapter.setItems(items)
    }
    // endregion

    // region Event Handlers
    private fun onSaveClicked(view: View) {
        presenter.showEmptyState()

        AnalyticsTracker.getInstance().trackActionOnPage("Interest", "Savings Toolkit", "Manage Buckets", "Save")
    }
    // endregion

    // region BaseVelreRioFragment
    override val title: CharSequence
        get() = getString(R.string.manage_buckets_interest_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        dismissDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.stk_fragment_settings_interest, container, false)
    }

    override fun onDestroyView() {
        // The presenter is stopped before the view is torn down, which disposes pending loads and
        // updates so their callbacks do not reach the released views.
        presenter.stop()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before the load and the save listener, because both reach the lateinit
        // adapter through showSurpriseItems and getSelectedItem.
        initView()
        bindEvents()

        presenter.hideLoading()

        AnalyticsTracker.getInstance().trackState("Interest", "Savings Toolkit", "Manage Buckets")
    }

    override fun setupComponentForFragment(component: VelreRioComponent) {
        // Builds the subcomponent with a module that holds this fragment and injects presenter.
        // presenter is lateinit, so reading it before this runs throws.
        component.interestFragmentComponent(InterestFragmentComponent.InterestFragmentModule(this)).inject(this)
    }
    // endregion

    companion object {
        fun newInstance(): JalbeRoInterestFragment {
            return JalbeRoInterestFragment()
        }
    }
}
