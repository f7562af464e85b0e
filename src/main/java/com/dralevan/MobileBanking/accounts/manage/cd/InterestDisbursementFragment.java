/*
 * Lets the user set how a CD's interest is paid: a posting frequency, a disbursement method and,
 * when shown, a deposit account, then submit. DisbursementPresenter holds the logic and drives the
 * screen through the DisbursementView methods here. Clicks go to the presenter, and each picker is
 * opened by the host through InterestDisbursementFragmentListener. The host hands picks back
 * through onPayInterestSelected, onDisbursementMethodSelected and onDepositAccountSelected, which
 * pass them to the presenter. The lifecycle sets the order: onAttach takes the listener, and
 * onCreate injects and builds the presenter. Then onViewCreated binds views, wires clicks and
 * loads the account.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import app.account3.AlertMessage;
import account.details.AccountDetailsInteractor;
import app.cd.management.DisbursementPresenter;
import app.cd.management.DisbursementView;
import app.di8.AppComponent;
import app.util3.HtmlUtils;
import accounts.listitems.AccountListState;
import app.account.support.StringUtils;

public class InterestDisbursementFragment extends BaseFragment2 implements DisbursementView {
    @Inject
    CdDisplayHelper accountFormatter;
    /**
     * Set from the host context in onAttach; picker requests and the help, call and IRA links go
     * through it, so it is used only after attach.
     */
    private InterestDisbursementFragmentListener listener;
    @Inject
    Resources resources;
    @Inject
    AccountDetailsInteractor resourceProvider;
    @BindView(R.id.cd_account_disbursement_status)
    TextView mAccountClosedText;
    @Inject
    ManageCdsManager settingsProvider;
    @BindView(R.id.cd_call_us)
    Button mCallUsButton;
    @BindView(R.id.cd_deposit_add_non_ally_account)
    TextView mDepositAddNonAllyAccountText;
    @BindView(R.id.cd_deposit_account_arrow)
    ImageView mDisbursementAccountDropDownImage;
    @BindView(R.id.cd_deposit_account)
    TextInputEditText mDisbursementAccountEditText;
    @BindView(R.id.cd_deposit_account_input_layout)
    TextInputLayout mDisbursementAccountInputLayout;
    @BindView(R.id.cd_deposit_into_layout)
    View mDisbursementAccountView;
    @BindView(R.id.cd_disbursement_layout)
    View mDisbursementLayoutView;
    @BindView(R.id.cd_disbursement_method)
    TextInputEditText mDisbursementMethodEditText;
    @BindView(R.id.cd_disbursement_method_input_layout)
    TextInputLayout mDisbursementMethodInputLayout;
    /**
     * Built once in onCreate and kept across view recreation; onDestroyView calls its onDestroy,
     * and the next onViewCreated loads the account again.
     */
    private DisbursementPresenter mDisbursementPresenter;
    /**
     * Original text colours and background of the deposit account field, saved while the field is
     * shown disabled; null means nothing is saved and the field has its own look.
     */
    private ColorStateList mAccountTextColors;
    private Drawable mAccountBackground;
    @Inject
    AccountsManager mLifecycleManager;
    @BindView(R.id.cd_learn_more)
    TextView mLearnMoreAboutDisbursementText;
    @BindView(R.id.cd_looking_ira)
    TextView mLookingIRACDsText;
    @BindView(R.id.cd_mailing_address)
    TextView mMailingAddressText;
    @BindView(R.id.cd_mailing_address_layout)
    View mMailingAddressView;
    @BindView(R.id.cd_pay_interest)
    TextInputEditText mPayMyInterestEditText;
    @BindView(R.id.cd_pay_interest_input_layout)
    TextInputLayout mPayMyInterestInputLayout;
    @BindView(R.id.cd_profile_update)
    TextView mProfileUpdateLink;
    @BindView(R.id.cd_special_instruction_info)
    TextView mSpecialInstructionInfoText;
    @BindView(R.id.cd_special_instruction_layout)
    View mSpecialInstructionLayout;
    @BindView(R.id.cd_submit_changes)
    Button mSubmitChangesButton;
    @BindView(R.id.cd_submit_changes_info)
    TextView mSubmitChangesInfoText;

    /**
     * Implemented by the host context; the fragment opens no picker itself and asks the host
     * through these calls.
     */
    public interface InterestDisbursementFragmentListener {
        void selectDisbursementMethod(ArrayList<AlertMessage> options);

        void openLearnMore();

        void onFieldsCleared();

        void showPostingFrequencyOptions(ArrayList<AlertMessage> options);

        void onCallUsRequested();

        void onLookingForIraCds();

        void showDepositAccounts(ArrayList<AccountListState> accounts);
    }

    private void setupViews() {
        this.mProfileUpdateLink.setText(getString(R.string.update_address_profile));
        // The add-account text gets the bank phone from EnvironmentSettings through String.format.
        this.mDepositAddNonAllyAccountText.setText(String.format(getString(R.string.add_non_ally_account), new Object[]{EnvironmentSettings.getBankPhone()}));
        this.mLookingIRACDsText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InterestDisbursementFragment.this.onIraLinkClicked(view);
            }
        });
        this.mLearnMoreAboutDisbursementText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InterestDisbursementFragment.this.onLearnMoreClicked(view);
            }
        });
        this.mCallUsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InterestDisbursementFragment.this.onCallUsClicked(view);
            }
        });
        // The three inputs act as buttons: each click asks the presenter for options and then
        // blocks typing in that field.
        this.mPayMyInterestEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InterestDisbursementFragment.this.onPayInterestClicked(view);
            }
        });
        this.mDisbursementMethodEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InterestDisbursementFragment.this.onDisbursementMethodClicked(view);
            }
        });
        this.mDisbursementAccountEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InterestDisbursementFragment.this.onDepositAccountClicked(view);
            }
        });
        this.mSubmitChangesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InterestDisbursementFragment.this.onSubmitClicked(view);
            }
        });
    }

    /**
     * Checks each visible field without stopping early, so every empty field shows its error at
     * once, and hidden fields never fail. valid covers the first two fields and accountValid the
     * third, which copies valid when the account field is hidden. Example: frequency empty, method
     * filled, account visible and filled gives valid false and accountValid true. The result is
     * false, with one error on the frequency field.
     */
    private boolean validateInputs() {
        boolean valid;
        boolean accountValid = true;
        if (this.mPayMyInterestInputLayout.getVisibility() == View.VISIBLE) {
            Editable text = this.mPayMyInterestEditText.getText();
            // requireNonNull throws if getText returns null; StringUtils.isEmpty then decides
            // whether the text counts as empty.
            Objects.requireNonNull(text);
            if (!StringUtils.isEmpty(text.toString())) {
                valid = true;
            } else {
                this.mPayMyInterestInputLayout.setError(getString(R.string.cd_frequency_validation));
                valid = false;
            }
        } else {
            valid = true;
        }
        if (this.mDisbursementMethodInputLayout.getVisibility() == View.VISIBLE) {
            Editable methodText = this.mDisbursementMethodEditText.getText();
            Objects.requireNonNull(methodText);
            if (StringUtils.isEmpty(methodText.toString())) {
                this.mDisbursementMethodInputLayout.setError(getString(R.string.cd_option_validation));
                valid = false;
            }
        }
        if (this.mDisbursementAccountInputLayout.getVisibility() == View.VISIBLE) {
            Editable accountText = this.mDisbursementAccountEditText.getText();
            Objects.requireNonNull(accountText);
            if (StringUtils.isEmpty(accountText.toString())) {
                this.mDisbursementAccountInputLayout.setError(getString(R.string.cd_account_validation));
                accountValid = false;
            }
        } else {
            accountValid = valid;
        }
        if (!valid || !accountValid) {
            return false;
        }
        return true;
    }

    private void onIraLinkClicked(View view) {
        this.listener.onLookingForIraCds();
    }

    private void onLearnMoreClicked(View view) {
        this.listener.openLearnMore();
    }

    private void onCallUsClicked(View view) {
        this.listener.onCallUsRequested();
    }

    private void onPayInterestClicked(View view) {
        this.mDisbursementPresenter.onPostingFrequencyClicked();
        // Without a key listener the field takes no typed text, so only a picked value set through
        // setPayoutText fills it; focus then moves to the field.
        this.mPayMyInterestEditText.setKeyListener(null);
        this.mPayMyInterestEditText.requestFocus();
        this.mPayMyInterestEditText.requestFocusFromTouch();
    }

    private void onDisbursementMethodClicked(View view) {
        this.mDisbursementPresenter.onDisbursementClicked();
        this.mDisbursementMethodEditText.setKeyListener(null);
        this.mDisbursementMethodEditText.requestFocus();
        this.mDisbursementMethodEditText.requestFocusFromTouch();
    }

    private void onDepositAccountClicked(View view) {
        this.mDisbursementPresenter.onSelectAccountClicked();
        this.mDisbursementAccountEditText.setKeyListener(null);
        this.mDisbursementAccountEditText.requestFocus();
        this.mDisbursementAccountEditText.requestFocusFromTouch();
    }

    private void onSubmitClicked(View view) {
        // Submit reaches the presenter only when validateInputs passes; a failed check leaves its
        // errors on the fields.
        if (validateInputs()) {
            this.mDisbursementPresenter.submitChanges();
        }
    }

    private void injectDependencies() {
        AppComponent component = AllyBankApplication.getComponent();
        // Throws IllegalStateException when the application component is not built yet, instead of
        // leaving the injected fields null.
        if (component != null) {
            component.inject(this);
            return;
        }
        throw new IllegalStateException("AppComponent is not initialized");
    }

    @Override
    public void setPaymentOptions(ArrayList<AlertMessage> options) {
        // The presenter's options pass on unchanged; the host opens the frequency picker.
        this.listener.showPostingFrequencyOptions(options);
    }

    @Override
    public void setAccountName(String text) {
        this.mDisbursementAccountEditText.setText(text);
        // Clearing the error right after filling removes any message validateInputs left on this
        // field.
        this.mDisbursementAccountInputLayout.setError(null);
    }

    @Override
    public void setConfirmationMessage(String text) {
        this.mSubmitChangesInfoText.setText(text);
    }

    @Override
    public void setEditable(boolean visible) {
        // Only the visibility of the add-account text changes.
        this.mDepositAddNonAllyAccountText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayoutText(String text) {
        this.mPayMyInterestEditText.setText(text);
        this.mPayMyInterestInputLayout.setError(null);
    }

    @Override
    public void setFrequencyName(String text) {
        this.mDisbursementMethodEditText.setText(text);
        this.mDisbursementMethodInputLayout.setError(null);
    }

    @Override
    public void setSubmitEnabled(boolean visible) {
        // Shows or hides the whole disbursement block and clears all three field errors either
        // way.
        this.mDisbursementLayoutView.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.mPayMyInterestInputLayout.setError(null);
        this.mDisbursementMethodInputLayout.setError(null);
        this.mDisbursementAccountInputLayout.setError(null);
    }

    @Override
    public void showLoading() {
        // Only the call-us button is hidden.
        this.mCallUsButton.setVisibility(View.GONE);
    }

    @Override
    public void setDisbursementLabel(String text) {
        this.mAccountClosedText.setText(text);
    }

    public void onCloseRequested() {
        // Passes false to the base class's setLoading.
        setLoading(false);
    }

    @Override
    public void setAmountVisible(boolean enabled) {
        // Enabled shows the drop-down arrow and restores the saved look, then forgets it. Disabled
        // hides the arrow, saves the look once and shows primary-colour text on a transparent
        // background.
        this.mDisbursementAccountEditText.setEnabled(enabled);
        if (enabled) {
            this.mDisbursementAccountDropDownImage.setVisibility(View.VISIBLE);
            if (this.mAccountTextColors != null) {
                this.mDisbursementAccountEditText.setTextColor(this.mAccountTextColors);
                this.mDisbursementAccountEditText.setBackground(this.mAccountBackground);
                this.mAccountTextColors = null;
                this.mAccountBackground = null;
            }
            return;
        }
        this.mDisbursementAccountDropDownImage.setVisibility(View.GONE);
        // The null check keeps the first saved look. A second disable in a row would otherwise
        // save the transparent style, and the original could not be restored.
        if (this.mAccountTextColors == null) {
            this.mAccountTextColors = this.mDisbursementAccountEditText.getTextColors();
            this.mAccountBackground = this.mDisbursementAccountEditText.getBackground();
        }
        this.mDisbursementAccountEditText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        this.mDisbursementAccountEditText.setBackgroundColor(Color.TRANSPARENT);
    }

    public void reloadData() {
        showProgressBar();
    }

    @Override
    public void hideKeyboard() {
        // Builds the account groups from the standard and stock accounts of the AccountsManager
        // instance and asks the host to offer them as deposit accounts.
        this.listener.showDepositAccounts(this.accountFormatter.buildAccountGroups(AccountsManager.getInstance().getStandardAccounts(), AccountsManager.getInstance().getStockAccounts()));
    }

    @Override
    public void setTermVisible(boolean visible) {
        this.mAccountClosedText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearFields() {
        // No field is touched here; the host is told through onFieldsCleared.
        this.listener.onFieldsCleared();
    }

    public void onDepositAccountSelected(Account2 account) {
        // The picked account goes straight to the presenter; the field text arrives later through
        // setAccountName.
        this.mDisbursementPresenter.onDisbursementAccountSet(account);
    }

    @Override
    public void setFrequencyHintVisible(boolean visible) {
        if (visible) {
            this.mMailingAddressView.setVisibility(View.VISIBLE);
            return;
        }
        // Hiding also blanks the mailing address text, so stale text does not reappear when the
        // view is shown again before a new label is set.
        this.mMailingAddressView.setVisibility(View.GONE);
        this.mMailingAddressText.setText("");
    }

    /** The frequency picked for the pay-my-interest field: the presenter's onDisbursementSelected takes the posting frequency. */
    public void onPayInterestSelected(AlertMessage value) {
        this.mDisbursementPresenter.onDisbursementSelected(value);
    }

    /** The disbursement method picked: the presenter's onFrequencySelected takes the disbursement option. */
    public void onDisbursementMethodSelected(AlertMessage value) {
        this.mDisbursementPresenter.onFrequencySelected(value);
    }

    public void onRefreshRequested() {
        // Reloads the current account through the presenter, as onViewCreated does.
        this.mDisbursementPresenter.loadCurrentAccount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that lacks the listener fails here with a message naming it, not later at the
            // first picker request.
            this.listener = (InterestDisbursementFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement InterestDisbursementFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectDependencies();
        // Needs the injected fields, so it must follow injectDependencies.
        this.mDisbursementPresenter = new DisbursementPresenter(this, this.resources, this.mLifecycleManager, this.settingsProvider, this.accountFormatter, this.resourceProvider);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return layoutInflater.inflate(R.layout.fragment_cd_interest_disbursement, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // The presenter is told before the base class tears the view down.
        this.mDisbursementPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views must be bound before setupViews and the load use them; the unbinder is kept in the
        // base class field.
        this.unbinder = ButterKnife.bind(this, view);
        setupViews();
        this.mDisbursementPresenter.loadCurrentAccount();
    }

    @Override
    protected String getTitle() {
        // This fragment supplies no title.
        return null;
    }

    @Override
    public void setDisbursementOptions(ArrayList<AlertMessage> options) {
        this.listener.selectDisbursementMethod(options);
    }

    @Override
    public void setTermSelected(boolean visible) {
        // Shows the deposit row and its input layout together. Hiding also blanks the account
        // text, so a later show starts empty, and validateInputs reports it until an account is
        // picked again.
        if (visible) {
            this.mDisbursementAccountView.setVisibility(View.VISIBLE);
            this.mDisbursementAccountInputLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.mDisbursementAccountView.setVisibility(View.GONE);
        this.mDisbursementAccountInputLayout.setVisibility(View.GONE);
        this.mDisbursementAccountEditText.setText("");
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // This can run before onCreate has built the presenter; the null check skips the reload
        // then.
        if (visible && this.mDisbursementPresenter != null) {
            this.mDisbursementPresenter.loadCurrentAccount();
        }
    }

    @Override
    public void setConfirmVisible(boolean visible) {
        this.mSubmitChangesInfoText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFrequencyLabel(String text) {
        this.mMailingAddressText.setText(text);
    }

    @Override
    public void setDateVisible(boolean visible) {
        this.mSpecialInstructionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The blocked-management text with the bank phone is set on every call, even when the
        // layout is being hidden.
        this.mSpecialInstructionInfoText.setText(String.format(getString(R.string.cd_manage_blocked), new Object[]{EnvironmentSettings.getBankPhone()}));
    }
}
