/*
 * Shows the user's investment orders in a list, with loading handed to a presenter that is created
 * in onCreate and disposed in onDestroy. Each reload (after the view is created, when the fragment
 * is shown again, or on pull-to-refresh) shows loading, asks the presenter to track the view and
 * then to refresh. The presenter answers through onOrdersLoaded, which fills the adapter or shows
 * the empty text and then hides loading. Loading indicators and order taps are also passed to the
 * host activity, cast to OrdersActivity.
 */
package app.invest.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.Analytics
import app.invest.common.InvestTab
import app.orderdetail.OrdersPresenter
import app.orderdetail.OrdersPresenterImpl
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.orders.view.OrdersActivity
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import app.orderlist.OrdersResponse
import ui.binding.InvestOrderListBinding as FragmentInvestOrderListBinding

class OrdersFragment : EvlaRoBaseFragment(),
        OrdersPresenter.OrdersView,
        OrderSelectionListener,
        SwipeRefreshLayout.OnRefreshListener {

    private lateinit var presenter: OrdersPresenter

    /**
     * Inflated by the factory lambda from the fragment's own layoutInflater; onCreateView simply
     * returns its root.
     */
    private val binding: FragmentInvestOrderListBinding by ViewBindingFactory.create(this) { FragmentInvestOrderListBinding.inflate(it.layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = OrdersPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            binding.root

    override fun onDestroy() {
        super.onDestroy()
        presenter.dispose2()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not run onViewCreated again, so the title and the list are
        // refreshed here each time the fragment becomes visible.
        if (!hidden) {
            activity?.title = getString(InvestTab.ORDERS.titleResource)
            reloadOrders()
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        reloadOrders()
    }

    private fun initView() {
        activity?.title = getString(InvestTab.ORDERS.titleResource)
        binding.apply {
            textNoOrders.isGone = true
            listOrders.layoutManager = LinearLayoutManager(context)
            listOrders.adapter = OrdersAdapter(context, this@OrdersFragment)
            ordersPullToRefresh.setOnRefreshListener(this@OrdersFragment)
        }
    }

    /**
     * Runs the base class indicator and the host activity's indicator, so both are shown together.
     */
    override fun showLoading() {
        super.showLoading()
        (activity as OrdersActivity).showLoading()
    }

    override fun onOrdersLoaded(response: OrdersResponse?) {
        // A null response, null orders or an empty list all lead to the empty state; only a
        // non-empty list reaches the adapter.
        if (response?.orders?.isNotEmpty() == true) {
            binding.apply {
                textNoOrders.isGone = true
                (listOrders.adapter as OrdersAdapter).setItems(response.orders)
                listOrders.isVisible = true
            }
        } else {
            showEmptyState()
        }
        // Reached on both branches, so loading is cleared whether or not orders were found.
        hideLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
        (activity as OrdersActivity).hideLoading()
    }

    override fun onRefresh() {
        // The swipe spinner is stopped at once, and progress is shown by the showLoading call
        // inside reloadOrders.
        binding.ordersPullToRefresh.isRefreshing = false
        reloadOrders()
    }

    override fun onOrderSelected(selectedOrder: SelectedOrder) {
        (activity as OrdersActivity).openOrderDetails(selectedOrder)
    }

    private fun reloadOrders() {
        // Loading is shown before refresh starts, so hideLoading from onOrdersLoaded comes after
        // it even when the result arrives quickly.
        showLoading()
        presenter.trackView()
        presenter.refresh()
    }

    /**
     * Hides the list and shows the message; onOrdersLoaded reverses both flags when orders arrive
     * later.
     */
    override fun showEmptyState() {
        binding.apply {
            listOrders.isGone = true
            textNoOrders.isVisible = true
        }
    }

    companion object {
        /**
         * Class name sent to Analytics as the screen name on every onResume.
         */
        private val TAG = OrdersFragment::class.java.simpleName

        fun newInstance() = OrdersFragment()
    }
}
