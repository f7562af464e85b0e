/*
 * Lists custom alerts with pull-to-refresh and opens CreateCustomAlertsActivity for a tapped
 * alert. onCreate injects the debit-card use case and the overdraft flag, then builds an
 * OverdraftAlertsPresenter2 around a CustomAlertsPresenter; onViewCreated sets up the list and
 * asks it to refresh. showAlerts relabels the delivery notes, adds an info item first and, for
 * eligible users, a debit-card item last. Other callbacks then show the list, an empty state with
 * a settings button, or a failure message. The refreshed flag ties pull-to-refresh to
 * refreshIfNeeded and onRefreshComplete.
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

import alerts.CustomAlertsPresenter;
import alerts.presenters.OverdraftAlertsContract;
import alerts.presenters.OverdraftAlertsPresenter2;
import alerts.ui.NotificationListAdapter;

import app.format.DebitCardLinkUseCase;
import app.intent.DeviceSettings;
import app.bank.data.ServiceError;
import app.tracking2.AnalyticsTracker;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.alerts.AlertTracker;
import com.dralevan.MobileBanking.alerts.CreateCustomAlertsActivity;
import com.dralevan.MobileBanking.alerts.IsOverdraftAlertEnabled;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.R;

import ui.binding.FragmentAlertsBinding;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Fragment class that shows the custom alerts list and opens
 * {@link CreateCustomAlertsActivity} for a tapped alert.
 */
public class CustomAlertsFragment extends BaseFragment2 implements OverdraftAlertsContract, NotificationListAdapter.AlertClickListener, DebitCardLinkUseCase.DebitCardView {
    private OverdraftAlertsPresenter2 alertsPresenter;
    /**
     * Alerts as shown in the adapter: the info item first, then the server alerts with relabelled
     * notes, then the optional debit-card item last.
     */
    private ArrayList<AlertCriteria> alerts;
    private NotificationListAdapter adapter;
    private boolean visibleToUser;
    /**
     * True while a pull-to-refresh is running, so refreshIfNeeded skips the full-screen progress
     * bar.
     */
    private boolean refreshed;
    /**
     * Wanted visibility of the delivery-options menu item, applied whenever the menu is prepared.
     */
    private boolean deliveryVisible;

    // injected fields
    @Inject
    DebitCardLinkUseCase debitCardPresenter;

    // Injected fields
    @Inject
    IsOverdraftAlertEnabled overdraftAlertEnabled;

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
     * The adapter starts empty and must exist before the presenter's callbacks call clear or
     * setItems. getContext must be non-null here, which it is once the view is created.
     */
    private void setupList() {
        binding.pullToRefresh.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(getContext(), R.color.sky_3));
        binding.pullToRefresh.setOnRefreshListener(this::refreshAlerts);
        binding.alertRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotificationListAdapter(new ArrayList<>(), CustomAlertsFragment.this, debitCardPresenter, this);
        binding.alertRecyclerView.setAdapter(adapter);
    }

    /**
     * Turns a stored channel into display text. Matching is exact and case-sensitive, and any
     * other value is returned unchanged; a null value throws NullPointerException, as any string
     * switch does.
     */
    private String getDeliveryLabel(String alertPreference) {
        switch (alertPreference) {
            case "Both":
                return getString(com.dralevan.MobileBanking.R.string.email_text_title);
            case "Email":
                return getString(com.dralevan.MobileBanking.R.string.email_title);
            case "Text":
                return getString(com.dralevan.MobileBanking.R.string.text_title);
            default:
                return alertPreference;
        }
    }

    /**
     * Creates the debit card alert entry.
     */
    private AlertCriteria createDebitCardAlert() {
        // The description is the alerts_debit_card_text format with the link text filled in, and
        // the item is built with the two-argument AlertCriteria constructor.
        String label = getString(com.dralevan.MobileBanking.R.string.alerts_debit_card_name);
        String description = getString(com.dralevan.MobileBanking.R.string.alerts_debit_card_text, getString(com.dralevan.MobileBanking.R.string.alerts_debit_card_link));
        return new AlertCriteria(label,description);
    }

    /**
     * Creates the info alert shown at the top of the list.
     */
    private AlertCriteria createInfoAlert() {
        // Bill-pay accounts are checked as well, in the order bill pay, invest, credit card. For
        // example, with only bill pay the text is the base, a blank line, alerts_info, a space,
        // that one name and a period.
        AlertCriteria alert = new AlertCriteria(1);
        String baseInfo = getString(com.dralevan.MobileBanking.R.string.alerts_custom_info);

        ArrayList<String> accountList = new ArrayList<>();
        if (AlertTracker.getInstance().hasBillPayAccounts()) {
            accountList.add(getString(com.dralevan.MobileBanking.R.string.alerts_bill_pay));
        }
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

    /**
     * Marks the refresh as started by the user before asking the presenter, so refreshIfNeeded can
     * tell the two kinds of load apart.
     */
    private void refreshAlerts() {
        refreshed = true;
        alertsPresenter.refresh();
    }

    /**
     * Starts whatever intent the factory returns for code 4; a null intent opens nothing.
     */
    private void openDeliveryOptions(View view) {
        Intent intent = DeviceSettings.SnapshotIntentFactory.createIntent(4);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Does nothing once the view is gone; otherwise hides the empty state, shows the failure text
     * and clears the adapter.
     */
    private void showFailure() {
        if (binding == null) {
            return;
        }
        binding.noAlertsLayout.setVisibility(View.GONE);
        binding.failTextView.setVisibility(View.VISIBLE);
        binding.failTextView.setText(getString(com.dralevan.MobileBanking.R.string.alerts_fails));
        adapter.clear();
    }

    /**
     * Empty state: hides the list, shows the no-alerts layout and wires its explore button to
     * openDeliveryOptions.
     */
    private void showEmpty2() {
        if (binding == null) {
            return;
        }
        binding.alertsListLayout.setVisibility(View.GONE);
        binding.noAlertsLayout.setVisibility(View.VISIBLE);
        binding.exploreMoreButton.setOnClickListener(this::openDeliveryOptions);
    }

    /**
     * A null or empty list is stored without an info item, so showEmpty shows the empty state.
     * Otherwise each note is changed in place to its display label; for example, Both becomes the
     * email_text_title string.
     */
    @Override
    public void showAlerts(ArrayList<AlertCriteria> alerts) {
        this.alerts = alerts;
        if (alerts == null || alerts.size() <= 0) {
            return;
        }
        for (AlertCriteria alert : alerts) {
            alert.setNote(getDeliveryLabel(alert.getNote()));
        }
        this.alerts.add(0, createInfoAlert());
        if (DebitCardLinkUseCase.Companion.hasActiveEligibleAccount()) {
            this.alerts.add(createDebitCardAlert());
        }
    }

    @Override
    public void onRequestSuccess() {
        debitCardPresenter.showNoDebitCardDialog(getActivity());
    }

    /**
     * Shows the empty state when nothing was stored. Otherwise shows only the list, hides the
     * empty and failure views, and replaces the adapter's contents.
     */
    @Override
    public void showEmpty() {
        if (alerts == null || alerts.size() <= 0) {
            showEmpty2();
        } else if (binding != null) {
            binding.alertsListLayout.setVisibility(View.VISIBLE);
            binding.noAlertsLayout.setVisibility(View.GONE);
            binding.failTextView.setVisibility(View.GONE);
            adapter.clear();
            adapter.setItems(alerts);
        }
    }

    /**
     * alertId is a position in alerts. Tapping an item whose index is 7 does nothing. Any other
     * item opens the create screen with its type, a title made of its name plus the alerts word,
     * and its account id under ALERT_DESCRIPTION.
     */
    @Override
    public void onAlertClick(int alertId) {
        if (alerts.get(alertId).getIndex() != 7) {
            Intent intent = new Intent(getActivity(), CreateCustomAlertsActivity.class);
            intent.putExtra("ALERT_TYPE", alerts.get(alertId).getIndex());
            intent.putExtra("ALERT_TITLE", alerts.get(alertId).getName() + " " + getString(com.dralevan.MobileBanking.R.string.alerts));
            intent.putExtra("ALERT_DESCRIPTION", alerts.get(alertId).getAccountId());
            startActivity(intent);
        }
    }

    /**
     * Shows the full-screen progress bar only when the load was not started by pull-to-refresh.
     */
    public void refreshIfNeeded() {
        if (!refreshed) {
            showProgressBar();
        }
    }

    /**
     * Ends either kind of refresh: hides the progress bar, clears the flag and stops the
     * pull-to-refresh spinner. binding must still be present when this runs.
     */
    public void onRefreshComplete() {
        hideProgressBar();
        refreshed = false;
        binding.pullToRefresh.setRefreshing(false);
    }

    /**
     * One specific service error code is treated as having no alerts and shows the empty state;
     * any other error, or a null one, shows the failure message.
     */
    @Override
    public void showError(ServiceError serviceError) {
        if (serviceError != null && serviceError.getCode().equalsIgnoreCase("USB_BUS_061")) {
            showEmpty2();
        } else {
            showFailure();
        }
    }

    @Override
    public void hideProgressDialog() {
        Dialogs.hideProgress();
    }

    /**
     * Injection must happen before the presenter is built, because overdraftAlertEnabled is passed
     * to its constructor.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        AllyBankApplication.getComponent().inject(this);
        alertsPresenter = new OverdraftAlertsPresenter2(this, new CustomAlertsPresenter(), overdraftAlertEnabled);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAlertsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Detached in onDestroy to match its creation in onCreate, so the presenter survives view
     * recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        alertsPresenter.detach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Re-applies deliveryVisible each time the menu is prepared, and keeps the item so setEnabled
     * can update it later.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        deliveryOptionItem = menu.findItem(com.dralevan.MobileBanking.R.id.action_delivery_option);
        if (deliveryOptionItem != null) {
            deliveryOptionItem.setVisible(deliveryVisible);
        }
    }

    /**
     * The first load comes from onViewCreated; on later resumes the list is reloaded only when a
     * non-empty list is already held. Analytics are logged only while the pager has marked this
     * page visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (alerts != null && !alerts.isEmpty()) {
            alertsPresenter.loadAlerts();
        }
        if (visibleToUser && getContext() != null) {
            AnalyticsTracker.getInstance().trackState("Custom Alerts", "Alerts", "");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        alertsPresenter.refresh();
    }

    /**
     * Records the pager's visibility flag and logs a screen view when the page becomes current
     * while attached to a context.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser && getContext() != null) {
            AnalyticsTracker.getInstance().trackState("Custom Alerts", "Alerts", "");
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
     * Updates the item if it already exists, and remembers the value for the next menu
     * preparation.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        if (deliveryOptionItem != null) {
            deliveryOptionItem.setVisible(isEnabled);
        }
        deliveryVisible = isEnabled;
    }
}
