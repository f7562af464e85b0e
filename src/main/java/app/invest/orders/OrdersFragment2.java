/*
 * Shows the orders of the selected investment account in a swipe-to-refresh list, or an
 * empty-state text when there are none. The host calls showAccountDetails to start a load through
 * the presenter, which answers through onOrdersLoaded. Refreshes come from a swipe, the refresh
 * menu item or the fragment becoming visible. Tapping a row opens the order details screen for a
 * result, and a flag in that result can switch the host to the trades tab. The presenter lives
 * from onCreate to onDestroy, while the binding lives only from onCreateView to onDestroyView.
 */
package app.invest.orders;

import app.orderdetail.OrdersPresenter;
import app.orderdetail.OrdersPresenterImpl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.orders.view.OrderDetailsActivity;
import com.dralevan.R;

import app.account.support.Logger;
import app.home.InvestHomeView;
import app.invest.account.InvestmentAccountInfo;
import app.invest.common.InvestTab;
import app.invest.quotes.AccountView;
import ui.binding.InvestOrderListBinding;
import analytics.Analytics;

import app.orderlist.OrderItem;
import app.orderlist.OrdersResponse;

import java.util.List;

@Deprecated
public class OrdersFragment2 extends EvlaRoBaseFragment
        implements OrderSelectionListener,
                SwipeRefreshLayout.OnRefreshListener,
                AccountView,
                OrdersPresenter.OrdersView {

    private static final String TAG = OrdersFragment2.class.getSimpleName();

    private OrdersPresenter presenter;

    private InvestOrderListBinding binding;
    private OrdersAdapter adapter;
    /**
     * The host activity, set in onAttach when it implements InvestHomeView; otherwise it stays
     * null, and every use checks for that.
     */
    private InvestHomeView listener;

    /**
     * Calls showLoading before reloading, and onOrdersLoaded calls hideLoading once results
     * arrive.
     */
    private void refreshOrders() {
        showLoading();
        presenter.refresh();
    }

    /**
     * The list stays hidden until a later non-empty load makes it visible again.
     */
    private void showEmptyState3() {
        binding.listOrders.setVisibility(View.GONE);
        binding.textNoOrders.setVisibility(View.VISIBLE);
    }

    private void initView() {
        binding.textNoOrders.setVisibility(View.GONE);
        binding.listOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrdersAdapter(getContext(), this);
        binding.listOrders.setAdapter(adapter);

        binding.ordersPullToRefresh.setOnRefreshListener(this);
    }

    @Override
    public void showAccountDetails(int index, InvestmentAccountInfo account) {
        presenter.loadOrders(account.getAccountNumber());
    }

    @Override
    public void onOrdersLoaded(OrdersResponse response) {
        // A null list and an empty list both lead to the empty state; hideLoading runs in either
        // case to close the indicator opened by refreshOrders.
        List<OrderItem> items = response.orders;
        if (items == null || items.isEmpty()) {
            showEmptyState3();
        } else {
            binding.textNoOrders.setVisibility(View.GONE);
            adapter.setItems(response.orders);
            binding.listOrders.setVisibility(View.VISIBLE);
        }

        hideLoading();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because refreshOrders shows its own loading
        // indicator.
        binding.ordersPullToRefresh.setRefreshing(false);
        presenter.trackView();
        refreshOrders();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 30 is the request code passed by onOrderSelected, and -1 is Activity.RESULT_OK; any
        // other result is ignored.
        if (requestCode == 30 && resultCode == -1) {
            final boolean gotoTradeTab = data.getExtras().getBoolean("GOTO_TRADE_TAB");
            if (listener != null && gotoTradeTab) {
                listener.setCurrentTab(InvestTab.TRADES.getId());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity is not an InvestHomeView, the cast fails, the error is logged and
            // listener stays null.
            listener = (InvestHomeView) getActivity();
        } catch (ClassCastException ex) {
            Logger.e(TAG, getString(R.string.interfaceError));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new OrdersPresenterImpl(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Clearing first drops items already in the menu, so the orders menu replaces them rather
        // than adding to them.
        menu.clear();
        inflater.inflate(com.dralevan.MobileBanking.R.menu.menu_invest_orders, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        binding = InvestOrderListBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.dispose2();
        }

        adapter = null;
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again, it tracks the screen, restores the host's menu options
        // and reloads the orders; each step is guarded against a missing listener, activity or
        // context.
        if (!hidden) {
            Analytics.trackScreen(TAG);
            if (listener != null) {
                listener.setMenuOptions(true, false, this);
            }
            if (getActivity() != null && !getActivity().isFinishing()) {
                refreshOrders();
            }
            if (getContext() != null) {
                presenter.trackView();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.dralevan.MobileBanking.R.id.action_refresh_orders) {
            refreshOrders();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(TAG);
    }

    @Override
    public void onOrderSelected(SelectedOrder orderId) {
        Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
        // CLEAR_TOP reuses an OrderDetailsActivity already in the task, removing the activities
        // above it, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // The order travels as a Parcelable; any reader of this extra must use the same key and
        // SelectedOrder.CREATOR.
        bundle.putParcelable("SELECTED_ORDER", orderId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 30);
    }
}
