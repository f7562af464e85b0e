/*
 * Runs the mobile-deposit landing screen by passing taps and dialog buttons to an injected
 * presenter, and by carrying out the view callbacks the presenter invokes. Those callbacks set the
 * front and back check icons, progress spinners, field errors and alert dialogs. Dialog buttons go
 * to private handlers that call the presenter and then log analytics through the track helpers,
 * which share riskModalName, appendStatusLabel and buildAnalyticsData. Lifecycle order matters:
 * onComponentReady injects, onCreateView inflates the binding, onViewCreated binds listeners
 * before attachView, and onDestroyView removes the listener, clears the binding and detaches the
 * presenter.
 */
package app.deposit3;

import app.alerts.Dialogs;
import app.account.support.StringUtils;
import app.bank.data.ServiceError;
import app.tracking2.AnalyticsTracker;
import accounts2.AccountsSelectionFragment;
import banking.payment.action.PaymentAction;
import billpay.BillPayService;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import deposit2.AffectedField;
import deposit2.ReviewAction;
import rdc.di.RdcComponent;
import rdc.di.RdcScreen;
import app.util3.HtmlUtils;
import ui.binding.FragmentRdcLandingBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dralevan.MobileBanking.R;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Fragment for capturing check images and submitting a mobile deposit.
 */
public class DepositFragment extends RdcScreen implements OrderEntryView, AccountsSelectionFragment.AccountSelectionListener {

    /**
     * Set in onComponentReady; every click listener and dialog handler goes through it, and it is
     * attached to this view only between onViewCreated and onDestroyView.
     */
    @Inject OrderEntryPresenter presenter;

    /**
     * Used only by logDepositEvent to record an e-check action.
     */
    @Inject BillPayService flowController;

    /**
     * Non-null only between onCreateView and onDestroyView; methods that check for null do nothing
     * outside that window, and those that don't (setSymbol, setBuyEnabled and others) must only be
     * called inside it.
     */
    private FragmentRdcLandingBinding binding;
    /**
     * Kept in a field so the same listener instance that bindEvents adds can be removed in
     * onDestroyView.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public DepositFragment() {
        // Created once per fragment instance, not per view, so add and remove always refer to the
        // same object.
        backStackListener = this::onBackStackChanged;
    }

    public static DepositFragment newInstance() {
        return new DepositFragment();
    }

    /**
     * Used when an error dialog reports the amount as the affected field.
     */
    private void focusAmount() {
        binding.amountEditText.requestFocus();
    }

    /**
     * Called from onCancelDepositConfirmed, onSubmitCancelled and onTryAnotherCheck; like the
     * other track helpers it logs under "EWS Risk Modal" or "EWS Non Risk Modal", with the action
     * "<status value> Cancel This Deposit" and the dialog text as the user error.
     */
    private void trackCancelDeposit(ReviewAction statusName, String text, boolean didUserConfirm) {
        String eventAction = "Cancel This Deposit";
        AnalyticsTracker.getInstance().trackActionWithExtras(riskModalName(didUserConfirm), "Make Deposits", "", appendStatusLabel(statusName, eventAction), buildAnalyticsData(text));
    }

    /**
     * Logged after onFixImageError has acted on the affected field.
     */
    private void trackFixNow(ReviewAction statusName, String text, boolean didUserConfirm) {
        String eventAction = "Fix Now";
        AnalyticsTracker.getInstance().trackActionWithExtras(riskModalName(didUserConfirm), "Make Deposits", "", appendStatusLabel(statusName, eventAction), buildAnalyticsData(text));
    }

    /**
     * Logged by onConfirmNext before the order is submitted.
     */
    private void trackNext(ReviewAction statusName, String text, boolean didUserConfirm) {
        String eventAction = "Next";
        AnalyticsTracker.getInstance().trackActionWithExtras(riskModalName(didUserConfirm), "Make Deposits", "", appendStatusLabel(statusName, eventAction), buildAnalyticsData(text));
    }

    /**
     * Logged by onRejectOk after presenter.retry.
     */
    private void trackOk(ReviewAction statusName, String text, boolean didUserConfirm) {
        String eventAction = "OK";
        AnalyticsTracker.getInstance().trackActionWithExtras(riskModalName(didUserConfirm), "Make Deposits", "", appendStatusLabel(statusName, eventAction), buildAnalyticsData(text));
    }

    /**
     * Only logging happens on retake; no presenter call accompanies it.
     */
    private void trackRetakeImages(ReviewAction statusName, String text, boolean didUserConfirm) {
        String eventAction = "Retake Images";
        AnalyticsTracker.getInstance().trackActionWithExtras(riskModalName(didUserConfirm), "Make Deposits", "", appendStatusLabel(statusName, eventAction), buildAnalyticsData(text));
    }

    /**
     * Logged by onSubmitConfirmed after setLoading(false).
     */
    private void trackSubmit(ReviewAction statusName, String text, boolean didUserConfirm) {
        String eventAction = "Submit";
        AnalyticsTracker.getInstance().trackActionWithExtras(riskModalName(didUserConfirm), "Make Deposits", "", appendStatusLabel(statusName, eventAction), buildAnalyticsData(text));
    }

    /**
     * Called by several click handlers, sometimes before and sometimes after their presenter call.
     */
    private void logDepositEvent() {
        flowController.trackAction(PaymentAction.EcheckAction.INSTANCE);
    }

    /**
     * Needs an inflated binding, so it runs from onViewCreated, before the presenter is attached.
     */
    private void bindEvents() {
        // Enabling the error slots up front lets later setError calls on the amount and account
        // fields show text.
        binding.amountInputLayout.setErrorEnabled(true);
        binding.toAccountInputLayout.setErrorEnabled(true);

        binding.actionLink.setOnClickListener(this::onFrontCaptureClicked);
        binding.actionIcon.setOnClickListener(this::onFrontRetakeClicked);
        binding.frontImageRequired.setOnClickListener(this::onFrontCheckClicked);
        binding.backImageRequired.setOnClickListener(this::onBackCheckClicked);
        binding.toAccountEditText.setOnClickListener(this::onAmountClicked);
        binding.amountEditText.setOnClickListener(this::onNextClicked);
        binding.submitDepositButton.setOnClickListener(this::onHelpClicked);
        // Registered once per created view and unregistered in onDestroyView, so view recreation
        // does not stack listeners.
        getParentFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    /**
     * Joins the status value and label with one space, so a status whose value is "X" and label
     * "Submit" give "X Submit".
     */
    private String appendStatusLabel(ReviewAction statusName, String label) {
        return statusName.getValue() + " " + label;
    }

    /**
     * A new map on each call, holding the dialog text under "analytics.userError", which may be
     * null.
     */
    private HashMap<String, Object> buildAnalyticsData(String text) {
        HashMap<String, Object> analyticsData = new HashMap<>();
        analyticsData.put("analytics.userError", text);
        return analyticsData;
    }

    private void onFrontCaptureClicked(View v) {
        presenter.onStop();
    }

    private void onFrontRetakeClicked(View v) {
        presenter.onStop();
    }

    private void onFrontCheckClicked(View v) {
        presenter.onBackPressed();
        logDepositEvent();
    }

    private void onBackCheckClicked(View v) {
        logDepositEvent();
        presenter.refreshQuote();
    }

    /**
     * Clearing the key listener stops typing in the account field while it stays focusable, and
     * requestFocusFromTouch also takes focus in touch mode.
     */
    private void onAmountClicked(View v) {
        logDepositEvent();
        presenter.onResume();
        binding.toAccountEditText.setKeyListener(null);
        binding.toAccountEditText.requestFocus();
        binding.toAccountEditText.requestFocusFromTouch();
    }

    private void onNextClicked(View v) {
        logDepositEvent();
        presenter.dismiss();
    }

    private void onHelpClicked(View v) {
        presenter.setLoading(true);
    }

    /**
     * Acts only when the parent back stack becomes empty, then calls loadAccounts followed by
     * showConfirmation; non-empty changes are ignored.
     */
    private void onBackStackChanged() {
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            presenter.loadAccounts();
            presenter.showConfirmation();
        }
    }

    @Override
    public void showMessage(@Nullable String balance) {
        if (binding != null) {
            if (balance != null) {
                binding.toAccountEditText.setText(balance);
            }
            binding.toAccountInputLayout.setError(null);
        }
    }

    @Override
    public void hideKeyboard() {
        if (binding != null) {
            binding.backImageRequired.setVisibility(View.VISIBLE);
            binding.backImageRequired.setImageResource(R.drawable.img_deposit_back_check_filled);
            binding.backImageRequired.setContentDescription(getString(R.string.rdc_view_back));
            binding.backImageProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showProgress() {
        if (binding != null) {
            binding.frontImageRequired.setVisibility(View.INVISIBLE);
            binding.frontImageProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearErrors() {
        if (binding != null) {
            binding.frontImageRequired.setVisibility(View.VISIBLE);
            binding.frontImageRequired.setImageResource(R.drawable.img_deposit_front_check_error);
            binding.frontImageRequired.setContentDescription(getString(R.string.rdc_front_image_error));
            binding.frontImageProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setSymbol(@Nullable String symbol) {
        binding.amountInputLayout.setError(symbol);
    }

    @Override
    public void setBuyEnabled(boolean enabled) {
        binding.toAccountEditText.setEnabled(enabled);

        if (enabled) {
            binding.toAccountArrow.setVisibility(View.VISIBLE);
        } else {
            binding.toAccountArrow.setVisibility(View.GONE);
            binding.toAccountEditText.setTextColor(HtmlUtils.INSTANCE.resolveColorInt(requireContext(), com.dralevan.R.attr.textColorPrimary));
            binding.toAccountEditText.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void showWarning(@Nullable String warning) {
        if (binding != null) {
            binding.messageText.setText(warning);
        }
    }

    @Override
    public void showSuccess() {
        if (binding != null) {
            binding.backImageRequired.setVisibility(View.VISIBLE);
            binding.backImageRequired.setImageResource(R.drawable.img_deposit_back_check_error);
            binding.backImageRequired.setContentDescription(getString(R.string.rdc_back_image_error));
            binding.backImageProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setSellEnabled(boolean enabled) {
        binding.infoBanner.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCoverEnabled(boolean enabled) {
        binding.backImageRequired.setClickable(enabled);
    }

    @Override
    public void showDialog() {
        if (binding != null) {
            binding.backImageRequired.setVisibility(View.INVISIBLE);
            binding.backImageProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void enableSubmit() {
        if (binding != null) {
            binding.frontImageRequired.setVisibility(View.VISIBLE);
            binding.frontImageRequired.setImageResource(R.drawable.img_deposit_front_check_filled);
            binding.frontImageRequired.setContentDescription(getString(R.string.rdc_view_front));
            binding.frontImageProgress.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPreview(@NonNull String balance, boolean isConfirming, AffectedField affectedField) {
        ReviewAction statusName = ReviewAction.FIX;
        Dialogs.showAlert(getString(R.string.rdc_deposit_error_title), balance, getString(R.string.rdc_retake_images),
                (dialog, i) -> onFixImageError(affectedField, statusName, balance, isConfirming, dialog, i));
    }

    @Override
    public void onAccountSelected(int requestCode, @NonNull Account2 account, int resultCode) {
        presenter.selectAccount(account);
    }

    @Override
    public void setShortEnabled(boolean enabled) {
        binding.amountEditText.setEnabled(enabled);

        binding.amountEditText.setClickable(enabled);
    }

    @Override
    public void showTitle(@Nullable String text) {
        String header = getString(R.string.rdc_fragment_dialog_status_deposit_limit_title);
        String status = getString(R.string.rdc_fragment_dialog_status_payment_entered_exceeded_further_help);
        String okText = getString(R.string.rdc_fragment_dialog_status_payment_close);

        Dialogs.showAlertWithDetail(header, text, status, okText, (dialog, which) -> onDismissDepositLimit(dialog, which), null);
    }

    private void onDismissDepositLimit(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.reset();
    }

    @Override
    protected void onComponentReady(@NonNull RdcComponent rdcComponent) {
        OrderEntryComponent orderEntryComponent =
                rdcComponent.createOrderEntryComponent(new OrderEntryComponent.OrderEntryModule());
        orderEntryComponent.inject(this);
    }

    @Override
    public void navigateBack() {
        if (binding != null)
            binding.toAccountInputLayout.setError(getString(R.string.rdc_account_validation));
    }

    @Override
    public void showQuote(@NonNull String balance, boolean isDeclining) {
        ReviewAction statusName = ReviewAction.REJECT;

        Dialogs.showAlert(getString(R.string.rdc_deposit_error_title), balance, getString(com.dralevan.R.string.ok),
                (dialog, i) -> onRejectOk(statusName, balance, isDeclining, dialog, i));
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        binding.submitDepositButton.setEnabled(visible);
    }

    @Override
    public void showBalance(@NonNull String balance, boolean isEws) {
        ReviewAction statusName = ReviewAction.CONFIRM;

        Dialogs.showConfirm(getString(R.string.rdc_deposit_error_title), balance,
                getString(isEws ? com.dralevan.R.string.ok : R.string.rdc_next), getString(R.string.rdc_cancel_deposit),
                (dialog, i) -> onConfirmNext(statusName, balance, isEws, dialog, i),
                (dialog, i) -> onCancelDepositConfirmed(statusName, balance, isEws, dialog, i));
    }

    @Override
    public void setCancelEnabled(boolean enabled) {
        binding.frontImageRequired.setClickable(enabled);
    }

    @Override
    public void hideProgress() {
        if (binding != null) {
            binding.backImageRequired.setImageResource(R.drawable.img_deposit_back_check);
            binding.backImageRequired.setContentDescription(getString(R.string.rdc_back_image_needed));
        }
    }

    @Override
    public void showLabel(@Nullable String route) {
        binding.amountEditText.setText(route);
        binding.amountInputLayout.setError(null);
    }

    @Override
    public void showSymbolInfo(@Nullable String balance, boolean isEws) {
        ReviewAction analyticsEws = ReviewAction.CONFIRM;

        Dialogs.showConfirm(getString(R.string.rdc_deposit_error_title), balance, getString(R.string.rdc_submit),
                getString(R.string.rdc_cancel_deposit),
                (dialog, i) -> onSubmitConfirmed(analyticsEws, balance, isEws, dialog, i),
                (dialog, i) -> onSubmitCancelled(analyticsEws, balance, isEws, dialog, i));
    }

    /**
     * Calls retry before onCancel, then logs; this order is shared with onSubmitCancelled.
     */
    private void onCancelDepositConfirmed(ReviewAction statusName, String text, boolean didUserConfirm, @SuppressWarnings("unused")
            DialogInterface dialog, @SuppressWarnings("unused") int which) {
        presenter.retry();
        presenter.onCancel();
        trackCancelDeposit(statusName, text, didUserConfirm);
    }

    /**
     * Same steps as onCancelDepositConfirmed, reached from the showSymbolInfo dialog.
     */
    private void onSubmitCancelled(ReviewAction statusName, String text, boolean didUserConfirm, @SuppressWarnings("unused")
            DialogInterface dialog, @SuppressWarnings("unused") int which) {
        presenter.retry();
        presenter.onCancel();
        trackCancelDeposit(statusName, text, didUserConfirm);
    }

    /**
     * Logs before submitting, so the event is recorded even if submitOrder fails.
     */
    private void onConfirmNext(ReviewAction statusName, String text, boolean didUserConfirm, @SuppressWarnings("unused")
            DialogInterface dialog, @SuppressWarnings("unused") int which) {
        trackNext(statusName, text, didUserConfirm);
        presenter.submitOrder();
    }

    /**
     * BOTH calls loadOrderPreview then onPause, FRONT only loadOrderPreview, BACK only onPause,
     * AMOUNT only focuses the amount field; a null or other value does nothing, but every case
     * still logs Fix Now.
     */
    private void onFixImageError(AffectedField affectedField, ReviewAction statusName,
                                 String text, boolean didUserConfirm, @SuppressWarnings("unused") DialogInterface dialog,
                                 @SuppressWarnings("unused") int which) {
        if (affectedField == AffectedField.AMOUNT) {
            focusAmount();
        } else if (affectedField == AffectedField.BOTH) {
            presenter.loadOrderPreview();
            presenter.onPause();
        } else if (affectedField == AffectedField.FRONT) {
            presenter.loadOrderPreview();
        } else if (affectedField == AffectedField.BACK) {
            presenter.onPause();
        }
        trackFixNow(statusName, text, didUserConfirm);
    }

    private void onRetakeConfirmed(ReviewAction statusName, String text, boolean didUserConfirm, @SuppressWarnings("unused")
            DialogInterface dialog, @SuppressWarnings("unused") int which) {
        trackRetakeImages(statusName, text, didUserConfirm);
    }

    /**
     * Retries and logs OK; the dialog itself is left to the Dialogs helper.
     */
    private void onRejectOk(ReviewAction statusName, String text, boolean didUserConfirm, @SuppressWarnings("unused")
            DialogInterface dialog, @SuppressWarnings("unused") int which) {
        presenter.retry();
        trackOk(statusName, text, didUserConfirm);
    }

    /**
     * setLoading(false) here contrasts with setLoading(true) from the submit button tap.
     */
    private void onSubmitConfirmed(ReviewAction statusName, String text, boolean didUserConfirm, @SuppressWarnings("unused")
            DialogInterface dialog, @SuppressWarnings("unused") int which) {
        presenter.setLoading(false);
        trackSubmit(statusName, text, didUserConfirm);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // The result code, extra data string and image bytes are read by key and passed on
            // even if some are missing; a null Intent instead shows a capture error with an empty
            // code.
            if (data != null) {
                String resultCode1 = data.getStringExtra("com.lanlazo.misnap.ResultCode");
                String misnapData = data.getStringExtra("com.lanlazo.misnap.MIBI_DATA");
                byte[] image = data.getByteArrayExtra("com.lanlazo.misnap.PICTURE");

                presenter.uploadDocument(resultCode1, image, misnapData);
            } else {
                String errorText = getString(R.string.rdc_error_capturing_image);
                Dialogs.showError(new ServiceError("", errorText));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);

        AnalyticsTracker.getInstance().trackState("Deposits Landing", "Make Deposits", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setOrientation(1);

        binding = FragmentRdcLandingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.clearForm();
    }

    @Override
    public void onDestroyView() {
        getParentFragmentManager().removeOnBackStackChangedListener(backStackListener);

        binding = null;
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindEvents();
        presenter.attachView(this);
    }

    @Override
    public void showAccountName(@Nullable String symbol) {
        binding.actionLink.setText(symbol);
    }

    @Override
    public void setQuantityEnabled(boolean enabled) {
        if (binding != null)
            binding.statusIndicator.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setPriceEnabled(boolean enabled) {
        binding.actionLink.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPrice(String balance) {
        if (binding != null && !StringUtils.isNullOrEmpty(balance)) {
            binding.toAccountEditText.append("\n");
            Spannable spannable = new SpannableString(balance);
            spannable.setSpan(new RelativeSizeSpan(0.75F), 0, balance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.toAccountEditText.append(spannable);
        }
    }

    @Override
    public void setReviewEnabled(boolean enabled) {
        ReviewAction statusName = ReviewAction.RESUBMIT;
        String message = getString(R.string.rdc_deposit_error_title);
        String bodyText = getString(R.string.rdc_deposit_try_again);

        Dialogs.showAlert(message, bodyText, getString(R.string.rdc_retake_images),
                (dialog, i) -> onRetakeConfirmed(statusName, bodyText, enabled, dialog, i));
    }

    @Override
    public void dismissDialog() {
        if (binding != null) {
            binding.frontImageRequired.setImageResource(R.drawable.img_deposit_front_check);
            binding.frontImageRequired.setContentDescription(getString(R.string.rdc_front_image_needed));
        }
    }

    @Override
    public void showExpiration(@Nullable String balance, boolean isTotal) {
        ReviewAction statusName = ReviewAction.UNKNOWN;

        Dialogs.showConfirm(getString(R.string.rdc_deposit_error_title), balance,
                getString(R.string.rdc_try_another_check), getString(R.string.rdc_cancel_deposit), null,
                (dialog, i) -> onTryAnotherCheck(statusName, balance, isTotal, dialog, i));
    }

    /**
     * Retries and logs a Cancel This Deposit event, without the onCancel call the other cancel
     * handlers make.
     */
    private void onTryAnotherCheck(ReviewAction statusName, String text, boolean didUserConfirm, @SuppressWarnings("unused")
            DialogInterface dialog, @SuppressWarnings("unused") int which) {
        presenter.retry();
        trackCancelDeposit(statusName, text, didUserConfirm);
    }

    @Override
    public void showOrderStatus(String title, String message) {
        Dialogs.showMessageDialog(title, message, null, false, getActivity());
    }

    @Override
    protected String getTitle() {
        return getString(R.string.rdc_fragment_deposit_list_header_title);
    }

    /**
     * True gives "EWS Risk Modal" and false gives "EWS Non Risk Modal"; callers pass each dialog's
     * boolean flag here.
     */
    private String riskModalName(boolean isConfirming) {
        return isConfirming ? "EWS Risk Modal" : "EWS Non Risk Modal";
    }
}
