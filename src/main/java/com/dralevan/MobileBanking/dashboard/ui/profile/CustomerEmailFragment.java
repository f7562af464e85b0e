/*
 * Lets the user edit a primary and a secondary email address and save both from the options menu.
 * onCreate fills the injected services and builds an EmailPresenter around them. onViewCreated
 * binds the views, asks the presenter to load the emails, and then attaches text watchers that
 * send every edit back to the presenter. The presenter drives the screen through the
 * EmailView.EmailFieldView callbacks, which fill fields, show field errors and toggle the clear
 * button. After a save, hideEmailFields sets result code 601 on the host activity and shows a
 * confirmation dialog; dismissing the dialog finishes the activity.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import app.tracking2.AnalyticsTracker;

import api2.CustomerService;

import app.di8.AppComponent;

import app.profile.EmailPresenter;
import app.profile.EmailView;

import app.rx.SchedulerTransformers;

public class CustomerEmailFragment extends BaseFragment2 implements EmailView.EmailFieldView {

    @BindView(R.id.primary_email)
    TextInputEditText primaryEmail;
    @BindView(R.id.primary_email_input_layout)
    TextInputLayout primaryEmailInputLayout;
    @BindView(R.id.secondary_email)
    TextInputEditText secondaryEmail;
    @BindView(R.id.secondary_email_input_layout)
    TextInputLayout secondaryEmailInputLayout;
    @BindView(R.id.clear_secondary_email)
    ImageButton clearSecondaryEmailButton;

    @Inject
    CustomerInfoManager navigator;
    @Inject
    CustomerService profileDataSource;
    /**
     * Despite its name, this field holds a SchedulerTransformers. It is handed to the
     * EmailPresenter constructor in that argument position.
     */
    @Inject
    SchedulerTransformers analyticsTracker;
    private EmailPresenter presenter;
    private Unbinder unbinder;

    private void injectDependencies(){
        AppComponent appComponent = AllyBankApplication.getComponent();
        if (appComponent != null) {
            appComponent.inject(this);
        } else {
            throw new IllegalStateException("AppComponent is not initialized");
        }
    }

    @Override
    public void showDayEmailError(String errorMessage) {
        primaryEmailInputLayout.setError(errorMessage);
    }

    @Override
    public void showSecondaryEmailError(String errorMessage) {
        secondaryEmailInputLayout.setError(errorMessage);
    }

    /**
     * Moves the cursor to the end of the new text, clears any earlier error and tags the field
     * with the pii_tag string. setText fires the field's TextWatcher if one is attached. A call
     * made synchronously inside loadEmails comes before bindTextWatchers, so it does not reach
     * onDayEmailChanged; a later call does.
     */
    @Override
    public void setDayEmail(String email) {
        primaryEmail.setText(email);
        primaryEmail.setSelection(primaryEmail.getText().length());
        primaryEmailInputLayout.setError(null);
        primaryEmail.setTag(getString(R.string.pii_tag));
    }

    @Override
    public void setSecondaryEmail(String email) {
        secondaryEmail.setText(email);
        secondaryEmail.setSelection(secondaryEmail.getText().length());
        secondaryEmailInputLayout.setError(null);
        secondaryEmail.setTag(getString(R.string.pii_tag));
    }

    /**
     * The flag only shows or hides the clear-secondary-email button. GONE removes the button from
     * the layout instead of leaving an empty gap.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        clearSecondaryEmailButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Setting empty text fires the secondary TextWatcher, so the presenter receives "" through
     * onSecondaryEmailChanged.
     */
    @OnClick(R.id.clear_secondary_email)
    public void onClearSecondaryEmailButtonClicked(){
        secondaryEmail.setText("");
    }

    /**
     * Injection has to come first because the presenter constructor receives the injected fields.
     * The presenter is created once per fragment and outlives any single view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        this.presenter = new EmailPresenter(this, getResources(), profileDataSource, analyticsTracker, navigator);
    }

    /**
     * Clearing the menu first drops items added by others, so this screen shows only the menu_save
     * entries.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_customer_edit_email, container, false);
    }

    /**
     * The presenter is told through markDisposed before the bindings are cleared; after unbind,
     * every bound view field is null. The null check covers a view destroyed before onViewCreated
     * assigned the unbinder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.markDisposed();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Any item other than action_save goes to the superclass. For save, the keyboard is hidden and
     * the raw text of both fields is passed to saveEmails. The presenter answers through the
     * EmailFieldView callbacks.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.action_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        hideKeyboard(getView());
        this.presenter.saveEmails(primaryEmail.getText().toString(), secondaryEmail.getText().toString());
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(getView());
    }

    /**
     * Binding must happen before loadEmails and bindTextWatchers, because both read the bound view
     * fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bind views
        this.unbinder = ButterKnife.bind(this, view);
        this.presenter.loadEmails();
        bindTextWatchers();
        AnalyticsTracker.getInstance().trackPageState("Edit Email", "Profile", "Contact Information", null);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.edit_email_title);
    }

    /**
     * Only afterTextChanged does any work, and it forwards the whole current text of the field on
     * each edit.
     */
    private void bindTextWatchers() {
        primaryEmail.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                presenter.onDayEmailChanged(editable.toString());
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        secondaryEmail.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                presenter.onSecondaryEmailChanged(editable.toString());
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Does nothing when the fragment has no activity. Result code 601 is the value
     * CustomerInfoFragment.onActivityResult handles as an email change. The message is the
     * saved-message format filled with two further strings. The dialog's listener finishes the
     * activity when the dialog is dismissed.
     */
    @Override // app.profile.EmailView.EmailFieldView
    public void hideEmailFields() {
        final CustomerEmailFragment customerEmailFragment = this;
        if (getActivity() != null) {
            getActivity().setResult(601);
            viewInteractor.showDialog(getString(R.string.customer_info_saved_title), String.format(getString(R.string.customer_info_saved_message), getString(R.string.customer_info_saved_1), getString(R.string.customer_info_saved_2)), null, (dialog, which) -> customerEmailFragment.finishOnDismiss(dialog, which));
        }
    }

    /**
     * The activity is checked again here because the dialog can outlive the fragment's attachment.
     */
    private void finishOnDismiss(DialogInterface dialog, int which) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
