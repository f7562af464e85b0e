/*
 * Shows a CD's early-withdrawal screen and acts as the view for EarlyWithdrawalPresenter. The
 * presenter is built in onCreate from the injected fields and pushes text, visibility and enabled
 * states back through the EarlyWithdrawalView methods. The host context, cast to
 * EarlyWithdrawalListener in onAttach, receives option lists, errors, call-us and penalty-detail
 * requests, and the finished form. Data loads through requestCdData, which hands the account held
 * by CdComponentHolder to the presenter when the view is created and again whenever the page
 * becomes visible to the user. The two input fields act as pickers rather than text entry, and
 * Continue checks the visible fields before calling the presenter.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.insights.personetics.teaser.view.BaseTeaserView;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.featureflags.FeatureManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import accounts.listitems.AccountListState;
import app.account.support.StringUtils;
import app.account3.AlertMessage;
import app.adobe.AdobeBannerInteractor;
import app.assets.factory.CDManageFeatureFlagsKt;
import app.cd.management.EarlyWithdrawalPresenter;
import cdmanagement.EarlyWithdrawalView;
import app.di8.AppComponent;
import app.rx.SchedulerTransformers;
import app.util3.HtmlUtils;
import featureflags2.FeatureFlagManager;
import model.EarlyWithdrawalData;

/**
 * The EarlyWithdrawalView callbacks here only touch bound views or forward to the listener.
 * Several pairs of callbacks write the same view, so whichever runs last decides what the user
 * sees.
 */
public class EarlyWithdrawalFragment extends BaseFragment2 implements EarlyWithdrawalView {

    /**
     * Filled by appComponent.inject in injectDependencies. onCreate passes all of these except
     * featureManager and remoteConfig into the presenter; those two are used only to compute
     * callUsOnly.
     */
    @Inject
    Resources resources;
    @Inject
    SchedulerTransformers networkGateway;
    @Inject
    AdobeBannerInteractor featureConfig;
    @Inject
    AccountsManager accountManager;
    @Inject
    CdDisplayHelper dataStore;
    @Inject
    FeatureManager featureManager;
    @Inject
    FeatureFlagManager remoteConfig;

    /**
     * Bound in onCreateView by ButterKnife.bind and set back to null by the binding's unbind, so
     * these fields hold views only between those two points.
     */
    @BindView(R.id.cd_looking_ira)
    TextView mLookingIRACDsText;
    @BindView(R.id.cd_account_withdraw_status)
    TextView mWithdrawStatusText;
    @BindView(R.id.cd_special_instruction_layout)
    View mSpecialInstructionLayout;
    @BindView(R.id.cd_call_us)
    Button mCallUsButton;
    @BindView(R.id.cd_withdrawal_layout)
    View mCDWithdrawalLayoutView;
    @BindView(R.id.cd_special_instruction_info)
    TextView mManageCDBlockedText;
    @BindView(R.id.cd_balance_interest)
    TextView mBalanceInterestText;
    @BindView(R.id.cd_early_withdrawal_penalty)
    TextView mWithdrawalPenaltyText;
    @BindView(R.id.cd_how_penalty_calculated)
    TextView mHowCalculatedText;
    @BindView(R.id.cd_balance_after_penalty)
    TextView mBalanceAfterPenaltyText;
    @BindView(R.id.cd_transfer_balance_layout)
    RelativeLayout cdTransferBalanceLayout;
    @BindView(R.id.cd_transfer_balance_input_layout)
    TextInputLayout mTransferBalanceByInputLayout;
    @BindView(R.id.cd_transfer_balance)
    TextInputEditText mTransferBalanceByEditText;
    @BindView(R.id.cd_transfer_delivery_check)
    TextView mTransferDeliveryCheckText;
    @BindView(R.id.cd_mailing_address_layout)
    View mMailingAddressView;
    @BindView(R.id.cd_mailing_address)
    TextView mMailingAddressText;
    @BindView(R.id.cd_profile_update)
    TextView mProfileUpdateLink;
    @BindView(R.id.cd_deposit_into_layout)
    View mTransferAccountLayout;
    @BindView(R.id.cd_deposit_account_input_layout)
    TextInputLayout mTransferAccountInputLayout;
    @BindView(R.id.cd_deposit_account)
    TextInputEditText mTransferAccountEditText;
    @BindView(R.id.cd_deposit_account_arrow)
    ImageView mTransferAccountDropDownImage;
    @BindView(R.id.cd_transfer_delivery_account)
    TextView mTransferDeliveryAccountText;
    @BindView(R.id.cd_deposit_add_non_ally_account)
    TextView mTransferAddNonAllyAccountText;
    @BindView(R.id.cd_transfer_authorization_info)
    TextView mTransferAuthorizationText;
    @BindView(R.id.earlyWithdrawalCallUsLabel)
    TextView earlyWithdrawalCallUsLabel;
    @BindView(R.id.cd_continue_early_withdrawal)
    Button mContinueButton;
    @BindView(R.id.insight_container)
    FrameLayout mInsightContainer;

    /**
     * Null until onCreate. requestCdData checks for that, but the click handlers and onDestroyView
     * assume the presenter exists.
     */
    private EarlyWithdrawalPresenter presenter;
    /**
     * The host context, cast in onAttach. Every option list, error, navigation request and
     * submitted form leaves the fragment through it.
     */
    private EarlyWithdrawalListener listener;
    // When set, the screen only offers calling us instead of the transfer form.
    private boolean callUsOnly = false;
    /**
     * The original text colors and background of the deposit-account field. They are captured in
     * setUpViews so that setTransferAccountEnabled(true) can restore them after a disable has
     * replaced them.
     */
    private ColorStateList transferAccountTextColors;
    private Drawable transferAccountBackground;

    /**
     * Must run after binding and before any call to setTransferAccountEnabled, because that method
     * restores the styling saved here. Both phone-number texts fill their resource placeholder
     * with EnvironmentSettings.getBankPhone().
     */
    private void setUpViews() {
        mLookingIRACDsText.setOnClickListener(v -> onLookingIraCdsClicked(v));
        mProfileUpdateLink.setText(getString(R.string.update_address_profile));
        mTransferAddNonAllyAccountText.setText(String.format(getString(R.string.add_non_ally_account), EnvironmentSettings.getBankPhone()));
        mTransferAuthorizationText.setText(String.format(getString(R.string.cd_early_withdraw_authorization_info), EnvironmentSettings.getBankPhone()));
        mCallUsButton.setOnClickListener(v -> onCallUsClicked(v));
        mHowCalculatedText.setOnClickListener(v -> onHowCalculatedClicked(v));
        mTransferBalanceByEditText.setOnClickListener(v -> onTransferBalanceClicked(v));
        mTransferAccountEditText.setOnClickListener(v -> onTransferAccountClicked(v));
        transferAccountTextColors = mTransferAccountEditText.getTextColors();
        transferAccountBackground = mTransferAccountEditText.getBackground();
        mContinueButton.setOnClickListener(v -> onContinueClicked(v));
    }



    /**
     * Marks each empty visible field with an error. Both checks run even when the first one fails,
     * so the user sees every missing field at once. Example: if the balance field is filled and
     * the account field is visible but empty, only the account layout gets an error and the method
     * returns false. A field whose getText() is null throws from Objects.requireNonNull instead of
     * failing validation.
     */
    private boolean validateInputs(){
        boolean viewsAreValid = true;
        if(mTransferBalanceByInputLayout.getVisibility() == VISIBLE) {
            if(StringUtils.isNullOrEmpty(Objects.requireNonNull(mTransferBalanceByEditText.getText()).toString())) {
                mTransferBalanceByInputLayout.setError(getString(R.string.cd_amount_by_validation));
                viewsAreValid = false;
            }
        }

        // A GONE field is skipped here, so after hideTransferAccount the account field no longer
        // counts toward validation.
        if(mTransferAccountInputLayout.getVisibility() == VISIBLE){
            if (StringUtils.isNullOrEmpty(Objects.requireNonNull(mTransferAccountEditText.getText()).toString())) {
                mTransferAccountInputLayout.setError(getString(R.string.cd_account_validation));
                viewsAreValid = false;
            }
        }

        return viewsAreValid;
    }

    @Override
    public void showBalanceInterest(String interestAmount) {
        mBalanceInterestText.setText(interestAmount);
    }

    @Override
    public void showDeliveryAccount(String transferAccount) {
        mTransferDeliveryAccountText.setText(transferAccount);
    }

    /**
     * Clears the stale selection while the field is hidden, so it does not reappear when the field
     * is shown again.
     */
    @Override
    public void hideTransferAccount(){
        mTransferAccountLayout.setVisibility(GONE);
        mTransferAccountInputLayout.setVisibility(GONE);
        mTransferAccountEditText.setText("");
    }

    @Override
    public void showDeliveryCheck(String name) {
        mTransferDeliveryCheckText.setText(name);
    }

    @Override
    public void hideMailingAddress() {
        mMailingAddressView.setVisibility(GONE);
        mMailingAddressText.setText("");
    }



    /**
     * Unlike showFormFields, this also empties the field and removes any error left by a failed
     * validation.
     */
    @Override
    public void showTransferAccount() {
        mTransferAccountLayout.setVisibility(VISIBLE);
        mTransferAccountInputLayout.setVisibility(VISIBLE);
        mTransferAccountEditText.setText("");
        mTransferAccountInputLayout.setError(null);
    }

    @Override
    public void showWithdrawStatus(String currentWithdrawalStatus) {
        mWithdrawStatusText.setText(currentWithdrawalStatus);
    }

    @Override
    public void showWithdrawalPenalty(String earlyWithdrawalPenalty) {
        mWithdrawalPenaltyText.setText(earlyWithdrawalPenalty);
    }

    /**
     * Clearing the error lets a field that failed validateInputs look valid again once the
     * presenter fills it.
     */
    @Override
    public void setTransferAccount(String account) {
        mTransferAccountEditText.setText(account);
        mTransferAccountInputLayout.setError(null);
    }

    @Override
    public void hideCallUs() {
        mCallUsButton.setVisibility(GONE);
    }

    /**
     * When disabled, the field loses its dropdown arrow, takes the theme's textColorPrimary and
     * gets a transparent background, so it reads as fixed text. When enabled, it gets back the
     * colors and background saved in setUpViews.
     */
    @Override
    public void setTransferAccountEnabled(boolean isEnabled) {
        mTransferAccountEditText.setEnabled(isEnabled);
        if(isEnabled){
            mTransferAccountDropDownImage.setVisibility(VISIBLE);
            mTransferAccountEditText.setTextColor(transferAccountTextColors);
            mTransferAccountEditText.setBackground(transferAccountBackground);
        } else {
            mTransferAccountDropDownImage.setVisibility(GONE);
            mTransferAccountEditText.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
            mTransferAccountEditText.setBackgroundColor(0);
        }
    }

    /**
     * The fragment shows no list itself; the host receives the options. onDepositAccountSelected
     * is the method that passes a chosen option to the presenter.
     */
    @Override
    public void showTransferAccounts(ArrayList<AlertMessage> transferAccountOptions) {
        listener.onTransferAccountsLoaded(transferAccountOptions);
    }

    @Override
    public void showBalanceAfterPenalty(String balanceAfterEarlyWithdrawalPenalty) {
        mBalanceAfterPenaltyText.setText(balanceAfterEarlyWithdrawalPenalty);
    }

    @Override
    public void setAuthorizationVisible(boolean isVisible) {
        mTransferAuthorizationText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Ignores the teaser when the fragment is not added or not visible. Otherwise it replaces any
     * earlier teaser, so the container holds exactly one view.
     */
    @Override
    public void showTeaser(BaseTeaserView teaserView) {
        if (isAdded() && isVisible()) {
            mInsightContainer.removeAllViews();
            mInsightContainer.addView(teaserView);
        }
    }

    /**
     * Delivery options are also shown by the host, not by this fragment.
     */
    @Override
    public void showDeliveryOptions(ArrayList<AccountListState> deliveryAccountOptions) {
        listener.onDeliveryOptionsLoaded(deliveryAccountOptions);
    }

    @Override
    public void setTransferBalanceBy(String message) {
        mTransferBalanceByEditText.setText(message);
        mTransferBalanceByInputLayout.setError(null);
    }

    /**
     * Public entry points for the host: a reloaded account, a chosen option or a full reload each
     * go straight to the presenter.
     */
    public void onAccountSelected(Account2 updatedAccount) {
        presenter.onAccountReloaded(updatedAccount);
    }

    public void onDepositAccountSelected(AlertMessage selectedOption) {
        presenter.onOptionSelected(selectedOption);
    }

    /**
     * Re-reads the selected account from CdComponentHolder rather than taking an account as an
     * argument.
     */
    public void reloadData(){ requestCdData(); }

    /**
     * Uses the same view as setErrorVisible, so status and error messages share one TextView.
     */
    @Override
    public void setWithdrawStatusVisible(boolean isVisible) {
        mWithdrawStatusText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Fails at attach time, with a ClassCastException naming the context, when the host does not
     * implement EarlyWithdrawalListener, rather than failing later at the first callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (EarlyWithdrawalListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EarlyWithdrawalFragmentListener");
        }
    }

    /**
     * Injection must come first: the presenter constructor receives the injected fields, which
     * stay null until inject runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectDependencies();
        this.presenter = new EarlyWithdrawalPresenter(getContext(), this, resources, networkGateway, featureConfig, accountManager, dataStore);
        callUsOnly = CDManageFeatureFlagsKt.isCdManageEwdEnabled(remoteConfig, featureManager);
    }

    /**
     * The order matters. Views are bound before callUsOnly changes them and before setUpViews
     * captures the account field's styling. Data is requested last, after every view is ready.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_cd_early_withdrawal, container, false);
        unbinder = ButterKnife.bind(this, view);

        // In call-us-only mode the transfer-balance block is hidden, the call-us label is shown
        // and Continue is relabeled; onContinueClicked then routes to onCallUsRequested.
        if (callUsOnly) {
            cdTransferBalanceLayout.setVisibility(GONE);
            earlyWithdrawalCallUsLabel.setVisibility(VISIBLE);
            mContinueButton.setText(R.string.call_us);
        }

        setUpViews();
        requestCdData();
        return view;
    }

    /**
     * presenter.onDestroy runs before the base class's own view teardown.
     */
    @Override
    public void onDestroyView() {
        presenter.onDestroy();
        super.onDestroyView();
    }

    /**
     * Starts the teaser load after onCreateView has already requested the CD data; showTeaser
     * drops the result if the fragment is no longer added and visible.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadTeaser();
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public void setAddNonAllyAccountVisible(boolean isVisible) {
        mTransferAddNonAllyAccountText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Uses the same view as setPayoutVisible.
     */
    @Override
    public void setWithdrawalLayoutVisible(boolean isVisible) {
        mCDWithdrawalLayoutView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Each time the page becomes visible to the user, the CD data is requested again. A call that
     * arrives before onCreate does nothing, because requestCdData skips a null presenter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            requestCdData();
        }
    }

    @Override
    public void clearTransferBalance() {
        mTransferBalanceByEditText.setText("");
        mTransferBalanceByInputLayout.setError(null);
    }

    /**
     * Passes the error data to the host unchanged.
     */
    @Override
    public void showCdDetailsError(EarlyWithdrawalData earlyWithdrawalData) {
        listener.onCdDetailsError(earlyWithdrawalData);
    }

    @Override
    public void setDeliveryAccountVisible(boolean isVisible) {
        mTransferDeliveryAccountText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * The blocked-management message is formatted with the bank phone number only when the layout
     * is being shown.
     */
    @Override
    public void setSpecialInstructionVisible(boolean isVisible) {
        if(isVisible){
            mSpecialInstructionLayout.setVisibility(VISIBLE);
            mManageCDBlockedText.setText(
                    String.format(
                            getString(R.string.cd_manage_blocked),
                            EnvironmentSettings.getBankPhone()));
        } else {
            mSpecialInstructionLayout.setVisibility(GONE);
        }
    }

    @Override
    public void setDeliveryCheckVisible(boolean isVisible) {
        mTransferDeliveryCheckText.setVisibility(isVisible ? VISIBLE : GONE);
    }


    /**
     * Has the same effect as setOptionText. hideMailingAddress and clearPayout also match each
     * other.
     */
    @Override
    public void showMailingAddress(String presentableAddress) {
        mMailingAddressView.setVisibility(VISIBLE);
        mMailingAddressText.setText(presentableAddress);
    }

    /**
     * Disbursement choices go to the host. setDisbursementText and setTransferBalanceBy both write
     * the balance field that opens these choices.
     */
    @Override
    public void showDisbursementChoices(ArrayList<AlertMessage> disbursementOptions) {
        listener.onDisbursementOptionsLoaded(disbursementOptions);
    }

    @Override
    public void setDisbursementText(String text) {
        mTransferBalanceByEditText.setText(text);
        mTransferBalanceByInputLayout.setError(null);
    }

    /**
     * Writes the balance-interest view, the same one showBalanceInterest uses.
     */
    @Override
    public void setAmountText(String text) {
        mBalanceInterestText.setText(text);
    }

    /**
     * Writes the balance-after-penalty view, the same one showBalanceAfterPenalty uses.
     */
    @Override
    public void setDifferenceText(String text) {
        mBalanceAfterPenaltyText.setText(text);
    }

    /**
     * Writes the penalty view, the same one showWithdrawalPenalty uses.
     */
    @Override
    public void setInterestText(String text) {
        mWithdrawalPenaltyText.setText(text);
    }

    /**
     * Only disables Continue; setButtonEnabled(true) turns it back on.
     */
    @Override
    public void showDisabled() {
        mContinueButton.setEnabled(false);
    }

    @Override
    public void setPayoutVisible(boolean isVisible) {
        mCDWithdrawalLayoutView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setOptionText(String text) {
        mMailingAddressView.setVisibility(VISIBLE);
        mMailingAddressText.setText(text);
    }

    /**
     * Unlike setTransferAccountEnabled, this toggles only the enabled state and leaves the arrow
     * and styling unchanged.
     */
    @Override
    public void setFormLocked(boolean isLocked) {
        mTransferBalanceByEditText.setEnabled(!isLocked);
        mTransferAccountEditText.setEnabled(!isLocked);
    }

    @Override
    public void setErrorVisible(boolean isVisible) {
        mWithdrawStatusText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setErrorMessage(String message) {
        mWithdrawStatusText.setText(message);
    }

    /**
     * Clears both inputs and their errors without changing any visibility.
     */
    @Override
    public void resetViews() {
        mTransferBalanceByEditText.setText("");
        mTransferBalanceByInputLayout.setError(null);
        mTransferAccountEditText.setText("");
        mTransferAccountInputLayout.setError(null);
    }

    @Override
    public void clearPayout() {
        mMailingAddressView.setVisibility(GONE);
        mMailingAddressText.setText("");
    }

    /**
     * Shows the account field but keeps its current text and error.
     */
    @Override
    public void showFormFields() {
        mTransferAccountLayout.setVisibility(VISIBLE);
        mTransferAccountInputLayout.setVisibility(VISIBLE);
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
        mContinueButton.setEnabled(isEnabled);
    }

    /**
     * Shows or hides the authorization text and the add-account text together; each also has its
     * own setter.
     */
    @Override
    public void setDetailsVisible(boolean isVisible) {
        mTransferAuthorizationText.setVisibility(isVisible ? VISIBLE : GONE);
        mTransferAddNonAllyAccountText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Delegates to the base fragment's setLoading.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        setLoading(isVisible);
    }

    /**
     * The presenter builds the form and the host receives it.
     */
    @Override
    public void submitForm(EarlyWithdrawalData form) {
        listener.onFormSubmitted(form);
    }

    /**
     * Uses the same view as setDeliveryAccountVisible.
     */
    @Override
    public void setDeliveryTypeVisible(boolean isVisible) {
        mTransferDeliveryAccountText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setDeliveryText(String text) {
        mTransferDeliveryAccountText.setText(text);
    }

    /**
     * Hands the account held by CdComponentHolder to the presenter. The null check skips calls
     * made before onCreate.
     */
    private void requestCdData(){
        if (presenter != null) presenter.onAccountLoaded(
                CdComponentHolder.getInstance().getSelectedAccount());
    }

    /**
     * Implemented by the host context; onAttach rejects a context that does not implement it.
     */
    public interface EarlyWithdrawalListener {
        void onCallUsRequested();
        void onPenaltyDetailsRequested();
        void onTransferAccountsLoaded(ArrayList<AlertMessage> transferAccountOptions);
        void onLookingForIraCds();
        void onDeliveryOptionsLoaded(ArrayList<AccountListState> options);
        void onCdDetailsError(EarlyWithdrawalData s);
        void onDisbursementOptionsLoaded(ArrayList<AlertMessage> disbursementOptions);
        void onFormSubmitted(EarlyWithdrawalData form);
    }

    private void onLookingIraCdsClicked(View view){
        listener.onLookingForIraCds();
    }

    private void onCallUsClicked(View view){
        listener.onCallUsRequested();
    }

    private void onHowCalculatedClicked(View view){
        listener.onPenaltyDetailsRequested();
    }

    /**
     * Makes the field act as a picker. The presenter is asked for disbursement choices, and
     * removing the key listener stops typed text from changing the field, while focus still moves
     * to it.
     */
    private void onTransferBalanceClicked(View view){
        presenter.onDisbursementOptionsRequested();
        mTransferBalanceByEditText.setKeyListener(null);
        mTransferBalanceByEditText.requestFocus();
        mTransferBalanceByEditText.requestFocusFromTouch();
    }

    /**
     * Uses the same picker pattern for the deposit account, but here the presenter is only asked
     * to trackSelectAccount.
     */
    private void onTransferAccountClicked(View view){
        presenter.trackSelectAccount();
        mTransferAccountEditText.setKeyListener(null);
        mTransferAccountEditText.requestFocus();
        mTransferAccountEditText.requestFocusFromTouch();
    }

    /**
     * In call-us-only mode no validation runs. Otherwise the presenter continues only when
     * validateInputs finds every visible field filled.
     */
    private void onContinueClicked(View view){
        if (callUsOnly) {
            listener.onCallUsRequested();
        } else if(validateInputs()) {
            presenter.onContinue();
        }
    }

    /**
     * Throws IllegalStateException when the application component is not available, instead of
     * leaving the injected fields null.
     */
    private void injectDependencies() {
        final AppComponent appComponent = AllyBankApplication.getComponent();
        if (appComponent == null) {
            throw new IllegalStateException("AppComponent is not initialized");
        }
        appComponent.inject(this);
    }

}
