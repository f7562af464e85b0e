/*
 * Edits the customer's home and mailing addresses through AddressPresenter. The fragment passes
 * each text edit, ZIP edit, state tap and checkbox click to the presenter, and the presenter
 * updates the screen through the AddressView setters below. State names come from
 * InputValueListActivity, which is started with the address type as its request code and answered
 * in onActivityResult. The fragment keeps the state codes and countries the presenter hands it,
 * and save() sends them with the visible text as two PostalAddress values. onAttach must run first
 * to inject the services, then onViewCreated to set root and the presenter that every setter uses.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.InputValueListActivity;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import api2.CustomerService;
import app.account3.AlertMessage;
import app.di8.AppComponent;
import app.profile.AddressPresenter;
import app.profile.AddressView;
import app.profile.data.ProfileLoader;
import app.rx.SchedulerTransformers;
import customer.PostalAddress;

/**
 * Home and mailing address edit screen (hosted by CustomerAddressActivity): the AddressView that its
 * AddressPresenter fills from the profile, checks field by field and saves; its services come from the app
 * component (CustomerAddressFragmentInjector). A state is picked from the values list, as the occupation is
 * on the employment screen.
 */
public class CustomerAddressFragment extends BaseFragment2 implements AddressView {

    /**
     * Told when an address field changes, so the field can be checked (AddressPresenter).
     */
    public interface AddressFieldListener {
        /**
         * There are five fields per address. Only the line and city fields are watched through
         * onFieldChanged; ZIPs have their own callbacks, and states come from the picker.
         */
        enum AddressField {
            HOME_ADDRESS_LINE1, HOME_ADDRESS_LINE2, HOME_ADDRESS_CITY, HOME_ADDRESS_STATE, HOME_ADDRESS_ZIP,
            MAILING_ADDRESS_LINE1, MAILING_ADDRESS_LINE2, MAILING_ADDRESS_CITY, MAILING_ADDRESS_STATE, MAILING_ADDRESS_ZIP
        }

        void onFieldChanged(AddressField field, String value);
    }

    /** The address types of the state picker, as AddressPresenter.onStateSelected reads them. */
    private static final int HOME = 101;
    /**
     * HOME and MAILING also serve as request codes for the state picker, and onActivityResult
     * passes on only these two.
     */
    private static final int MAILING = 102;

    /**
     * These are set by component.inject in onAttach and handed to the presenter in onViewCreated,
     * so they are null before onAttach.
     */
    @Inject ProfileLoader addressRules;
    @Inject CustomerInfoManager stateProvider;
    @Inject CustomerService customerRepository;
    @Inject SchedulerTransformers addressValidator;

    private AddressPresenter presenter;
    private View root;
    /** The state codes and countries the form holds besides what it shows. */
    private String homeStateCode;
    /**
     * A null code makes save() send the shown state text instead. The countries stay null until
     * the presenter sets them.
     */
    private String mailingStateCode;
    private String homeCountry;
    private String mailingCountry;

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        // Without an app component the fragment stops at once instead of running with null
        // services.
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupToolbar();
        return inflater.inflate(R.layout.fragment_profile_customer_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // root must be set before the watch helpers and every setter run, because all of them look
        // up views from it.
        root = view;
        // Each created view gets its own presenter, which onDestroyView disposes.
        presenter = new AddressPresenter(this, getResources(), customerRepository, addressValidator, stateProvider, addressRules);
        // Loading starts before any watcher is added, so text the presenter sets during this call
        // reaches no TextWatcher.
        presenter.reloadAddresses();
        watch(R.id.home_line1, AddressFieldListener.AddressField.HOME_ADDRESS_LINE1);
        watch(R.id.home_line2, AddressFieldListener.AddressField.HOME_ADDRESS_LINE2);
        watch(R.id.home_city, AddressFieldListener.AddressField.HOME_ADDRESS_CITY);
        watch(R.id.mailing_line1, AddressFieldListener.AddressField.MAILING_ADDRESS_LINE1);
        watch(R.id.mailing_line2, AddressFieldListener.AddressField.MAILING_ADDRESS_LINE2);
        watch(R.id.mailing_city, AddressFieldListener.AddressField.MAILING_ADDRESS_CITY);
        watchZip(R.id.home_zip, true);
        watchZip(R.id.mailing_zip, false);
        // A state tap only names the address type. A list the presenter then shows through
        // setStateList comes back through onActivityResult under the same type.
        view.findViewById(R.id.home_state).setOnClickListener(v -> presenter.onAddressTypeSelected(HOME));
        view.findViewById(R.id.mailing_state).setOnClickListener(v -> presenter.onAddressTypeSelected(MAILING));
        CheckBox sameAsHome = view.findViewById(R.id.same_as_home);
        // The checkbox's state after the click is passed, so the presenter sees the new value.
        sameAsHome.setOnClickListener(v -> presenter.onSameAsHomeToggled(sameAsHome.isChecked()));
        view.findViewById(R.id.address_save).setOnClickListener(v -> save());
    }

    private void save() {
        hideKeyboard(getView());
        // Home is sent as Residence and mailing as Mailing. Each state is the stored code when
        // there is one, otherwise the shown text. The checkbox tells the presenter whether mailing
        // follows home.
        presenter.saveAddress(
                new PostalAddress("Residence", text(R.id.home_line1), text(R.id.home_line2), text(R.id.home_city),
                        homeStateCode != null ? homeStateCode : text(R.id.home_state), text(R.id.home_zip), homeCountry),
                new PostalAddress("Mailing", text(R.id.mailing_line1), text(R.id.mailing_line2), text(R.id.mailing_city),
                        mailingStateCode != null ? mailingStateCode : text(R.id.mailing_state), text(R.id.mailing_zip), mailingCountry),
                ((CheckBox) root.findViewById(R.id.same_as_home)).isChecked());
    }

    /**
     * Connects one line or city field to the presenter under its AddressField.
     */
    private void watch(int id, AddressFieldListener.AddressField field) {
        ((EditText) root.findViewById(id)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override public void afterTextChanged(Editable s) {
                // The whole text after each edit goes to the presenter; the other two callbacks do
                // nothing.
                presenter.onFieldChanged(field, s.toString());
            }
        });
    }

    /** The ZIP fields report the text before and after each edit, so the presenter formats it as typed. */
    private void watchZip(int id, boolean home) {
        // The field is kept so the listener can read the cursor position after the edit.
        EditText zip = root.findViewById(id);
        zip.addTextChangedListener(new TextWatcher() {
            // Holds the field's text just before the current edit; beforeTextChanged sets it.
            String before;

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }

            @Override public void onTextChanged(CharSequence s, int start, int count, int after) { }

            @Override public void afterTextChanged(Editable s) {
                String now = s.toString();
                // An edit that leaves the text unchanged is dropped. For example, if the presenter
                // sets 12345 into a field that already reads 12345, no second call follows, so
                // reformatting cannot loop.
                if (now.equals(before)) {
                    return;
                }
                String was = before;
                before = now;
                if (home) {
                    // The presenter gets the new text, the cursor, and the old and new text.
                    // Typing 5 after 1234 sends now 12345, cursor 5, was 1234.
                    presenter.onHomeZipTextChanged(now, zip.getSelectionStart(), was, now);
                } else {
                    presenter.onMailingZipTextChanged(now, zip.getSelectionStart(), was, now);
                }
            }
        });
    }

    private String text(int id) {
        // Reads the current text of an EditText under root; save() uses it for each field.
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    private void setText(int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }

    private void setError(int id, String error) {
        ((TextInputLayout) root.findViewById(id)).setError(error);
    }

    private void setVisible(int id, boolean visible) {
        // Hidden views use GONE, so they take up no space in the layout.
        root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCursor(int id, int position) {
        EditText field = root.findViewById(id);
        // The position is clamped to the text length: asking for 7 in a five-character field puts
        // the cursor at 5.
        field.setSelection(Math.min(position, field.length()));
    }

    @Override public void setHomeZipCursor(int position) { setCursor(R.id.home_zip, position); }

    @Override public void setMailingZipCursor(int position) { setCursor(R.id.mailing_zip, position); }

    @Override public void showHomeZipLoading() { setVisible(R.id.home_zip_progress, true); }

    @Override public void hideHomeZipLoading() { setVisible(R.id.home_zip_progress, false); }

    @Override public void showMailingZipLoading() { setVisible(R.id.mailing_zip_progress, true); }

    @Override public void hideMailingZipLoading() { setVisible(R.id.mailing_zip_progress, false); }

    @Override public void setHomeViewVisible(boolean visible) { setVisible(R.id.home_view, visible); }

    @Override public void setHomeEditorVisible(boolean visible) { setVisible(R.id.home_editor, visible); }

    @Override public void setMailingViewVisible(boolean visible) { setVisible(R.id.mailing_view, visible); }

    @Override public void setMailingEditorVisible(boolean visible) { setVisible(R.id.mailing_editor, visible); }

    @Override public void setSaveButtonEnabled(boolean enabled) { root.findViewById(R.id.address_save).setEnabled(enabled); }

    @Override public void setHomeSummary(String summary) { setText(R.id.home_summary, summary); }

    @Override public void setHomeActionLabel(String actionLabel) { setText(R.id.home_action, actionLabel); }

    @Override public void setMailingSummary(String summary) { setText(R.id.mailing_summary, summary); }

    @Override public void setMailingSaveVisible(boolean visible) { setVisible(R.id.mailing_action, visible); }

    /**
     * Each error is shown on the field's TextInputLayout; passing null clears it.
     */
    @Override public void showHomeLine1Error(String errorMessage) { setError(R.id.home_line1_layout, errorMessage); }

    @Override public void showHomeLine2Error(String errorMessage) { setError(R.id.home_line2_layout, errorMessage); }

    @Override public void showHomeCityError(String errorMessage) { setError(R.id.home_city_layout, errorMessage); }

    @Override public void showHomeStateError(String errorMessage) { setError(R.id.home_state_layout, errorMessage); }

    @Override public void showHomeZipError(String errorMessage) { setError(R.id.home_zip_layout, errorMessage); }

    @Override public void showMailingLine1Error(String errorMessage) { setError(R.id.mailing_line1_layout, errorMessage); }

    @Override public void showMailingLine2Error(String errorMessage) { setError(R.id.mailing_line2_layout, errorMessage); }

    @Override public void showMailingCityError(String errorMessage) { setError(R.id.mailing_city_layout, errorMessage); }

    @Override public void showMailingZipError(String errorMessage) { setError(R.id.mailing_zip_layout, errorMessage); }

    @Override public void showMailingStateError(String errorMessage) { setError(R.id.mailing_state_layout, errorMessage); }

    @Override public void setHomeLine1(String line1) { setText(R.id.home_line1, line1); }

    @Override public void setHomeLine2(String line2) { setText(R.id.home_line2, line2); }

    @Override public void setHomeCity(String city) { setText(R.id.home_city, city); }

    /**
     * Keeps the code for save() and shows only the state name.
     */
    @Override public void setHomeState(String state, String code) {
        homeStateCode = code;
        setText(R.id.home_state, state);
    }

    @Override public void setHomeZip(String zip) { setText(R.id.home_zip, zip); }

    /**
     * The country is kept but not shown; save() sends it as given.
     */
    @Override public void setHomeCountry(String country) { homeCountry = country; }

    @Override public void setMailingLine1(String line1) { setText(R.id.mailing_line1, line1); }

    @Override public void setMailingLine2(String line2) { setText(R.id.mailing_line2, line2); }

    @Override public void setMailingCity(String city) { setText(R.id.mailing_city, city); }

    @Override public void setMailingState(String state, String code) {
        mailingStateCode = code;
        setText(R.id.mailing_state, state);
    }

    @Override public void setMailingCountry(String country) { mailingCountry = country; }

    @Override public void setMailingZip(String zip) { setText(R.id.mailing_zip, zip); }

    @Override public void setSameAsHomeChecked(boolean checked) { ((CheckBox) root.findViewById(R.id.same_as_home)).setChecked(checked); }

    /** The states to pick from, in the values list; the pick comes back to onActivityResult under the field's type. */
    @Override
    public void setStateList(int field, ArrayList<AlertMessage> items) {
        // The address type is both the REQUEST_CODE extra and the activity request code, so
        // onActivityResult gets it back as requestCode.
        Intent intent = new Intent(getContext(), InputValueListActivity.class);
        intent.putExtra("FRAGMENT_TITLE", getString(R.string.address_state_hint));
        intent.putExtra("REQUEST_CODE", field);
        intent.putParcelableArrayListExtra("INPUT_VALUE_LIST", items);
        startActivityForResult(intent, field);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result with data, for one of the two address types, reaches the presenter;
        // cancelling the picker changes nothing.
        if (resultCode == Activity.RESULT_OK && intent != null && (requestCode == HOME || requestCode == MAILING)) {
            // SELECTED_VALUE is the AlertMessage the picker returned, one of the items passed in
            // setStateList.
            presenter.onStateSelected(requestCode, intent.getParcelableExtra("SELECTED_VALUE"));
        }
    }

    /** Saved: result 603 tells the contact details that the address changed; the dialog's button closes the screen. */
    @Override
    public void showSaveSuccess() {
        // A detached fragment has no activity, and then neither the result nor the dialog is set.
        Activity activity = getActivity();
        if (activity != null) {
            // The result is set before the dialog, so it is already in place when the dialog's
            // button finishes the activity.
            activity.setResult(603);
            // The two saved strings fill the format of customer_info_saved_message, in this order.
            viewInteractor.showDialog(getString(R.string.customer_info_saved_title),
                    String.format(getString(R.string.customer_info_saved_message), getString(R.string.customer_info_saved_1),
                            getString(R.string.customer_info_saved_2)),
                    null, (dialog, which) -> activity.finish());
        }
    }

    /**
     * Loading is shown through setLoading whatever the cancelable flag says.
     */
    @Override public void showLoadingDialog(boolean cancelable) { setLoading(true); }

    @Override public void hideLoadingDialog() { setLoading(false); }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is disposed along with its view; a new view gets a new presenter in
        // onViewCreated.
        presenter.dispose();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.update_address);
    }
}
