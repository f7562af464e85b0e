/*
 * Lists automatic alert groups with pull-to-refresh and opens CreateAutomaticAlertsActivity for
 * the tapped group. An OverdraftAlertsPresenter created in onCreate loads the data. Its callbacks
 * hand over the list through showAlerts, which puts an info item first, then show the list or a
 * failure message. A DebitCardLinkUseCase injected in onCreate goes to the list adapter and shows
 * a no-debit-card dialog on request success. setEnabled and onPrepareOptionsMenu share
 * deliveryVisible, which keeps the delivery-options menu item shown or hidden across menu
 * rebuilds.
 */
package app.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alert.AlertCriteria;

import alerts.presenters.OverdraftAlertsPresenter;
import alerts.presenters.OverdraftAlertsView;
import alerts.ui.NotificationListAdapter;

import app.format.DebitCardLinkUseCase;
import app.bank.data.ServiceError;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.alerts.AlertTracker;
import com.dralevan.MobileBanking.alerts.CreateAutomaticAlertsActivity;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.R;

import ui.binding.FragmentAlertsBinding;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment class that shows the automatic alerts list through a {@link NotificationListAdapter}.
 * Tapping an alert opens {@link CreateAutomaticAlertsActivity}.
 */
public class AutomaticAlertsFragment extends BaseFragment2 implements NotificationListAdapter.AlertClickListener, OverdraftAlertsView, DebitCardLinkUseCase.DebitCardView {
    private OverdraftAlertsPresenter presenter;
    /**
     * List shown in the adapter, with the info item at position 0 once showAlerts has run.
     */
    private ArrayList<AlertCriteria> alerts;
    private NotificationListAdapter adapter;
    /**
     * Last value passed to setUserVisibleHint; onResume logs analytics only when it is true.
     */
    private boolean visibleToUser;
    /**
     * Whether the delivery-options item should be visible. It is kept here because the menu item
     * may not exist yet when setEnabled is called.
     */
    private boolean deliveryVisible;

    // Injected fields
    @Inject
    DebitCardLinkUseCase injectedPresenter;

    private FragmentAlertsBinding binding;
    private MenuItem deliveryOptionItem;

    public boolean usesDefaultToolbar() {
        return false;
    }

    @Nullable
    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * The adapter starts empty and is filled later by showEmpty. It must exist before
     * presenter.loadAlerts runs, since the result callbacks use it, and it is only created when a
     * context is present.
     */
    private void setupList(View view) {
        binding.pullToRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(binding.pullToRefresh.getContext(), R.color.sky_3));
        binding.pullToRefresh.setOnRefreshListener(this::refreshData);
        if (getContext() != null) {
            binding.alertRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new NotificationListAdapter(new ArrayList<>(), AutomaticAlertsFragment.this, injectedPresenter, this);
            binding.alertRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Builds the info item placed first in the list: the base text, plus a sentence naming extra
     * account kinds when the user has any. For example, with invest and credit-card accounts the
     * text is the base, a blank line, alerts_info, a space, joinNames of both names and a period;
     * with neither, it is just the base text.
     */
    private AlertCriteria createInfoAlert() {
        AlertCriteria alert = new AlertCriteria(1);
        String baseInfo = getString(com.dralevan.MobileBanking.R.string.alerts_automatic_info);

        ArrayList<String> accountList = new ArrayList<>();
        if (AlertTracker.getInstance().hasInvestAccounts()) {
            accountList.add(getString(com.dralevan.MobileBanking.R.string.alerts_invest));
        }
        if (AlertTracker.getInstance().hasCreditCardAccounts()) {
            accountList.add(getString(com.dralevan.MobileBanking.R.string.alerts_credit_card));
        }
        String info = accountList.size() > 0 ? baseInfo + "\n\n" + getString(com.dralevan.MobileBanking.R.string.alerts_info) + " " + AlertTracker.getInstance().joinNames(accountList) + "." : baseInfo;
        alert.setLabel(info);
        return alert;
    }

    private void refreshData() {
        presenter.loadAlerts();
    }

    /**
     * Returns without doing anything once the view is gone; otherwise shows the failure text and
     * empties the adapter.
     */
    private void showFailure() {
        if (binding == null) {
            return;
        }
        binding.failTextView.setVisibility(View.VISIBLE);
        binding.failTextView.setText(getString(com.dralevan.MobileBanking.R.string.alerts_fails));
        adapter.clear();
    }

    // Add info alert at the top of the list
    @Override
    public void showAlerts(ArrayList<AlertCriteria> alerts) {
        // Inserts into the list it is given, so every server alert sits one position later than in
        // the presenter's data. A null list is stored as it is and sends showEmpty down the
        // failure path.
        this.alerts = alerts;
        if (alerts != null) {
            alerts.add(0, createInfoAlert());
        }
    }

    @Override
    public void onRequestSuccess() {
        injectedPresenter.showNoDebitCardDialog(getActivity());
    }

    /**
     * Shows the failure text when nothing was stored; otherwise reveals the list and hands it to
     * the adapter. Because showAlerts adds the info item to any non-null list, an empty server
     * list still has one entry and takes the list branch.
     */
    @Override
    public void showEmpty() {
        if (alerts == null || alerts.size() <= 0) {
            showFailure();
        } else if (binding != null) {
            binding.alertsListLayout.setVisibility(View.VISIBLE);
            binding.failTextView.setVisibility(View.GONE);
            adapter.setItems(alerts);
        }
    }

    /**
     * alertId is used as a position in alerts, so it lines up with adapter positions, including
     * the info item at 0. The tapped item's name is sent under ALERT_GROUP_NAME, the same key
     * AlertDeliveryFragment reads its group from.
     */
    @Override
    public void onAlertClick(int alertId) {
        Intent intent = new Intent(getActivity(), CreateAutomaticAlertsActivity.class);
        intent.putExtra("ALERT_GROUP_NAME", alerts.get(alertId).getName());
        startActivity(intent);
    }

    /**
     * Only hides the progress bar; no data is reloaded.
     */
    public void reload() {
        hideProgressBar();
    }

    @Override
    public void showError(ServiceError serviceError) {
        showFailure();
    }

    @Override
    public void hideProgressDialog() {
        Dialogs.hideProgress();
    }

    @Override
    public void hideLoading() {
        if (binding == null) {
            return;
        }
        binding.pullToRefresh.setRefreshing(false);
    }

    /**
     * The presenter is created and injectedPresenter is filled before any view exists, so both are
     * ready when onViewCreated builds the adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = new OverdraftAlertsPresenter(this);
        AllyBankApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAlertsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The presenter is detached in onDestroy rather than onDestroyView because it was created in
     * onCreate and outlives view recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    /**
     * Re-applies deliveryVisible each time the menu is prepared, and keeps the item found so later
     * setEnabled calls can update it directly.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        deliveryOptionItem = menu.findItem(com.dralevan.MobileBanking.R.id.action_delivery_option);
        if (deliveryOptionItem != null) {
            deliveryOptionItem.setVisible(deliveryVisible);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Refreshes on every resume, but logs analytics only when the pager has marked this page
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
        if (visibleToUser && getContext() != null) {
            AnalyticsTracker.getInstance().trackState("Automatic Alerts", "Alerts", "");
        }
    }

    /**
     * setupList must run first, so the adapter exists when the callbacks from loadAlerts arrive.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList(view);
        presenter.loadAlerts();
    }

    /**
     * Called by the pager as pages become current. Records the visibility and logs a screen view
     * only while attached to a context.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser && getContext() != null) {
            AnalyticsTracker.getInstance().trackState("Automatic Alerts", "Alerts", "");
        }
    }

    @Override
    public void showGenericError() {
        showFailure();
    }

    @Override
    public void showProgressDialog() {
        Dialogs.showProgress(false);
    }

    /**
     * Updates the item now if the menu already exists, and remembers the value for the next
     * onPrepareOptionsMenu.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        if (deliveryOptionItem != null) {
            deliveryOptionItem.setVisible(isEnabled);
        }
        deliveryVisible = isEnabled;
    }
}
