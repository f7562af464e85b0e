/*
 * Drives the screen for editing a CD's maturity choices. It implements CdWithdrawalFormView, so
 * the MaturityOptionsPresenter built in onCreate pushes texts, errors and visibility flags into
 * the inflated bindings through the overridden setters. The presenter also asks for choosers,
 * which this fragment hands to the host Activity through Listener. Taps on the non-typable fields
 * call presenter methods that open those choosers, and the host returns the picks through the
 * public on...Selected methods, which feed them back to the presenter. The amount field is
 * reformatted while the user types, and submit reaches the presenter only after validateFields
 * passes on the visible fields. Bindings exist only between onCreateView and onDestroyView, and
 * the scroll position is kept across pause and resume.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import app.alerts.Dialogs;
import app.assets.NavigationHelper;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.featureflags.FeatureManager;
import com.dralevan.player.ui.exoplayer.ExoPlayerActivity;
import com.google.android.material.textfield.TextInputEditText;

import account.details.AccountDetailsInteractor;
import accounts.listitems.AccountListState;
import ui.binding.CdDepositBinding;
import ui.binding.CdDepositFormBinding;
import ui.binding.CdEditMaturityOptionsBinding;
import ui.binding.GracePeriodCardBinding;
import app.format.DateUtils2;
import app.di8.AppComponent;
import app.cd.management.CdWithdrawalFormView;
import app.cd.management.MaturityOptionsPresenter;
import app.account3.AccountTermDetails;
import app.account3.AlertMessage;
import app.account.support.StringUtils;
import terms.TermOption;
import app.tracking2.AnalyticsTracker;
import app.util3.CurrencyFormatter;
import app.util3.HtmlUtils;
import loyalty.LoyaltyRewardTeaserBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

public class CdMaturityOptionsFragment extends BaseFragment2 implements CdWithdrawalFormView {
    /**
     * Contract the host Activity has to fulfil, because onAttach casts the context to it. Calls
     * arrive either from presenter-driven view methods, such as showAccountChoices, or directly
     * from clicks in this fragment, such as the today-rate link.
     */
    public interface Listener {
        void showCdAccount(AccountTermDetails accountTermDetails);

        void showAccountChoices(ArrayList<AccountListState> accountListState);

        void showAccountLists(ArrayList<AccountListState> accountListState);

        void showTodayRateInfo();

        void showDisbursementChoices(ArrayList<AlertMessage> alertMessages);

        void showOptionChoices(ArrayList<AlertMessage> alertMessages);

        void showPayments(ArrayList<TermOption> termOptions);

        void showDisbursementOptions(ArrayList<AlertMessage> alertMessages);

        void showChecks(ArrayList<AlertMessage> alertMessages);

        void showDetailsPanel();
    }

    @Inject
    Resources resources;
    @Inject
    AccountsManager accountsManager;
    @Inject
    ManageCdsManager manageCdsManager;
    @Inject
    CdDisplayHelper cdDisplayHelper;
    @Inject
    AccountDetailsInteractor accountDetailsInteractor;
    @Inject
    FeatureManager featureManager;
    /**
     * Root binding for the screen. depositFormBinding, depositBinding and graceCardBinding are
     * nested bindings taken from it in onCreateView. binding is set to null in onDestroyView, so
     * the view setters only work between those two callbacks.
     */
    private CdEditMaturityOptionsBinding binding;
    private CdDepositFormBinding depositFormBinding;
    private CdDepositBinding depositBinding;
    private GracePeriodCardBinding graceCardBinding;
    /**
     * Scroll offsets of cdRenewalRoot, saved in onPause and reapplied in onResume so the form
     * comes back at the same position. Both start at 0, so the first resume scrolls to the top.
     */
    private int scrollX;
    private int scrollY;
    private Listener listener;
    private MaturityOptionsPresenter presenter;
    /**
     * Reformats cdTransferAmount after each non-empty edit and passes the result to the presenter.
     * The watcher detaches itself before its own setText and reattaches afterwards, so the
     * replacement text does not trigger it again. The cursor is then put at the end, because
     * replacing the text moves it.
     */
    private final TextWatcher amountWatcher = new TextWatcher() {
        private boolean reformatting;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.reformatting = false;
        }

        @Override
        public void afterTextChanged(Editable text) {
            String amount = text.toString();
            if (!this.reformatting && amount.length() > 0) {
                CdMaturityOptionsFragment.this.binding.cdTransferAmount.removeTextChangedListener(CdMaturityOptionsFragment.this.amountWatcher);
                amount = CurrencyFormatter.formatCentsString(amount);
                this.reformatting = true;
                CdMaturityOptionsFragment.this.binding.cdTransferAmount.setText(amount);
                CdMaturityOptionsFragment.this.binding.cdTransferAmount.setSelection(amount.length());
                CdMaturityOptionsFragment.this.binding.cdTransferAmount.addTextChangedListener(CdMaturityOptionsFragment.this.amountWatcher);
                Editable amountText = CdMaturityOptionsFragment.this.binding.cdTransferAmount.getText();
                // Throws NullPointerException instead of passing a null amount to
                // applyAmountInput.
                Objects.requireNonNull(amountText);
                CdMaturityOptionsFragment.this.presenter.applyAmountInput(amountText.toString());
            }
        }
    };

    /**
     * Writes the chosen maturity option into cdTransferOption and clears that layout's error, so a
     * value picked after a failed submit removes the message. Most setters below follow the same
     * pattern of text plus error reset, each on the widget it names in its body.
     */
    @Override
    public void setEmailText(String text) {
        this.binding.cdTransferOption.setText(text);
        this.binding.cdTransferOptionInputLayout.setError(null);
    }

    @Override
    public void setAddressText(String text) {
        this.binding.cdSubmitChanges.setText(text);
    }

    @Override
    public void setDateText(String text) {
        this.binding.cdSubmitChangesInfo.setText(text);
    }

    @Override
    public void setAmountText(String text) {
        // This is the deposit-account field inside the nested deposit binding, not the amount
        // field.
        this.depositBinding.cdDepositAccount.setText(text);
        this.depositBinding.cdDepositAccountInputLayout.setError(null);
    }

    @Override
    public void setPhoneText(String text) {
        this.depositFormBinding.disbursementMethodEdit.setText(text);
        this.depositFormBinding.disbursementMethodLayout.setError(null);
    }

    @Override
    public void setNoteText(String text) {
        this.depositFormBinding.payInterestEdit.setText(text);
        this.depositFormBinding.payInterestLayout.setError(null);
    }

    @Override
    public void setBalanceText(String text) {
        // Only the hint of the transfer-account layout changes; the field's text is left as it is.
        this.binding.cdTransferAccountInputLayout.setHint(text);
    }

    @Override
    public void setDateLabel(String text) {
        this.binding.cdRenewTermPromotionInfo.setText(text);
    }

    @Override
    public void setLabelText(String text) {
        this.depositBinding.cdMailingAddress.setText(text);
    }

    @Override
    public void setAccountText(String text) {
        this.binding.cdTransferAccount.setText(text);
        this.binding.cdTransferAccountInputLayout.setError(null);
    }

    @Override
    public void setStatusText(String text) {
        this.binding.cdRenewalRate.setText(text);
    }

    @Override
    public void setHintText(String text) {
        this.binding.cdRenewalTerm.setText(text);
        this.binding.cdRenewalTermInputLayout.setError(null);
    }

    /**
     * Drops one leading minus sign before display, so "-25.00" shows as "25.00". When
     * amountWatcher is already attached, this setText also runs the watcher, which reformats the
     * value and sends it back through applyAmountInput.
     */
    @Override
    public void setInterestText(String interest) {
        if (interest.startsWith("-")) {
            this.binding.cdTransferAmount.setText(interest.substring(1));
        } else {
            this.binding.cdTransferAmount.setText(interest);
        }
        this.binding.cdTransferAmountInputLayout.setError(null);
    }

    /**
     * Sets the amount layout's error directly; null clears it. validateFields treats any error
     * left here as a failure even when the amount is filled in.
     */
    @Override
    public void setCounterText(String text) {
        this.binding.cdTransferAmountInputLayout.setError(text);
    }

    @Override
    public void setFooterText(String text) {
        this.binding.cdTransferAmountBy.setText(text);
        this.binding.cdTransferAmountByInputLayout.setError(null);
    }

    @Override
    public void setTitle(String text) {
        this.binding.cdTransferMailingAddress.setText(text);
    }

    /**
     * Showing the field seeds it with "$" before attaching amountWatcher, so the seed itself is
     * not reformatted. validateFields strips "$" and counts the bare seed as empty. Hiding only
     * changes visibility and leaves the text and the watcher in place.
     */
    @Override
    public void setInfoVisible(boolean visible) {
        if (visible) {
            this.binding.cdTransferAmountInputLayout.setVisibility(View.VISIBLE);
            this.binding.cdTransferAmount.setText("$");
            this.binding.cdTransferAmount.addTextChangedListener(this.amountWatcher);
            return;
        }
        this.binding.cdTransferAmountInputLayout.setVisibility(View.GONE);
    }

    /**
     * Hiding also empties cdMailingAddress, so stale text does not remain in the hidden field.
     */
    @Override
    public void setCheckVisible(boolean visible) {
        if (visible) {
            this.depositBinding.cdMailingAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.depositBinding.cdMailingAddressLayout.setVisibility(View.GONE);
        this.depositBinding.cdMailingAddress.setText("");
    }

    @Override
    public void setWarningVisible(boolean visible) {
        this.binding.cdLoyaltyRewardTeaser.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the account picker clears its text, so an account has to be chosen again; until then
     * validateFields flags the field as empty.
     */
    @Override
    public void setEditable(boolean visible) {
        if (visible) {
            this.binding.cdTransferAccountLayout.setVisibility(View.VISIBLE);
            this.binding.cdTransferAccountInputLayout.setVisibility(View.VISIBLE);
            this.binding.cdTransferAccountArrow.setVisibility(View.VISIBLE);
            this.binding.cdTransferAccount.setText("");
            return;
        }
        this.binding.cdTransferAccountLayout.setVisibility(View.GONE);
        this.binding.cdTransferAccountInputLayout.setVisibility(View.GONE);
    }

    @Override
    public void setMaskVisible(boolean visible) {
        if (visible) {
            this.binding.cdRenewalChangeTermLayout.setVisibility(View.VISIBLE);
            this.binding.cdRenewalTermInputLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.cdRenewalChangeTermLayout.setVisibility(View.GONE);
        this.binding.cdRenewalTermInputLayout.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the transfer-by field. Showing it clears any previous choice, so the field
     * starts empty.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        if (enabled) {
            this.binding.cdTransferAmountByLayout.setVisibility(View.VISIBLE);
            this.binding.cdTransferAmountByInputLayout.setVisibility(View.VISIBLE);
            this.binding.cdTransferAmountBy.setText("");
            return;
        }
        this.binding.cdTransferAmountByLayout.setVisibility(View.GONE);
        this.binding.cdTransferAmountByInputLayout.setVisibility(View.GONE);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            this.binding.cdRenewTermPromotionInfo.setVisibility(View.VISIBLE);
        } else {
            this.binding.cdRenewTermPromotionInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Injection has to come first, because the presenter is built from the injected fields, which
     * are null before injectDependencies runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        this.presenter = new MaturityOptionsPresenter(this, this.resources, this.accountsManager, this.manageCdsManager, this.cdDisplayHelper, this.accountDetailsInteractor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is ignored; the returned view is the root of the freshly inflated
        // binding.
        super.onCreateView(inflater, container, savedInstanceState);
        // The nested bindings below come from the included layouts of this binding. They share its
        // lifetime and are not inflated separately.
        this.binding = CdEditMaturityOptionsBinding.inflate(inflater, container, false);
        this.depositFormBinding = this.binding.cdDisbursementIncludedLayout;
        this.depositBinding = this.depositFormBinding.transferOption;
        this.graceCardBinding = this.binding.cdGracePeriodCardIncludedLayout;
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released while the views still exist. Once binding is null, any later
        // setter that touches binding throws NullPointerException.
        this.presenter.release();
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host context does not implement Listener.
        this.listener = (Listener) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard opened for the amount field, then records the scroll offsets for
        // onResume.
        hideKeyboard(this.binding.cdTransferAmount);
        this.scrollX = this.binding.cdRenewalRoot.getScrollX();
        this.scrollY = this.binding.cdRenewalRoot.getScrollY();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Click handlers are wired before the presenter refreshes, so they are in place once the
        // presenter starts driving the view.
        setupViews();
        this.presenter.refreshFromAccount();
        // When the feature flag is on, the grace-period card is forced visible through
        // setButtonEnabled(true), which also keeps its edit button hidden.
        if (this.featureManager.isForceCdGraceCardEnabled()) {
            setButtonEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.cdRenewalRoot.scrollTo(this.scrollX, this.scrollY);
    }

    private void injectDependencies() {
        AppComponent component = AllyBankApplication.getComponent();
        if (component != null) {
            component.inject(this);
            return;
        }
        throw new IllegalStateException("AppComponent is not initialized");
    }

    private void setupViews() {
        this.binding.cdTransferProfileUpdate.setText(getString(R.string.update_address_profile));
        this.depositBinding.cdProfileUpdate.setText(getString(R.string.update_address_profile));
        // The same format string, filled with the bank phone number, appears in two places: the
        // main form and the nested deposit form.
        this.binding.cdAddNonAllyAccount.setText(String.format(getString(R.string.add_non_ally_account), new Object[]{EnvironmentSettings.getBankPhone()}));
        this.depositFormBinding.addNonAllyAccountText.setText(String.format(getString(R.string.add_non_ally_account), new Object[]{EnvironmentSettings.getBankPhone()}));
        this.binding.cdDoNotSeeAccount.setOnClickListener(view -> CdMaturityOptionsFragment.this.onDoNotSeeAccountClicked(view));
        this.binding.cdAboutApy.setOnClickListener(view -> CdMaturityOptionsFragment.this.onAboutApyClicked(view));
        this.binding.cdTodayRate.setOnClickListener(view -> CdMaturityOptionsFragment.this.onTodayRateClicked(view));
        this.binding.cdTransferOption.setOnClickListener(view -> CdMaturityOptionsFragment.this.onTransferOptionClicked(view));
        this.binding.cdTransferAmount.setOnClickListener(view -> CdMaturityOptionsFragment.this.onTransferAmountClicked(view));
        this.binding.cdTransferAmountBy.setOnClickListener(view -> CdMaturityOptionsFragment.this.onTransferAmountByClicked(view));
        this.binding.cdTransferAccount.setOnClickListener(view -> CdMaturityOptionsFragment.this.onTransferAccountClicked(view));
        this.binding.cdRenewalTerm.setOnClickListener(view -> CdMaturityOptionsFragment.this.onRenewalTermClicked(view));
        this.depositFormBinding.payInterestEdit.setOnClickListener(view -> CdMaturityOptionsFragment.this.onPayInterestClicked(view));
        this.depositFormBinding.disbursementMethodEdit.setOnClickListener(view -> CdMaturityOptionsFragment.this.onDisbursementMethodClicked(view));
        this.depositBinding.cdDepositAccount.setOnClickListener(view -> CdMaturityOptionsFragment.this.onCdDepositAccountClicked(view));
        this.binding.cdSubmitChanges.setOnClickListener(view -> CdMaturityOptionsFragment.this.onSubmitClicked(view));
        // The amount field gets both a click handler and a focus handler, so the keyboard follows
        // focus changes, not only taps.
        this.binding.cdTransferAmount.setOnFocusChangeListener((view, hasFocus) -> CdMaturityOptionsFragment.this.onAmountFocusChanged(view, hasFocus));
        setLinkClickListener(this.graceCardBinding.cdGraceVideoLink);
    }

    /**
     * Skips a null view. Both the grace video link and the loyalty teaser link are routed to
     * onLinkClicked through this method.
     */
    private void setLinkClickListener(View button) {
        if (button != null) {
            button.setOnClickListener(view -> CdMaturityOptionsFragment.this.onLinkClicked(view));
        }
    }

    private void onLinkClicked(View view) {
        this.presenter.clearMessages();
    }

    /**
     * Handles the confirm button of the "don't see account" dialog. It opens the dialer with the
     * bank phone number and resets the title text.
     */
    private void onCallBankClicked(DialogInterface dialog, int which) {
        NavigationHelper.dial(getActivity(), EnvironmentSettings.getBankPhone());
        setToolbarTitle(getString(R.string.manage_cds));
    }

    private void onDoNotSeeAccountClicked(View view) {
        // Only the positive button gets an action (onCallBankClicked); the other text and
        // callbacks are null.
        Dialogs.showConfirm(getString(R.string.do_not_see_account), String.format(getString(R.string.do_not_see_account_info), new Object[]{EnvironmentSettings.getBankPhone()}), getString(R.string.navigation_call_ally), null, (dialog, which) -> CdMaturityOptionsFragment.this.onCallBankClicked(dialog, which), null);
    }

    private void onAboutApyClicked(View view) {
        Dialogs.showAlert(getString(R.string.about_your_apy), getString(R.string.about_your_apy_info), null, null);
    }

    private void onTodayRateClicked(View view) {
        this.listener.showTodayRateInfo();
    }

    private void onTransferOptionClicked(View view) {
        // Asks the presenter for the option chooser, then focuses the field without a key
        // listener, so it acts as a tapped selector rather than a text input. The click handlers
        // below follow the same pattern.
        this.presenter.showMaturityOptions();
        focusField(this.binding.cdTransferOption, Boolean.FALSE);
    }

    private void onTransferAmountClicked(View view) {
        // The amount field is the only field focused in editable mode, so it can be typed into.
        focusField(this.binding.cdTransferAmount, Boolean.TRUE);
    }

    private void onTransferAmountByClicked(View view) {
        this.presenter.showDisbursementChoices();
        focusField(this.binding.cdTransferAmountBy, Boolean.FALSE);
    }

    private void onTransferAccountClicked(View view) {
        this.presenter.showAccountPicker();
        focusField(this.binding.cdTransferAccount, Boolean.FALSE);
    }

    private void onRenewalTermClicked(View view) {
        this.presenter.showMaturityDatePicker();
        focusField(this.binding.cdRenewalTerm, Boolean.FALSE);
    }

    private void onPayInterestClicked(View view) {
        this.presenter.showPostingFrequencyPicker();
        focusField(this.depositFormBinding.payInterestEdit, Boolean.FALSE);
    }

    private void onDisbursementMethodClicked(View view) {
        this.presenter.showDisbursementPicker();
        focusField(this.depositFormBinding.disbursementMethodEdit, Boolean.FALSE);
    }

    private void onCdDepositAccountClicked(View view) {
        this.presenter.showAccountSelector();
        focusField(this.depositBinding.cdDepositAccount, Boolean.FALSE);
    }

    private void onSubmitClicked(View view) {
        // The presenter is only called when every visible field passes. Otherwise the errors set
        // by validateFields stay on screen.
        if (validateFields()) {
            this.presenter.submitOrContinue();
        }
    }

    private void onAmountFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showKeyboardFor(this.binding.cdTransferAmount);
        } else {
            hideKeyboard(this.binding.cdTransferAmount);
        }
        // The presenter is told about both gaining and losing focus.
        this.presenter.trackAmountSelected(hasFocus);
    }

    /**
     * Passing true turns on the cursor and both focusable flags. Passing false removes the key
     * listener, so keyboard input cannot change the text. Both paths then request focus, normal
     * and from touch. A null Boolean throws on unboxing.
     */
    private void focusField(TextInputEditText editText, Boolean focus) {
        if (focus) {
            editText.setCursorVisible(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        } else {
            editText.setKeyListener(null);
        }
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }

    /**
     * Checks each listed field only while its input layout is VISIBLE, and sets an error on those
     * left empty. Hidden fields never fail, which is why the setters clear text when they hide or
     * reset fields. Every check runs, so all errors appear at once. The last check returns
     * directly, which gives the same result because nothing follows it.
     */
    private boolean validateFields() {
        boolean result = true;
        if (this.binding.cdTransferOptionInputLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(this.binding.cdTransferOption.getText() != null ? this.binding.cdTransferOption.getText().toString() : "")) {
                this.binding.cdTransferOptionInputLayout.setError(getString(R.string.cd_option_validation));
                result = false;
            }
        }
        if (this.binding.cdTransferAmountInputLayout.getVisibility() == View.VISIBLE) {
            // Strips '-', '$' and ',' before the emptiness test. "$" alone counts as empty, while
            // "$1,250.00" leaves "1250.00" and passes.
            if (StringUtils.isEmpty((this.binding.cdTransferAmount.getText() != null ? this.binding.cdTransferAmount.getText().toString() : "").replaceAll("[-$,]", ""))) {
                this.binding.cdTransferAmountInputLayout.setError(getString(R.string.cd_amount_validation));
            }
            // This also fails on an error set earlier by setCounterText, not only on the one set
            // just above.
            if (this.binding.cdTransferAmountInputLayout.getError() != null) {
                result = false;
            }
        }
        if (this.binding.cdTransferAmountByInputLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(this.binding.cdTransferAmountBy.getText() != null ? this.binding.cdTransferAmountBy.getText().toString() : "")) {
                this.binding.cdTransferAmountByInputLayout.setError(getString(R.string.cd_amount_by_validation));
                result = false;
            }
        }
        if (this.binding.cdTransferAccountInputLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(this.binding.cdTransferAccount.getText() != null ? this.binding.cdTransferAccount.getText().toString() : "")) {
                this.binding.cdTransferAccountInputLayout.setError(getString(R.string.cd_account_validation));
                result = false;
            }
        }
        if (this.binding.cdRenewalTermInputLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(this.binding.cdRenewalTerm.getText() != null ? this.binding.cdRenewalTerm.getText().toString() : "")) {
                this.binding.cdRenewalTermInputLayout.setError(getString(R.string.cd_term_validation));
                result = false;
            }
        }
        if (this.depositFormBinding.payInterestLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(this.depositFormBinding.payInterestEdit.getText() != null ? this.depositFormBinding.payInterestEdit.getText().toString() : "")) {
                this.depositFormBinding.payInterestLayout.setError(getString(R.string.cd_frequency_validation));
                result = false;
            }
        }
        if (this.depositFormBinding.disbursementMethodLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(this.depositFormBinding.disbursementMethodEdit.getText() != null ? this.depositFormBinding.disbursementMethodEdit.getText().toString() : "")) {
                this.depositFormBinding.disbursementMethodLayout.setError(getString(R.string.cd_option_validation));
                result = false;
            }
        }
        if (this.depositBinding.cdDepositAccountInputLayout.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(this.depositBinding.cdDepositAccount.getText() != null ? this.depositBinding.cdDepositAccount.getText().toString() : "")) {
                this.depositBinding.cdDepositAccountInputLayout.setError(getString(R.string.cd_account_validation));
                return false;
            }
        }
        return result;
    }

    /**
     * Marks a grace-period step as done by swapping in the circled checkmark drawable.
     */
    private void setCheckmarkImage(ImageView imageView) {
        imageView.setImageResource(R.drawable.ic_circled_checkmark);
    }

    /**
     * Public entry points the host calls after the user picks in one of its choosers. Each one
     * only forwards the pick to the matching presenter method.
     */
    public void onAccountUpdated(Account2 account) {
        this.presenter.applyAccountUpdate(account);
    }

    public void onTransferAccountSelected(Account2 account) {
        this.presenter.applyTransferAccount(account);
    }

    public void onOptionChoiceSelected(AlertMessage message) {
        this.presenter.applyOptionChoice(message);
    }

    public void onPaymentOptionSelected(AlertMessage message) {
        this.presenter.applyTermOption(message);
    }

    public void onOptionSelected(AlertMessage message) {
        this.presenter.applyOptionSelection(message);
    }

    public void onMaturityOptionSelected(AlertMessage message) {
        this.presenter.applySelectedOption(message);
    }

    public void onTermSelected(TermOption term) {
        this.presenter.applyTermSelected(term);
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void setDetailsVisible(boolean visible) {
        if (visible) {
            this.depositBinding.cdDepositIntoLayout.setVisibility(View.VISIBLE);
            this.depositBinding.cdDepositAccountInputLayout.setVisibility(View.VISIBLE);
            this.depositBinding.cdDepositAccountArrow.setVisibility(View.VISIBLE);
            return;
        }
        this.depositBinding.cdDepositIntoLayout.setVisibility(View.GONE);
        this.depositBinding.cdDepositAccount.setText("");
        this.depositBinding.cdDepositAccountInputLayout.setVisibility(View.GONE);
    }

    /**
     * Shows or hides the whole grace-period card. The edit button inside it is hidden in both
     * cases.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        this.graceCardBinding.getRoot().setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.graceCardBinding.cdGraceEditButton.setVisibility(View.GONE);
    }

    /**
     * Enables or disables the transfer-account field. When disabled, the arrow is hidden and the
     * text gets the primary colour on a transparent background, so the fixed account reads as
     * plain text. requireContext throws when the fragment is detached.
     */
    @Override
    public void setProgressVisible(boolean visible) {
        this.binding.cdTransferAccount.setEnabled(visible);
        if (visible) {
            this.binding.cdTransferAccountArrow.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.cdTransferAccountArrow.setVisibility(View.GONE);
        this.binding.cdTransferAccount.setTextColor(HtmlUtils.resolveColorInt(requireContext(), R.attr.textColorPrimary));
        this.binding.cdTransferAccount.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The same treatment for the deposit-account field, except that the colour change is skipped
     * when getContext returns null.
     */
    @Override
    public void setSwitchOn(boolean on) {
        this.depositBinding.cdDepositAccount.setEnabled(on);
        if (on) {
            this.depositBinding.cdDepositAccountArrow.setVisibility(View.VISIBLE);
            return;
        }
        this.depositBinding.cdDepositAccountArrow.setVisibility(View.GONE);
        Context context = getContext();
        if (context != null) {
            this.depositBinding.cdDepositAccount.setTextColor(HtmlUtils.resolveColorInt(context, R.attr.textColorPrimary));
        }
        this.depositBinding.cdDepositAccount.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setDeliveryVisible(boolean visible) {
        this.binding.goToInterestDisbursement.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hiding also hides the deposit-account input layout, which showing does not bring back;
     * setDetailsVisible controls that layout.
     */
    @Override
    public void setLinkVisible(boolean visible) {
        if (visible) {
            this.binding.cdEditDisbursementLayout.setVisibility(View.VISIBLE);
            this.depositFormBinding.payInterestLayout.setVisibility(View.VISIBLE);
            this.depositFormBinding.disbursementMethodLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.cdEditDisbursementLayout.setVisibility(View.GONE);
        this.depositFormBinding.payInterestLayout.setVisibility(View.GONE);
        this.depositFormBinding.disbursementMethodLayout.setVisibility(View.GONE);
        this.depositBinding.cdDepositAccountInputLayout.setVisibility(View.GONE);
    }

    @Override
    public void setFlagVisible(boolean visible) {
        this.binding.cdSubmitChangesInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite its name, this opens ExoPlayerActivity with a fixed string argument and logs a
     * tracking action under the "CD Management" and "Edit Maturity Options" labels.
     */
    @Override
    public void clearErrors() {
        startActivity(ExoPlayerActivity.Companion.createIntent(requireActivity(), "6214935361001", ""));
        AnalyticsTracker.getInstance().trackActionWithExtras("CD Management", "Edit Maturity Options", "", "Video Start", null);
    }

    @Override
    public void showDetailsPanel() {
        this.listener.showDetailsPanel();
    }

    @Override
    public void showDisbursementOptions(ArrayList<AlertMessage> disbursementChoices) {
        this.listener.showDisbursementOptions(disbursementChoices);
    }

    @Override
    public void showDisbursementChoices(ArrayList<AlertMessage> disbursementChoices) {
        this.listener.showDisbursementChoices(disbursementChoices);
    }

    @Override
    public void showOptionChoices(ArrayList<AlertMessage> optionChoices) {
        this.listener.showOptionChoices(optionChoices);
    }

    @Override
    public void showPayments(ArrayList<TermOption> paymentChoices) {
        this.listener.showPayments(paymentChoices);
    }

    @Override
    public void showChecks(ArrayList<AlertMessage> checkChoices) {
        this.listener.showChecks(checkChoices);
    }

    @Override
    public void showCdAccount(AccountTermDetails accountTermDetails) {
        this.listener.showCdAccount(accountTermDetails);
    }

    @Override
    public void showAccountChoices(ArrayList<Account2> accounts, ArrayList<Account2> otherAccounts) {
        // cdDisplayHelper merges the two account lists into AccountListState entries before the
        // host shows them; showAccountLists does the same.
        this.listener.showAccountChoices(this.cdDisplayHelper.buildAccountGroups(accounts, otherAccounts));
    }

    @Override
    public void showAccountLists(ArrayList<Account2> accounts, ArrayList<Account2> otherAccounts) {
        this.listener.showAccountLists(this.cdDisplayHelper.buildAccountGroups(accounts, otherAccounts));
    }

    /**
     * Despite its name, this fills the grace-period card. statusText is parsed with the "MMM dd"
     * pattern. The last-edit date is that date plus 9 days and the new-term date that date plus
     * 10, both computed by presenter.addDays. Both steps start out described as incomplete. A
     * daysUntilMaturity below 2 marks the last-edit step complete, and below 1 also marks the
     * new-term step. For example, 1 checks only the last-edit step, while 0 or a negative value
     * checks both.
     */
    @Override
    public void showFieldError(String statusText, int daysUntilMaturity) {
        Date maturityDate = DateUtils2.parseDateOrNow(statusText, "MMM dd");
        Date earlierMaturityDate = this.presenter.addDays(maturityDate, 9);
        Date renewedMaturityDate = this.presenter.addDays(maturityDate, 10);
        String incomplete = getString(R.string.incomplete);
        String complete = getString(R.string.complete);
        // The plural form is chosen by daysUntilMaturity, and the same count is also passed as a
        // format argument, together with the renewal-date phrase.
        this.graceCardBinding.cdGraceHeaderText.setText(getResources().getQuantityString(R.plurals.your_cd_grace_header_text, daysUntilMaturity, new Object[]{getString(R.string.cd_grace_renewed_on, this.presenter.formatLongDate(maturityDate)), Integer.valueOf(daysUntilMaturity)}));
        this.graceCardBinding.cdGraceBeginDate.setText(this.presenter.formatShortDate(maturityDate));
        this.graceCardBinding.cdGraceBeginDate.setContentDescription(getString(R.string.cd_grace_begin_content_description, this.presenter.formatLongDate(maturityDate)));
        this.graceCardBinding.cdGraceLastEditDate.setText(getString(R.string.cd_grace_last_edit_date, this.presenter.formatShortDate(earlierMaturityDate)));
        this.graceCardBinding.cdGraceLastEditDate.setContentDescription(getString(R.string.cd_grace_last_edit_content_description, incomplete, this.presenter.formatLongDate(earlierMaturityDate)));
        this.graceCardBinding.cdGraceNewTermDate.setText(this.presenter.formatShortDate(renewedMaturityDate));
        this.graceCardBinding.cdGraceNewTermDate.setContentDescription(getString(R.string.cd_grace_renewed_term_content_description, new Object[]{incomplete, this.presenter.formatLongDate(this.presenter.addDays(maturityDate, 10))}));
        // The checkmark image replaces the step's icon, and its content description is rewritten
        // with the "complete" text, so screen readers match what is shown.
        if (daysUntilMaturity < 2) {
            setCheckmarkImage(this.graceCardBinding.cdGraceLastEditDateImage);
            this.graceCardBinding.cdGraceLastEditDate.setContentDescription(getString(R.string.cd_grace_last_edit_content_description, new Object[]{complete, this.presenter.formatLongDate(earlierMaturityDate)}));
        }
        if (daysUntilMaturity < 1) {
            setCheckmarkImage(this.graceCardBinding.cdGraceNewTermImage);
            this.graceCardBinding.cdGraceNewTermDate.setContentDescription(getString(R.string.cd_grace_renewed_term_content_description, new Object[]{complete, this.presenter.formatLongDate(this.presenter.addDays(maturityDate, 10))}));
        }
    }

    @Override
    public void hideLoading() {
        hideProgressBar();
    }

    @Override
    protected String getTitle() {
        return getString(R.string.cd_edit_maturity_options);
    }

    /**
     * Showing the mailing-address row also empties its text.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            this.binding.cdTransferMailingAddressLayout.setVisibility(View.VISIBLE);
            this.binding.cdTransferMailingAddress.setText("");
            return;
        }
        this.binding.cdTransferMailingAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void setRetryVisible(boolean visible) {
        this.depositFormBinding.addNonAllyAccountText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the loyalty teaser: it sets the text, shows and styles the link, and routes the link
     * to onLinkClicked, just like the grace video link.
     */
    @Override
    public void setPayoutText(String text) {
        LoyaltyRewardTeaserBinding rewardTeaser = this.binding.cdLoyaltyRewardTeaser;
        rewardTeaser.teaserText.setText(text);
        rewardTeaser.teaserLink.setVisibility(View.VISIBLE);
        rewardTeaser.teaserLink.setText(this.resources.getString(R.string.cd_videos_less_than_one_year_text_link));
        rewardTeaser.teaserLink.setTextAppearance(R.style.AllyTextAppearance_Button_Borderless_Link);
        setLinkClickListener(rewardTeaser.teaserLink);
    }
}
