/*
 * Runs the investment transfer form. In onCreate it builds an InvestTransferPresenter and seeds it
 * from saved state or from fragment arguments. It then acts as the presenter's TransferView, so
 * the presenter pushes text, hints, errors and enabled states into the bound views. Clicks bound
 * through ButterKnife go to the presenter or to the host activity, which must implement
 * TransferNavigator. Picker results come back through the package-level setters and are passed to
 * the presenter. The current TransferSelection is saved as a parcelable and read back on
 * recreation, which skips the argument-driven auto-populate.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.cms.CmsRepository;

import app.invest.account.InvestmentAccountInfo;
import app.transfer3.CalendarUtils;
import app.invest.transfer.TransferDirection;
import app.account2.TransferFrequency;
import holding.AccountSummary;
import transfer.selection.TransferSelection;
import navigation.TransferNavigator;
import app.invest.transfer2.InvestTransferPresenter;
import app.invest.transfer2.TransferPresenter;
import app.util3.HtmlUtils;
import app.bank.data.ServiceError;

import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

public class TransferMainFragment extends EvlaRoBaseFragment implements TransferPresenter.TransferView {

    @BindView(R.id.transfer_amount_input_layout)
    TextInputLayout transfer_amount_input_layout;
    @BindView(R.id.transfer_date_input_layout)
    TextInputLayout transfer_date_input_layout;
    @BindView(R.id.transfer_frequency_input_layout)
    TextInputLayout transfer_frequency_input_layout;
    @BindView(R.id.transfer_linked_input_layout)
    TextInputLayout transfer_linked_input_layout;
    @BindView(R.id.transfer_invest_input_layout)
    TextInputLayout transfer_invest_input_layout;
    @BindView(R.id.arrow_date)
    ImageView arrow_date;
    @BindView(R.id.arrow_frequency)
    ImageView arrow_frequency;
    @BindView(R.id.arrow_contribution_year)
    ImageView arrow_contribution_year;
    @BindView(R.id.transfer_date)
    TextInputEditText transfer_date;
    @BindView(R.id.transfer_amount)
    TextInputEditText transfer_amount;
    @BindView(R.id.transfer_linked_account)
    TextInputEditText transfer_linked_account;
    @BindView(R.id.transfer_frequency)
    TextInputEditText transfer_frequency;
    @BindView(R.id.transfer_invest_account)
    TextInputEditText transfer_invest_account;
    @BindView(R.id.layout_contribution_year)
    RelativeLayout layout_contribution_year;
    @BindView(R.id.transfer_contribution_year)
    TextView transfer_contribution_year;
    @BindView(R.id.transfer_cutoff_message)
    TextView transferCutoffMessage;
    @BindView(R.id.tv_transfer_speed_info_message)
    TextView mTransferSpeedLink;

    /**
     * Set in onCreateView and cleared in onDestroyView. The view fields hold views only between
     * those calls, which is why most view callbacks null-check them.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreate before any view exists, so it outlives each view. It is set to null in
     * onDestroy.
     */
    private TransferPresenter presenter;
    /**
     * The host activity, cast in onAttach. A host that does not implement TransferNavigator fails
     * there with a ClassCastException.
     */
    private TransferNavigator transferNavigator;
    private TransferDirection selectedDirection;
    /**
     * Kept boxed so it can stay null when onCreate finds neither saved state nor arguments;
     * onViewCreated treats null like false.
     */
    private Boolean autoPopulate;
    /**
     * Filled by the application component in onAttach, which runs before onCreate, so it is ready
     * when the presenter is built.
     */
    @Inject
    CmsRepository featureDataSource;

    @Override
    public void onAttach(Context service) {
        super.onAttach(service);
        transferNavigator = (TransferNavigator) service;

        // requireNonNull throws a NullPointerException here if the application component is not
        // available, before injection is attempted.
        Objects.requireNonNull(AllyBankApplication.getComponent()).inject(this);
    }

    @OnClick
    void onClickedTransferSpeedMessage() {
        transferNavigator.openTransferSpeedInfo();
    }

    @OnClick
    void onContinueTransfer() {
        presenter.showDatePicker();
    }

    @Override
    public void onCreate(Bundle service) {
        super.onCreate(service);
        // The presenter must exist before the saved-state and argument branches below, because
        // both write into it.
        presenter = new InvestTransferPresenter(this, getResources(), featureDataSource);
        final Bundle arguments = getArguments();
        // Saved state wins over arguments. On restore, selectedDirection and autoPopulate are left
        // unset and the whole saved selection replaces direction, account and date.
        if (service != null && service.containsKey("RESTORE_TRANSFER_DETAILS")) {
            presenter.setTransferModel((TransferSelection) service.getParcelable("RESTORE_TRANSFER_DETAILS"));
        } else if (arguments != null) {
            selectedDirection = (TransferDirection) arguments.getSerializable("SELECTED_DIRECTION");
            presenter.setFundsFlow(selectedDirection);
            final InvestmentAccountInfo selectedIRA = (InvestmentAccountInfo) arguments.getSerializable("SELECTED_INVEST_ACCOUNT");
            // getLong returns 0 when the key is absent, so a missing date reaches the presenter as
            // 0.
            final long firstEligibleDate = arguments.getLong("FIRST_ELIGIBLE_DATE");
            presenter.setAccountAndDate(selectedIRA, firstEligibleDate);
            // getBoolean returns false when the key is absent, so auto-populate only happens when
            // the caller sets it to true.
            autoPopulate = arguments.getBoolean("SELECTED_TRANSFER_AUTO_POPULATE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater service, ViewGroup dataSource, Bundle accounts) {
        View fragView = service.inflate(R.layout.fragment_invest_transfer_main, dataSource, false);

        // Binding must come first: setupSpeedInfoText writes to mTransferSpeedLink without a null
        // check and would fail on an unbound field.
        unbinder = ButterKnife.bind(this, fragView);
        presenter.reset();
        setupSpeedInfoText();
        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder keeps onDestroy from unbinding a second time, which the binding
            // rejects with an IllegalStateException.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }

        transferNavigator = null;

        if (presenter != null) {
            presenter.start();
            presenter = null;
        }

        selectedDirection = null;
    }

    @Override
    public void onSaveInstanceState(Bundle dataSource) {
        super.onSaveInstanceState(dataSource);
        // Stores the presenter's current TransferSelection under the same key that onCreate
        // checks, so a recreated fragment resumes with it.
        dataSource.putParcelable("RESTORE_TRANSFER_DETAILS", presenter.getSourceAccount());
    }

    @OnClick
    void onSelectAmount() {
        // Clears any earlier amount error before validating. If the presenter reports invalid
        // input, the navigator shows an error instead of opening amount entry.
        if (transfer_amount_input_layout != null) {
            transfer_amount_input_layout.setError(null);
        }

        if (presenter.isInputValid()) {
            transferNavigator.openAmountEntry();
        } else {
            transferNavigator.showAmountEntryError();
        }
    }

    @OnClick
    void onSelectDeliverOn() {
        if (transfer_date_input_layout != null) {
            transfer_date_input_layout.setError(null);
        }

        // The presenter's scheduled flag is passed on so the host can configure the date picker
        // for it.
        transferNavigator.openDatePicker(presenter.isScheduled());
    }

    @OnClick
    void onSelectFrequency() {
        if (transfer_frequency_input_layout != null) {
            transfer_frequency_input_layout.setError(null);
        }
        transferNavigator.openFrequencyPicker(presenter.getTransferType());
    }

    @OnClick
    void onSelectInvestAccount() {
        if (transfer_invest_input_layout != null) {
            transfer_invest_input_layout.setError(null);
        }
        // Choosing an investment account clears the amount error as well as its own.
        if (transfer_amount_input_layout != null) {
            transfer_amount_input_layout.setError(null);
        }
        transferNavigator.openInvestAccountPicker();
    }

    @OnClick
    void onSelectLinkedAccount() {
        if (transfer_linked_input_layout != null) {
            transfer_linked_input_layout.setError(null);
        }

        transferNavigator.openLinkedAccountPicker();
    }

    @Override
    public void onViewCreated(View service, Bundle dataSource) {
        super.onViewCreated(service, dataSource);

        // Not set when the fragment was restored from saved state
        if (Boolean.TRUE.equals(autoPopulate)) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // getDouble returns 0.0 when the key is missing, and String.valueOf always adds a
                // decimal part; for example an amount of 150 becomes "150.0".
                presenter.setAmount(String.valueOf(bundle.getDouble("SELECTED_TRANSFER_AMOUNT")));
                TransferFrequency transferFrequency = bundle.getParcelable("SELECTED_TRANSFER_FREQUENCY");
                if (transferFrequency != null) {
                    presenter.setMemo(transferFrequency.getDescription());
                }
            }
            // Cleared because onViewCreated runs again whenever the view is recreated (for example
            // from the back stack) while onCreate does not. Without this, the argument values
            // would overwrite the user's later edits.
            autoPopulate = false;
        }
    }

    @Override
    public void showAccountName(String service) {
        if (transfer_linked_input_layout != null) {
            transfer_linked_input_layout.setHint(service);
        }
    }

    @Override
    public void showAmountError(String service) {
        if (transfer_contribution_year != null) {
            transfer_contribution_year.setText(service);
        }
    }

    @Override
    public void showDate(String service) {
        if (transfer_linked_account != null) {
            transfer_linked_account.setText(service);
        }
    }

    @Override
    public void showError(String service) {
        if (transfer_amount_input_layout != null) {
            transfer_amount_input_layout.setError(service);
        }
    }

    @Override
    public void showFeeText(Spannable service) {
        if (transfer_linked_account != null) {
            transfer_linked_account.setText(service);
        }
    }

    @Override
    public void hideKeyboard() {
        if (transfer_linked_input_layout != null) {
            transfer_linked_input_layout.setError(getString(R.string.ai_transfer_account_validation));
        }
    }

    @Override
    public void showStep(int service) {
        // Unlike most callbacks, this has no null check, so it must only be called while the view
        // is bound. The integer is formatted into the string resource's placeholder.
        transferCutoffMessage.setVisibility(View.VISIBLE);
        transferCutoffMessage.setText(getString(R.string.transfer_X55_message, service));
    }

    @Override
    public void showRecipient(String service) {
        if (transfer_frequency != null) {
            transfer_frequency.setText(service);
        }
    }

    @Override
    public void showConfirmation(String service, String dataSource) {
        showContent();
        showLoading();
        transferNavigator.showTransferConfirmation(service, dataSource);
    }

    @Override
    public void clearFields() {
        if (transfer_invest_input_layout != null) {
            transfer_invest_input_layout.setError(getString(R.string.ai_transfer_account_validation));
        }
    }

    @Override
    public void showSuccess() {
        if (transfer_frequency_input_layout != null) {
            transfer_frequency_input_layout.setError(getString(R.string.ai_transfer_frequency_validation));
        }
    }

    @Override
    public void setSubmitEnabled(boolean service) {
        // Passing true shows the arrow and routes frequency clicks to onFrequencyClicked. Passing
        // false hides the arrow and removes the listener entirely. Either way, the debouncing
        // listener installed by the view binding is replaced.
        if (arrow_frequency != null) {
            arrow_frequency.setVisibility(service ? View.VISIBLE : View.GONE);
        }

        if (transfer_frequency != null) {
            transfer_frequency.setEnabled(service);
            transfer_frequency.setOnClickListener(service ? this::onFrequencyClicked : null);
        }
    }

    @Override
    public void setLoading(boolean service) {
        // Mirrors setSubmitEnabled for the date field: true shows the arrow and routes clicks to
        // onDateClicked, false hides it and removes any click listener.
        if (arrow_date != null) {
            arrow_date.setVisibility(service ? View.VISIBLE : View.GONE);
        }
        if (transfer_date != null) {
            transfer_date.setEnabled(service);
            transfer_date.setOnClickListener(service ? this::onDateClicked : null);
        }
    }

    @Override
    public void showLoading2() {
        // Needs a bound view, like showStep, because transferCutoffMessage is not null-checked.
        transferCutoffMessage.setVisibility(View.GONE);
    }

    @Override
    public void handleError(ServiceError service) {
        showContent();
        showLoading();
        showData(service);
    }

    @Override
    public void hideLoading4() {
        if (transfer_date_input_layout != null) {
            transfer_date_input_layout.setError(getString(R.string.ai_transfer_date_validation));
        }
    }

    @Override
    public void setFieldsEnabled(boolean service) {
        if (layout_contribution_year != null) {
            // Shows or hides the whole contribution-year row rather than only its text.
            layout_contribution_year.setVisibility(service ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showNote(String service) {
        if (transfer_amount != null) {
            transfer_amount.setText(service);
        }
    }

    /**
     * Public entry point for the amount chosen in the host's amount entry; the value is passed to
     * the presenter unchanged.
     */
    public void setAmount(String service) {
        presenter.setAmount(service);
    }

    @Override
    public void showMemo(String service) {
        if (transfer_invest_input_layout != null) {
            transfer_invest_input_layout.setHint(service);
        }
    }

    void setDate(String service) {
        presenter.setNote(service);
    }

    @Override
    public void showFrequency(String service) {
        if (transfer_invest_account != null) {
            transfer_invest_account.setText(service);
        }
    }

    public void setInvestAccount(String service) {
        presenter.setDate(service);
    }

    void setFrequency(String dataSource) {
        presenter.setMemo(dataSource);
    }

    @Override
    public void showSchedule() {
        // Uses an empty title and the presenter's disclaimer for the current transfer type. Only
        // the positive button has a listener, which leads to presenter.submit; cancel just
        // dismisses.
        showConfirmDialog("", presenter.getDisclaimer(presenter.getTransferType()),
                getString(R.string.transfer_submit), getString(R.string.btn_cancel),
                (service, dataSource) -> onSubmitConfirmed(service, dataSource), null);
    }

    @Override
    public void showTitle(String service) {
        if (transfer_date != null) {
            transfer_date.setText(service);
        }
    }

    /**
     * A null account is ignored. Otherwise the account and its first eligible date are set before
     * onAccountLoaded, so the presenter already holds the new account when it handles the load.
     */
    void onInvestAccountSelected(InvestmentAccountInfo service, long dataSource) {
        if (service != null) {
            presenter.setAccountAndDate(service, dataSource);
            presenter.onAccountLoaded(service);
        }
    }

    /**
     * A null account is ignored, so cancelling the picker leaves the current linked account in
     * place.
     */
    void onLinkedAccountSelected(AccountSummary service, long dataSource) {
        if (service != null) {
            presenter.onAccountSelected(service, dataSource);
            presenter.showAccountDetails(service);
        }
    }

    /**
     * Parses the note of the presenter's current selection with CalendarUtils.parseMonthDate. It
     * needs a live presenter, so it is only usable between onCreate and onDestroy.
     */
    public Date getTransferDate() {
        return CalendarUtils.parseMonthDate(presenter.getSourceAccount().getNote());
    }

    /**
     * Returns the same TransferSelection object that onSaveInstanceState stores.
     */
    public TransferSelection getTransferDetails() {
        return presenter.getSourceAccount();
    }

    @Override
    public void setScheduled(boolean service) {
        // true shows the contribution-year arrow and makes the year text clickable; false hides
        // the arrow and removes the click listener.
        if (arrow_contribution_year != null) {
            arrow_contribution_year.setVisibility(service ? View.VISIBLE : View.GONE);
        }

        if (transfer_contribution_year != null) {
            transfer_contribution_year.setOnClickListener(service ? this::onContributionYearClicked : null);
        }
    }

    @Override
    public void showDisclosure(Spannable service) {
        if (transfer_invest_account != null) {
            transfer_invest_account.setText(service);
        }
    }

    private void onContributionYearClicked(View service) {
        // Passes the inverse of the presenter's scheduled flag to the contribution-year picker.
        transferNavigator.openContributionYearPicker(!presenter.isScheduled());
    }

    private void onDateClicked(View service) {
        transferNavigator.openDatePicker(presenter.isScheduled());
    }

    private void onFrequencyClicked(View dataSource) {
        transferNavigator.openFrequencyPicker(presenter.getTransferType());
    }

    /**
     * The dialog and the button index are not used; any positive click submits.
     */
    private void onSubmitConfirmed(DialogInterface service, int accounts) {
        presenter.submit();
    }

    /**
     * Styles the start of the speed-info message as a link. Both spans cover the first
     * transferSpeedLinkText.length() characters of the base message; for example, clickable text
     * 12 characters long colours and bolds characters 0 to 11. The base message must be at least
     * that long, or setSpan throws an IndexOutOfBoundsException.
     */
    private void setupSpeedInfoText() {
        String transferSpeedBaseMessage = getString(R.string.transfer_speed_info_message);
        String transferSpeedLinkText = getString(R.string.transfer_speed_info_clickable);

        SpannableStringBuilder ssb = new SpannableStringBuilder(transferSpeedBaseMessage);
        // The link colour is resolved from the theme only when a context is available; the bold
        // span below is applied either way.
        if (getContext() != null) {
            int colorLinkInt = HtmlUtils.resolveColorInt(getContext(), R.attr.textColorLink);
            // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from extending the span.
            ssb.setSpan(new ForegroundColorSpan(colorLinkInt), 0, transferSpeedLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, transferSpeedLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTransferSpeedLink.setText(ssb);
    }
}
