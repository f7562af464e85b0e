/*
 * Screen that lists savings buckets so the user can spread their balance across them. It
 * implements DetailModel, and a presenter built from the injected factory drives it. onViewCreated
 * sets up the list and the save button, then calls showDetail, and the presenter pushes the
 * balance and buckets back through setTargetAmount and setBuckets. Each edit in the adapter calls
 * showProgress, and the save button calls hideProgress. The presenter answers through setLoading,
 * clearError, show and refresh.
 */
package savings.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.assets.NavigationHelper
import app.assets.dismissDialog
import app.navigation.SavingsNavigator
import app.repository2.VelreRioComponent
import app.tracking2.AnalyticsTracker
import app.tracking2.trackClick
import app.tracking2.trackPage
import app.util3.CurrencyFormatter
import account5.UIBucket
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.base.BaseVelreRioFragment
import kotlinx.android.synthetic.main.stk_fragment_distribute_buckets.*
import savings.bucketedit.BucketEditAdapter
import java.math.BigDecimal
import javax.inject.Inject

class DistributeBucketsFragment : BaseVelreRioFragment(), DetailModel {

    @Inject internal lateinit var navigator: SavingsNavigator
    @Inject internal lateinit var presenterFactory: DetailView.DetailViewFactory
    @Inject internal lateinit var siteCatalyst: AnalyticsTracker

    /**
     * Lazy creation means the factory is first used in onViewCreated or onDestroyView, after
     * setupComponentForFragment has injected it.
     */
    private val presenter: DetailView by lazy { presenterFactory.create(this) }
    private lateinit var adapter: BucketEditAdapter

    override fun setupComponentForFragment(component: VelreRioComponent) {
        component.inject(this)
    }

    override fun show() {
        NavigationHelper.hideKeyboard(activity, view)
    }

    override fun setLoading(enabled: Boolean) {
        // The flag maps straight to the save button. The presenter passes true after an edit and
        // false when a save starts, so the button is disabled while a request is in flight.
        save_btn.isEnabled = enabled
    }

    override fun clearError() {
        // Row 0 is the first bucket, whose balance the presenter has just recomputed as the
        // remainder, so only that row is redrawn.
        adapter.notifyItemChanged(0)
    }

    override val title: String get() = getString(R.string.distribute_money)

    override fun refresh() {
        // Called after a successful redistribution, so a completed save leaves this screen for
        // home.
        navigator.goToHome(activity)
    }

    override fun setTargetAmount(balance: BigDecimal) {
        // The balance is formatted as dollars and placed into the current-balance string template.
        available_balance.text = getString(R.string.current_balance_value).format(CurrencyFormatter.formatStringDollars(balance.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dismissDialog()
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.stk_fragment_distribute_buckets, container, false)
    }

    override fun onDestroyView() {
        // Clears the presenter's pending subscriptions before the view is torn down, so no result
        // comes back to views that are gone.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindEvents()
        presenter.showDetail()
        siteCatalyst.trackPage("Savings Toolkit", "Distribute Money", "Manage Buckets")
    }

    private fun initView() {
        // Each bucket edit triggers a remainder recalculation for the first bucket, which then
        // calls clearError and setLoading(true) here.
        adapter = BucketEditAdapter {
            presenter.showProgress()
        }
        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        recycler_view.adapter = adapter
    }

    private fun bindEvents() {
        save_btn.setOnClickListener {
            // hideProgress validates the totals and, if they fit the balance, submits the
            // redistribution.
            presenter.hideProgress()
            siteCatalyst.trackClick("Savings Toolkit", "Distribute Money", "Manage Buckets", "Save")
        }
    }

    override fun setBuckets(items: List<UIBucket>) {
        adapter.setBuckets(items)
    }

    companion object FragmentFactory {
        fun newInstance() = DistributeBucketsFragment()
    }
}
