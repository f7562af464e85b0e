/*
 * Shows the alerts of one alert group in a list and lets the user change each alert's delivery
 * channel in a dialog. onCreate reads the group name from the arguments and builds an
 * AlertsListPresenter. onResume asks the presenter to load that group, and its callbacks store the
 * list (showAlerts), fill the RecyclerView (showEmpty) and set the heading (showLoadingAlerts).
 * Tapping an item's delivery control opens a dialog, and its radio buttons write selectedDelivery.
 * Save passes the new choice through buildDeliveryPrefs to the presenter, and showAlertsSaved then
 * confirms the save and reloads the group.
 */
package app.alerts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alert.AlertPreference;
import app.alert.AlertWithPreference;
import app.alert.ContactInfo;
import app.extensions.StringExtensionsKt;
import app.tracking2.AnalyticsTracker;

import alerts.presenters.AlertsListPresenter;
import alerts.presenters.AlertsListView;
import alerts.ui.AutomaticAlertsAdapter;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.alerts.AlertTracker;
import com.dralevan.MobileBanking.alerts.DeliveryOptionsActivity;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import ui.binding.FragmentAlertsTypeAutomaticBinding;

import java.util.ArrayList;

/**
 * Fragment class that has a delivery dialog that shows up when an alert item is tapped on.
 * This dialog shows delivery options along with the option to edit the preferences and save the preferences.
 */
public class AlertDeliveryFragment extends BaseFragment2 implements AutomaticAlertsAdapter.DeliveryOptionListener, AlertsListView {
    /**
     * View binding for this fragment's layout. It is set in onCreateView and cleared in
     * onDestroyView, so it is null whenever no view exists.
     */
    private FragmentAlertsTypeAutomaticBinding binding;
    private AlertsListPresenter presenter;

    /**
     * Group name read from the ALERT_GROUP_NAME argument and used to load alerts, build the
     * heading and tag analytics. It stays null if the fragment was given no arguments.
     */
    private String alertGroupName;
    /**
     * Last list handed to showAlerts; showEmpty builds the adapter from it.
     */
    private ArrayList<AlertWithPreference> alertList;
    /**
     * Channel chosen in the open dialog: Email, Text or Both, or the stored preference string if
     * it matched none of these. showDeliveryDialog seeds it and each radio change overwrites it.
     */
    private String selectedDelivery;

    /**
     * Inflates the dialog body and checks the radio button that matches deliveryPref, ignoring
     * case; a value that matches none leaves every button unchecked. The change listener is
     * attached before setChecked, so the first check also runs through onDeliveryChecked and sets
     * selectedDelivery to the matching channel.
     */
    @NonNull
    private View createDeliveryDialogView(String deliveryPref, ContactInfo contactInfo) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_alert_delivery_pref_dialog, null);
        RadioGroup radioGroup = dialogView.findViewById(R.id.alert_pref_radio_group);
        radioGroup.setOnCheckedChangeListener((radioGroup1, checked) -> onDeliveryChecked(radioGroup1, checked));
        RadioButton emailButton = dialogView.findViewById(R.id.radio_email_pref);
        RadioButton textButton = dialogView.findViewById(R.id.radio_text_pref);
        RadioButton bothButton = dialogView.findViewById(R.id.radio_both_pref);

        if (deliveryPref.equalsIgnoreCase("Email")) {
            emailButton.setChecked(true);
        } else if (deliveryPref.equalsIgnoreCase("Text")) {
            textButton.setChecked(true);
        } else if (deliveryPref.equalsIgnoreCase("Both")) {
            bothButton.setChecked(true);
        }

        // The warning text is always hidden in this dialog.
        TextView textView = dialogView.findViewById(R.id.pref_warning_text);
        textView.setVisibility(View.GONE);
        // When an email is known, its button shows the address followed by the channel label in
        // parentheses; otherwise the button keeps the layout's own label.
        if (!TextUtils.isEmpty((contactInfo.getEmail()))) {
            emailButton.setText(contactInfo.getEmail() + " (" + getString(R.string.email_title_caps) + ")");
        }
        if (!TextUtils.isEmpty(contactInfo.getPhone())) {
            textButton.setText(contactInfo.getPhone() + " (" + getString(R.string.text_title_caps) + ")");
        } else {
            textButton.setEnabled(false);
            bothButton.setEnabled(false);
        }
        return dialogView;
    }

    private String getSelectedDelivery() {
        return selectedDelivery;
    }

    /**
     * Maps the checked radio id to a channel string. Any other id, including the -1 a RadioGroup
     * reports when its check is cleared, leaves selectedDelivery unchanged.
     */
    private void onDeliveryChecked(RadioGroup deliveryRadioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.radio_email_pref:
                setSelectedDelivery("Email");
                break;
            case R.id.radio_text_pref:
                setSelectedDelivery("Text");
                break;
            case R.id.radio_both_pref:
                setSelectedDelivery("Both");
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to do here: an AlertDialog dismisses itself after any of its buttons is pressed.
     */
    private static void onCancelClicked(DialogInterface dialogInterface, int i) {

    }

    /**
     * Saves only when the selection differs from the preference the dialog opened with, using a
     * case-sensitive comparison. For example, if the dialog opened on Email and the user picks
     * Text, saveAlerts receives the preferences for alertId set to Text.
     */
    private void onSaveDelivery(String currentDelivery, int alertId, DialogInterface dialog, int which) {
        if (!currentDelivery.equals(getSelectedDelivery())) {
            presenter.saveAlerts(buildDeliveryPrefs(alertId));
        }
    }

    /**
     * Neutral button: leaves the dialog and opens DeliveryOptionsActivity.
     */
    private void openDeliverySettings(DialogInterface dialog, int which) {
        startActivity(new Intent(getActivity(), DeliveryOptionsActivity.class));
    }

    /**
     * Builds the list sent to the presenter: the tapped alert first, then any linked alert ids
     * with the same channel. For example, alertId 18 with Text gives [(18, Text), (19, Text), (20,
     * Text)], while an id with no case gives a single entry.
     */
    private ArrayList<AlertPreference> buildDeliveryPrefs(int alertId) {
        String deliveryPref = getSelectedDelivery();
        AlertPreference deliveryPreference = new AlertPreference(alertId, deliveryPref);
        ArrayList<AlertPreference> preferences = new ArrayList<>();
        preferences.add(deliveryPreference);

        // Some alerts share their delivery preference with related alerts
        switch (alertId) {
            case 10:
                preferences.add(new AlertPreference(11, deliveryPref));
                break;

            case 18:
                preferences.add(new AlertPreference(19, deliveryPref));
                preferences.add(new AlertPreference(20, deliveryPref));
                break;

            case 30:
                preferences.add(new AlertPreference(31, deliveryPref));
                break;

            default:
                break;
        }
        return preferences;
    }

    private void setSelectedDelivery(String deliveryType) {
        selectedDelivery = deliveryType;
    }

    /**
     * Opens the delivery dialog for one alert; an alert with no stored preference starts on Email.
     * The alert type serves as the id when saving. selectedDelivery is set before the view is
     * built, so each dialog starts from this alert's own preference.
     */
    private void showDeliveryDialog(AlertWithPreference alertWithPreference) {
        String deliveryPrefName = alertWithPreference.getPreference() != null ?
                alertWithPreference.getPreference().getDeliveryPreference() :
                "Email";

        // Contact details come from the shared AlertTracker instance and decide which channels the
        // dialog enables.
        ContactInfo contactInfo = AlertTracker.getInstance().getContactInfo();
        int alertId = alertWithPreference.getAlert().getAlertType();

        setSelectedDelivery(deliveryPrefName);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setView(createDeliveryDialogView(deliveryPrefName, contactInfo));
        builder.setTitle(getString(R.string.alerts_pref_title));
        // Save captures the starting preference and the alert id, so onSaveDelivery can tell
        // whether anything changed.
        builder.setPositiveButton(getString(R.string.alerts_pref_save),  (dialog, which) -> onSaveDelivery(deliveryPrefName, alertId, dialog, which));
        builder.setNeutralButton(getString(R.string.delivery_options),  (dialog, which) -> openDeliverySettings(dialog, which));
        builder.setNegativeButton(getString(com.dralevan.R.string.cancel), (dialog, which) -> onCancelClicked(dialog, which));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showProgressDialog() {
        Dialogs.showProgress(false);
    }

    @Override
    public void dismissProgress() {
        Dialogs.hideProgress();
    }

    /**
     * Adapter callback for an item's delivery control. Only the alert is used; the position is
     * ignored.
     */
    @Override
    public void onDeliveryOptionSelected(int alertPosition, AlertWithPreference alertWithPreference) {
        showDeliveryDialog(alertWithPreference);
    }

    /**
     * Only stores the list; nothing is drawn until showEmpty runs.
     */
    @Override
    public void showAlerts(ArrayList<AlertWithPreference> alerts) {
        this.alertList =  alerts;
    }

    /**
     * When the stored list has items, shows the RecyclerView and attaches a new adapter with this
     * fragment as its delivery listener. A null or empty list leaves the screen as it is.
     */
    @Override
    public void showEmpty() {
        if (alertList != null && !alertList.isEmpty()) {
            binding.alertRecyclerView.setVisibility(View.VISIBLE);
            binding.alertRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.alertRecyclerView.addItemDecoration(new DividerItemDecoration(binding.alertRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
            binding.alertRecyclerView.setAdapter(new AutomaticAlertsAdapter(alertList, this));
        }
    }

    /**
     * Fills the heading from the alerts_automatic_when format, using the group name followed by
     * the alerts word. If the group name matches one particular string resource (ignoring case),
     * the text goes through fromHtml2 instead, and the five characters starting at the first
     * occurrence of a name resource are set in italics.
     */
    @Override
    public void showLoadingAlerts() {
        if (alertGroupName.equalsIgnoreCase(getString(R.string.zelle_with_r))) {
            String fullString = String.format(getString(R.string.alerts_automatic_when), getString(R.string.zelle) + " " + getString(R.string.alerts));
            SpannableString spannableString = new SpannableString(StringExtensionsKt.fromHtml2(fullString));
            spannableString.setSpan(new StyleSpan(Typeface.ITALIC), spannableString.toString().indexOf(getString(R.string.zelle)),
                    spannableString.toString().indexOf(getString(R.string.zelle)) + 5, 0);
            binding.infoText.setText(spannableString);
        } else {
            binding.infoText.setText(String.format(getString(R.string.alerts_automatic_when), alertGroupName + " " + getString(R.string.alerts)));
        }
    }

    /**
     * The presenter is created here, before any view exists, so it lives as long as the fragment.
     * setHasOptionsMenu lets onCreateOptionsMenu run and clear the menu.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        presenter = new AlertsListPresenter(this);
        if (getArguments() != null) {
            alertGroupName = getArguments().getString("ALERT_GROUP_NAME");
        }
    }

    /**
     * Removes every item, so no options-menu actions appear while this fragment is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menu.clear();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentAlertsTypeAutomaticBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; any callback that arrives after this
        // must not use binding.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the group on every resume, so coming back from DeliveryOptionsActivity shows
        // current data, and records a screen view for the group.
        presenter.loadAlerts(alertGroupName);
        AnalyticsTracker.getInstance().trackState(alertGroupName, "Alerts", "Automatic Alerts");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the presenter to refresh once the view exists; the group load itself starts in
        // onResume.
        presenter.refresh();
    }


    @Nullable
    @Override
    protected String getTitle() {
        return null;
    }

    /**
     * Presenter callback after a save: shows a confirmation message and reloads the group so the
     * list shows the new channel.
     */
    @Override
    public void showAlertsSaved() {
        Dialogs.showMessage(getString(R.string.alerts_pref_success));
        presenter.loadAlerts(alertGroupName);

    }
}
