/*
 * Lets the user edit an occupation and an employer and save them from the options menu. The
 * presenter field is typed as ContactView but holds an EmploymentPresenter built in onCreate from
 * injected services. Tapping the occupation field calls setSelectedPosition(0). When the presenter
 * calls showContactList, InputValueListActivity opens under request code 103, and the AlertMessage
 * chosen there comes back through onActivityResult into addContact. Employer edits go to
 * isValidContactName. After a save, showEmptyState sets result code 604 and shows a confirmation
 * dialog that finishes the activity when dismissed.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.InputValueListActivity;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import api2.CustomerService;

import app.di8.AppComponent;

import app.account3.AlertMessage;

import app.profile.ContactView;
import app.profile.EmploymentPresenter;

import app.rx.SchedulerTransformers;

public class CustomerEmploymentFragment extends BaseFragment2 implements ContactView.ContactItemView {

    @BindView(R.id.occupation_edit_text)
    TextInputEditText occupationEditText;
    @BindView(R.id.employer_edit_text)
    TextInputEditText employerEditText;
    @BindView(R.id.employer_input_layout)
    TextInputLayout employerLayout;
    @BindView(R.id.occupation_input_layout)
    TextInputLayout occupationLayout;

    @Inject
    CustomerInfoManager navigator;
    @Inject
    CustomerService profileDataSource;
    @Inject
    SchedulerTransformers analyticsTracker;
    /**
     * Because the field is declared as ContactView, only ContactView methods can be called on the
     * EmploymentPresenter it holds.
     */
    private ContactView presenter;

    /**
     * The occupation field reacts to clicks rather than typing. The employer field forwards its
     * full text after every change.
     */
    private void bindListeners() {
        this.occupationEditText.setOnClickListener(view-> onOccupationClicked(view));
        this.employerEditText.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                presenter.isValidContactName(editable.toString());
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void onOccupationClicked(View view) {
        // The clicked view is ignored, and the presenter always receives position 0.
        this.presenter.setSelectedPosition(0);
    }

    private void injectDependencies() {
        AppComponent appComponent = AllyBankApplication.getComponent();
        if (appComponent != null) {
            appComponent.inject(this);
        } else {
            throw new IllegalStateException("AppComponent is not initialized");
        }
    }

    /**
     * 103 appears both as the "REQUEST_CODE" extra and as the startActivityForResult code.
     * onActivityResult accepts only 103, so the two values must stay equal.
     */
    private void showInputValueList(String title, ArrayList<AlertMessage> list) {
        Intent intent = new Intent(getContext(), InputValueListActivity.class);
        intent.putExtra("FRAGMENT_TITLE", title);
        intent.putExtra("REQUEST_CODE", 103);
        intent.putParcelableArrayListExtra("INPUT_VALUE_LIST", list);
        startActivityForResult(intent, 103);
    }

    @Override
    public void showFirstNameError(String msg) {
        employerEditText.setText(msg);
    }

    /**
     * Whatever the flag, this empties the employer text and clears its error. Once the listeners
     * are bound, that empty text reaches isValidContactName through the watcher.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        this.employerLayout.setVisibility(visible?View.VISIBLE:View.GONE);
        this.employerEditText.setText("");
        this.employerLayout.setError(null);
    }

    @Override
    public void showLastNameError(String lastNameError) {
        occupationLayout.setError(lastNameError);
    }

    @Override
    public void showEmptyState() {
        final CustomerEmploymentFragment thisFragment = this;
        if (getActivity() != null) {
            // 604 is the result code that CustomerInfoFragment.onActivityResult treats as an
            // employment change.
            getActivity().setResult(604);
            viewInteractor.showDialog(getString(R.string.customer_info_saved_title), String.format(getString(R.string.customer_info_saved_message), getString(R.string.customer_info_saved_1), getString(R.string.customer_info_saved_2)), null, (dialogInterface, which) -> thisFragment.finishOnDismiss(dialogInterface, which));
        }
    }

    @Override
    public void showPhoneError(String phoneError) {
        employerLayout.setError(phoneError);
    }

    @Override
    public void showContactList(ArrayList<AlertMessage> contacts) {
        showInputValueList(getString(R.string.employment_select_occupation), contacts);
    }

    @Override
    public void showEmailError(String email) {
        occupationEditText.setText(email);
        occupationLayout.setError(null);
    }

    private void finishOnDismiss(DialogInterface dialogInterface, int which) {
        // The activity is checked again because the dialog can be dismissed after the fragment has
        // detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.employment_edit_title);
    }

    /**
     * Replies are ignored while the host activity is missing or finishing. Only RESULT_OK with
     * request code 103 is handled. Such a reply must carry an intent whose "SELECTED_VALUE" extra
     * is an AlertMessage, because the intent is read without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode != 103) {
                    return;
                }
                this.presenter.addContact((AlertMessage) intent.getParcelableExtra("SELECTED_VALUE"));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must run first, because the presenter constructor receives the injected
        // fields.
        injectDependencies();
        this.presenter = new EmploymentPresenter(this, getResources(), profileDataSource, analyticsTracker, navigator);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing the menu first drops items added by others, so this screen shows only the
        // menu_save entries.
        menu.clear();
        menuInflater.inflate(R.menu.menu_save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_profile_customer_employment, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.presenter.dispose();
    }

    /**
     * Any item other than action_save goes to the superclass. For save, the keyboard is hidden and
     * the raw text of both fields is passed to saveContacts.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.action_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        hideKeyboard(getView());
        this.presenter.saveContacts(occupationEditText.getText().toString(), employerEditText.getText().toString());
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views must be bound before loadContacts and bindListeners, because both use the bound
        // fields.
        this.unbinder = ButterKnife.bind(this, view);
        this.presenter.loadContacts();
        bindListeners();
    }
}
