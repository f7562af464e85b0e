/*
 * Drives the payments landing screen, with send, request, split, activity and settings buttons and
 * a badge. The factory arguments decide whether onCreate passes a pending invoice to the injected
 * presenter and whether each onResume starts sign-on. Button handlers go through the presenter,
 * which answers through the InvoicePaymentView callbacks: these open the contacts list in a chosen
 * mode, show limit or blocked dialogs, open the activity screen on a tab, or update the badge.
 * Order matters: tokenSettings is assigned in onViewCreated, and onResume reads it to refresh
 * currentRequest, whose account id the request handler passes on.
 */
package com.dralevan.MobileBanking.rtp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.data.model.zelleactivity.InboundInvoice;
import com.dralevan.MobileBanking.settings.SettingsActivity;
import com.dralevan.MobileBanking.zelleactivity.ui.ZelleActivityActivity;

import app.assets.NavigationHelper;
import app.auth3.AppSession;
import app.auth3.PopManager;
import app.banking.model.VendorAccount;
import app.di.providers.ComponentInitActivity;
import app.di.providers.RtpLandingInjector;
import app.mapping.SessionState;
import app.payment.RequestMode;
import app.tracking2.AnalyticsTracker;
import app.transfer2.InvoicePaymentPresenter;
import app.util3.CurrencyFormatter;
import app.zelle.core.ZelleDecider;
import app.zelle.core.ZelleScreen;
import app.zelle.risk.SmsRiskStatusKt;
import app.zelle.ui.ZelleTextHighlighter;
import analytics.AnalyticsEvent;
import zelle.interrupt.ZelleInterruptFragment;
import app.zelle.di.ZelleFragmentComponent;

import java.util.HashMap;

import javax.inject.Inject;

public class RTPLandingFragment extends ComponentInitActivity implements InvoicePaymentPresenter.InvoicePaymentView {

  /**
   * Built from tokenSettings' account records on every resume and again on split; its account id
   * is handed to presenter.onNoteChanged.
   */
  private VendorAccount currentRequest;
  /**
   * The host is cast in onCreate, so any host other than RTPActivity throws a ClassCastException;
   * it is used to reset the toolbar.
   */
  private RTPActivity activity;
  /**
   * Assigned from the session's bill manager in onViewCreated, before onResume reads it.
   */
  private PopManager tokenSettings;
  /**
   * pendingInvoice, invoiceToken and invoiceCount are kept so showInvoiceLoadError can forward
   * them to the interrupt screen.
   */
  private InboundInvoice pendingInvoice;
  private String invoiceToken;
  private int invoiceCount = 0;
  /**
   * Mode chosen by the request or split button, kept until showNoFunds opens the contacts list in
   * that mode.
   */
  private RequestMode pendingAction;
  private boolean displayInterrupt;

  /**
   * These four fields are filled by initComponent through injectDependencies.
   */
  @Inject SessionState sessionStore;
  @Inject PopManager zelleSettings;
  @Inject ZelleDecider signOnHelper;
  @Inject InvoicePaymentPresenter presenter;

  @BindView(R.id.badge_text_view) TextView badgeView;
  @BindView(R.id.button_settings) Button buttonSettingsView;

  @Override
  protected String getTitle() {
    return getString(R.string.zelle_content_description);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.activity = (RTPActivity) getActivity();
    injectDependencies();
    if (getArguments() != null) {
      pendingInvoice = getArguments().getParcelable("pending_invoice");
      invoiceToken = getArguments().getString("invoice_token");
      invoiceCount = getArguments().getInt("invoice_count", 0);
      displayInterrupt = getArguments().getBoolean("display_interrupt", false);
      // Runs whenever arguments exist; with newInstanceForSignOn the defaults apply, so the
      // presenter receives a null invoice, a count of 0 and false.
      presenter.onInvoiceSelected(pendingInvoice, invoiceCount, displayInterrupt);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.fragment_rtp_landing, container, false);
  }

  @Override
  public void onDestroy() {
    // The presenter is detached only when the fragment itself is destroyed, not when just its view
    // goes.
    presenter.detachView();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    activity.resetToolbarNoTitle();
  }

  @OnClick
  void onRequestClicked() {
    // When funding is valid, the event is tagged, the mode set to REQUEST and the account id from
    // the last resume handed to the presenter; otherwise the blocked dialog is shown.
    if (presenter.isFundingValid()) {
      onRequestClickedTag("Request Money with Zelle", "Request Money");
      pendingAction = RequestMode.REQUEST;
      presenter.onNoteChanged(currentRequest.getAccountId());
    } else {
      showSplitBlockedDialog();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The account is reloaded on every return to this screen, then the presenter is notified and
    // sign-on is checked, in that order.
    currentRequest = AmountParser.toVendorAccount(tokenSettings.getAccountRecords());
    presenter.onBackClicked();
    checkSignOnNeeded();
  }

  @OnClick
  void onSendClicked() {
    presenter.onSendClicked();
  }

  @OnClick
  void onSettingsClicked() {
    Intent intent = new Intent(getContext(), SettingsActivity.class);
    intent.putExtra("SHOW_FRAGMENT", "ZELLE_SETTINGS");
    startActivity(intent);
  }

  @OnClick
  void onSplitClicked() {
    // Same flow as onRequestClicked but with SPLIT mode, and currentRequest is rebuilt first
    // instead of relying on the value from onResume.
    if (presenter.isFundingValid()) {
      onSplitClickedTag("Split Money with Zelle", "Split Money");
      pendingAction = RequestMode.SPLIT;
      currentRequest = AmountParser.toVendorAccount(tokenSettings.getAccountRecords());
      presenter.onNoteChanged(currentRequest.getAccountId());
    } else {
      showSplitBlockedDialog();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    this.activity.resetToolbar();
    tokenSettings = AppSession.getInstance().getBillManager();
    AnalyticsTracker.getInstance().trackState("Zelle Landing", "Zelle Landing" , "");
    // Asks the presenter to load the landing data once the views are bound.
    presenter.onRetryClicked();
    ZelleTextHighlighter.INSTANCE.highlightZelleInView(view);
  }

  @OnClick
  void onZelleActivityClicked() {
    presenter.onPaymentMethodClicked();
  }

  /**
   * Without arguments, onCreate skips the invoice step and sign-on depends only on the session's
   * SMS risk status.
   */
  public static RTPLandingFragment newInstance() {
    return new RTPLandingFragment();
  }

  public static RTPLandingFragment newInstanceWithInvoice(InboundInvoice invoice, int invoiceCount,
      String token, boolean displayInterrupt) {
    Bundle args = new Bundle();
    args.putParcelable("pending_invoice", invoice);
    args.putInt("invoice_count", invoiceCount);
    args.putString("invoice_token", token);
    args.putBoolean("display_interrupt", displayInterrupt);
    RTPLandingFragment fragment = new RTPLandingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static RTPLandingFragment newInstanceForSignOn(boolean isSignOnNeeded) {
    Bundle args = new Bundle();
    args.putBoolean("signon_needed", isSignOnNeeded);
    RTPLandingFragment fragment = new RTPLandingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void checkSignOnNeeded() {
    // && binds tighter than ||, so sign-on starts when the arguments hold signon_needed as true,
    // or whenever the SMS risk status requires it, arguments or not; it runs on every resume and
    // marks the injected settings as loaded.
    if (getArguments() != null && getArguments().getBoolean("signon_needed", false) || SmsRiskStatusKt
        .isSignOnRequired(sessionStore.getSmsRiskStatus())) {
      hideLoading();
      signOnHelper.start(this::refreshInvoices, false);
      zelleSettings.setDataLoaded(true);
    }
  }

  // Called once sign-on has finished; reloads the landing data.
  private int refreshInvoices(ZelleScreen screen) {
    hideLoading();
    presenter.onRetryClicked();
    // The return value is always 1, whatever screen is passed.
    return 1;
  }

  @Override
  public void showNoFunds() {
    viewInteractor.addFragment(RTPContactsFragment.newInstance(pendingAction), true);
  }

  @Override
  public void showFieldError(String fieldName, int maxValue) {
    // The field name is lowercased before formatting, so "Requests" with a maximum of 5 fills the
    // message with "requests" and 5.
    String formattedMessage = String.format(getString(R.string.zelle_invoice_limit_exceed),
        fieldName.toLowerCase(), maxValue);
    viewInteractor.showErrorDialogWithIcon(getString(R.string.zelle_invoice_limit_title),
        formattedMessage, null, false, getActivity());
  }

  @Override
  public void showInvoiceRejected() {
    // The call-us button goes through presenter.onContinueClicked; the OK button has no handler
    // and only closes the dialog.
    viewInteractor.showConfirmOnUi(getString(R.string.zelle_access_limited_title),
        getString(R.string.zelle_send_access_limited_message), getString(R.string.call_us),
        getString(R.string.ok), this::onCallUsClicked, null);
  }

  private void onCallUsClicked(DialogInterface dialog, int which) {
    presenter.onContinueClicked();
  }

  @Override
  public void showNote(String callUsPhone) {
    // Dials the number the presenter supplies.
    NavigationHelper.callPhoneNumber(requireActivity(), callUsPhone);
  }

  @Override
  public void showAmountLabel(String fieldName, double maxAmount) {
    // The lowercased field name is used for two placeholders and the limit goes through
    // formatDollars, so "Amount" and 500.0 fill in "amount", "amount" and the formatted dollar
    // amount.
    String formattedMessage = String.format(getString(R.string.zelle_amount_limit_exceed),
        fieldName.toLowerCase(), fieldName.toLowerCase(), CurrencyFormatter.formatDollars(maxAmount));
    viewInteractor.showErrorDialogWithIcon(getString(R.string.zelle_amount_limit_title),
        formattedMessage, null, false, getActivity());
  }

  @Override
  public void showPaymentMethods() {
    onSendClickedTag("Send Money with Zelle", "Send Money");
    viewInteractor.addFragment(RTPContactsFragment.newInstance(RequestMode.SEND), true);
  }

  // The badge may be updated from a background thread, so post to the main looper; by then the
  // screen may be gone (left for the activity), and a gone screen has no badge to update.
  @Override
  public void showAttemptsLeft(int numAttemptsLeft) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (isAdded()) setBadgeCount(numAttemptsLeft);
    });
  }

  @Override
  public void showPaymentSuccess() {
    // Opens the activity screen on tab 0; showInvoiceDetails opens tab 1.
    startActivity(ZelleActivityActivity.createTabIntent(getContext(), 0));
  }

  @Override
  public void setPayEnabled(boolean payEnabled) {
    // Uses left, top, right, bottom slots: the settings icon always sits on the left, and true
    // adds a warning icon on the right while false removes it.
    buttonSettingsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rtp_settings, 0,
        payEnabled ? R.drawable.ic_warning : 0, 0);
  }

  @Override
  public void showInvoiceLoadError() {
    // Passes on the invoice, count and token read from the arguments in onCreate.
    viewInteractor.addFragment(ZelleInterruptFragment.newInstance(pendingInvoice, invoiceCount, invoiceToken), true);
  }

  @Override
  public void hideProgress() {
    // hideProgress and hideLoading both end in setLoading(false).
    hideLoading();
  }

  @Override
  public void hideLoading() {
    setLoading(false);
  }

  @Override
  public void showInvoiceDetails() {
    startActivity(ZelleActivityActivity.createTabIntent(getContext(), 1));
  }

  @Override
  protected void initComponent(ZelleFragmentComponent component) {
    // Adds the landing module to the component and injects the fields marked @Inject.
    component.plus(new RtpLandingInjector.RtpLandingModule(this)).inject(this);
  }

  private void setBadgeCount(int numAttemptsLeft) {
    // Zero or a negative count hides the badge, though its text is still set; the content
    // description picks the plural form for the same count, so 3 uses the form for three.
    badgeView.setVisibility(numAttemptsLeft > 0 ? View.VISIBLE : View.GONE);
    badgeView.setText(String.valueOf(numAttemptsLeft));
    badgeView.setContentDescription(getResources().
        getQuantityString(R.plurals.rtp_activity_notification_count,
            numAttemptsLeft, numAttemptsLeft));
  }

  /**
   * The three tag helpers differ only in the category string passed for the start-transaction
   * event and the page state.
   */
  private void onSendClickedTag(String title, String description) {
    HashMap<String, Object> params = new HashMap<>();
    params = AnalyticsTracker.getInstance().buildParamsWithExtras(
        AnalyticsEvent.START_TRANSACTION, "Send Money", params);
    AnalyticsTracker.getInstance().trackPageState(title, "Send Money", description, params);
  }

  private void onRequestClickedTag(String title, String description) {
    HashMap<String, Object> params = new HashMap<>();
    params = AnalyticsTracker.getInstance().buildParamsWithExtras(
        AnalyticsEvent.START_TRANSACTION, "Request Money", params);
    AnalyticsTracker.getInstance().trackPageState(title, "Request Money", description, params);
  }

  private void onSplitClickedTag(String title, String description) {
    HashMap<String, Object> params = new HashMap<>();
    params = AnalyticsTracker.getInstance().buildParamsWithExtras(
        AnalyticsEvent.START_TRANSACTION, "Split Money", params);
    AnalyticsTracker.getInstance().trackPageState(title, "Split Money", description, params);
  }

  /**
   * Shown for both request and split when the presenter reports funding as not valid.
   */
  private void showSplitBlockedDialog() {
    viewInteractor.showErrorDialogWithIcon(getString(R.string.rtp_split_request_blocked_title),
        getString(R.string.rtp_split_request_blocked_message),
        null, false, getActivity());
  }
}
