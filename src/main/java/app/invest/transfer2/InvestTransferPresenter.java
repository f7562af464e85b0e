/*
 * Drives an investment transfer screen. It keeps a TransferSelection holding the chosen investment
 * account (payee), the bank account summary (schedule), the amount, the year text (description),
 * the date text (note) and the frequency (reference), and pushes each change to the TransferView.
 * Setters write the model and then refresh the view, while onAccountLoaded and reset redraw the
 * screen from the model. validateTransfer runs the amount rules in a fixed priority order and
 * gates showDatePicker. submit hands the model to TransferService, which reports back through
 * onTransferSuccess or onServiceError. The funds flow and payee must be set first, because
 * getTransferType and several checks dereference them without null checks.
 */
package app.invest.transfer2;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferAmountMode;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import app.transfer3.CalendarUtils;
import monitoring.Analytics2;
import app.account2.TransferDirection;
import app.account2.TransferFrequency;
import app.bank.data.ServiceError;
import app.cms.CmsRepository;
import app.format.CutoffTimeCalculator;
import app.format.DateUtils2;
import app.home.BasePortfolioPresenter;
import app.invest.InvestState;
import app.invest.account.InvestmentAccountInfo;
import app.util3.CurrencyFormatter;
import app.util3.StringUtils;
import holding.AccountSummary;
import app.invest.transfer3.TransferService;
import app.invest.transfer3.TransferSubmitPresenter;
import transfer.selection.TransferSelection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InvestTransferPresenter extends BasePortfolioPresenter implements TransferPresenter, TransferService.TransferCallback {

    /**
     * Supplies the start date and cutoff data that updateScheduleState, setDate and
     * isDateWithinRange compare the stored date text against.
     */
    private final CmsRepository dateProvider;
    private TransferPresenter.TransferView transferView;
    private Resources resources;
    private TransferSelection transferModel;
    /**
     * Holds the date last passed to setAccountAndDate or onAccountSelected. It is the source for
     * the default date text and the default year.
     */
    private long selectedDateMillis;
    /**
     * Created in the constructor; start() disposes it and drops the reference.
     */
    private TransferService transferService;

    public InvestTransferPresenter(TransferView view, Resources resources, CmsRepository dateProvider) {
        super(view);
        this.transferView = view;
        this.resources = resources;
        this.dateProvider = dateProvider;
        this.transferModel = new TransferSelection();
        this.transferService = new TransferSubmitPresenter();
    }

    /**
     * Parses the date text with the padded-day long-month pattern and defers to
     * CalendarUtils.isSameDay. Only getDisclaimer uses it, to choose the instant disclaimer.
     */
    private boolean isValidDateText(String dateText) {
        Date date = DateUtils2.parseDate(dateText, "MMMM dd, yyyy");
        return CalendarUtils.isSameDay(date);
    }
    /**
     * True only when getTransferType resolves to FROM_WEALTH_TO_BANK, which happens for an OUT
     * flow with a WEALTH payee.
     */
    private boolean isWealthToBank(TransferSelection model) {
        return getTransferType() == TransferDirection.FROM_WEALTH_TO_BANK;
    }

    /**
     * Returns false when the payee or its balance info is missing, so the maximum-withdrawal rule
     * applies only when balance info is present.
     */
    private boolean exceedsWealthMaxWithdrawal(TransferSelection model, double amount) {
        return isWealthToBank(model)
                && model.getPayee() != null
                && model.getPayee().getBalanceInfo() != null
                && amount > model.getPayee().getBalanceInfo().getMaxWithdrawalAmount();
    }

    /**
     * Order matters here. onAccountSelected(null, 0) clears the bank account but leaves
     * selectedDateMillis alone because the details are null, so the final setDate formats the date
     * that setAccountAndDate just stored. The frequency resets to one-time.
     */
    private void resetTransfer() {
        onAccountSelected(null, 0);
        setAmount("");
        setMemo(TransferFrequency.ONE_TIME.getDescription());
        setDate(formatDateMillis(selectedDateMillis));
    }

    /**
     * Only a deposit into a day-trader payee, the same condition exceedsIraLimit uses, keeps a
     * year and scheduling. Every other case clears the year, blanks its field through
     * showAmountError, disables the fields and unschedules.
     */
    private void updateScheduleState() {
        if (transferModel.getAccount().isDeposit() && transferModel.getPayee().isDayTrader()) {
            // The default year is filled only when none is set, so a year the user chose survives
            // a reload through onAccountLoaded.
            if (transferModel.getDescription() == null) {
                fillDefaultDate();
            }
            transferView.setFieldsEnabled(true);
            // The transfer counts as scheduled when the service start date passes
            // isDateWithinRange or the stored date text falls in the cutoff window.
            transferView.setScheduled(isDateWithinRange(dateProvider.getStartDate()) ||
                    CutoffTimeCalculator.INSTANCE.isWithinCutoffWindow(DateUtils2.parseDate(transferModel.getNote(), "MMMM d, yyyy"), getSelectedDateCalendar(), dateProvider));
        } else {
            transferModel.setDescription(null);
            transferView.showAmountError("");
            transferView.setFieldsEnabled(false);
            transferView.setScheduled(false);
        }

    }

    /**
     * Takes the year of selectedDateMillis, or of the selected-date calendar when it is not
     * positive, and shows it through showAmountError like setNote does.
     */
    private void fillDefaultDate() {
        String defaultYear = getYearString(selectedDateMillis);
        transferModel.setDescription(defaultYear);
        transferView.showAmountError(defaultYear);
    }

    /**
     * The payee nickname string is parsed as the wealth balance, and a missing payee counts as 0.
     * Example: a balance of 1,200 and an amount of 800 leave 400, which is under 500, so a
     * wealth-to-bank transfer is flagged.
     */
    private boolean isBelowMinimumTransfer(TransferSelection model, double amount) {
        InvestmentAccountInfo payee = model.getPayee();
        double wealthBalance = payee != null ? CurrencyFormatter.parseDouble(payee.getNickname()) : 0;
        return isWealthToBank(model) && (wealthBalance - amount) < 500;
    }

    /**
     * Both flags come from isInputValid. Submit is enabled when it is false. Loading stays on
     * unless input is valid and the amount is "Full Amount".
     */
    private void updateButtons() {
        transferView.setSubmitEnabled(!isInputValid());
        transferView.setLoading(!isInputValid() || !isFullAmount());
    }

    /**
     * Fills the authorize text resource with the invest phone number from EnvironmentSettings.
     */
    private String getAuthorizeText() {
        return String.format(resources.getString(R.string.ai_transfer_authorize_text), EnvironmentSettings.getInvestPhone());
    }

    /**
     * Unlike isBelowMinimumTransfer, this ignores the amount. A balance of exactly 500 is already
     * flagged, while 500.01 is not.
     */
    private boolean isWealthBelowMinimum(TransferSelection model) {
        InvestmentAccountInfo payee = model.getPayee();
        double wealthBalance = payee != null ? CurrencyFormatter.parseDouble(payee.getNickname()) : 0;
        return isWealthToBank(model)
                && wealthBalance <= 500;
    }

    /**
     * Matches the literal "Full Amount" ignoring case, the same marker that setAmount and
     * validateTransfer test.
     */
    private boolean isFullAmount() {
        return transferModel != null && transferModel.getAmount() != null && transferModel.getAmount().equalsIgnoreCase("Full Amount");
    }

    // The selected date must fall after the previous year's cutoff and not after the given date's cutoff
    boolean isDateWithinRange(Date date) {
        if (date == null) {
            return false;
        }

        // Upper bound: the given date's day at 15:55 Eastern.
        Calendar maxDate = getDateCalendar(date);
        // Starts from the selected-date calendar and replaces its time with the stored date text
        // when there is any.
        Calendar newDate = getSelectedDateCalendar();

        if (transferModel.getNote() != null && !transferModel.getNote().isEmpty()) {
            newDate.setTime(DateUtils2.parseDate(transferModel.getNote(), "MMMM d, yyyy"));
        }

        // The lower bound comes from the year of the given date. For a date in 2024, the window
        // runs from Dec 31 2023 15:55 Eastern to the date's own 15:55. On an Eastern device, a
        // stored date of that Dec 31 parses to midnight, before the bound, and fails.
        return !newDate.before(getYearEndCalendar(getYear(date)))
                && !newDate.after(maxDate);
    }

    @Override
    public TransferDirection getTransferType() {
        // Derives the direction from the funds flow and the payee type. Robo portfolios are tested
        // before wealth, so a robo payee never reaches the wealth branch.
        app.invest.transfer.TransferDirection accountType = transferModel.getAccount();
        boolean isRoboPortfolio = transferModel.getPayee().getAccountType() == InvestAccountType.ROBO_PORTFOLIO;
        boolean isWealth = transferModel.getPayee().getAccountType() == InvestAccountType.WEALTH;

        // This default covers an OUT flow from any payee that is neither robo nor wealth, and any
        // flow value not matched below.
        TransferDirection transferType = TransferDirection.FROM_SD_TO_BANK;
        // Any non-robo payee on IN maps here, wealth included. A WEALTH payee depositing therefore
        // yields FROM_BANK_TO_SD.
        if (accountType == app.invest.transfer.TransferDirection.IN && !isRoboPortfolio) {
            transferType = TransferDirection.FROM_BANK_TO_SD;
        } else if (isRoboPortfolio && accountType == app.invest.transfer.TransferDirection.OUT) {
            transferType = TransferDirection.FROM_MP_TO_BANK;
        } else if (isRoboPortfolio && accountType == app.invest.transfer.TransferDirection.IN) {
            transferType = TransferDirection.FROM_BANK_TO_MP;
        } else if (isWealth && accountType == app.invest.transfer.TransferDirection.OUT) {
            transferType = TransferDirection.FROM_WEALTH_TO_BANK;
        }
        return transferType;
    }

    /**
     * Callers pass isRecurring as the flag, so only recurring deposits to self-directed accounts
     * are capped. Example: 250,000 passes and 250,000.01 is flagged.
     */
    public boolean isSelfDirectedDepositOverLimit(TransferSelection model, double amount, boolean frequency) {
        return model != null && model.getAccount().isDeposit() && model.getPayee().getAccountType() == InvestAccountType.SELF_DIRECTED && frequency && amount > 250000;
    }


    /**
     * Same cap as the deposit check, applied to recurring withdrawals from self-directed accounts.
     */
    public boolean isSelfDirectedWithdrawOverLimit(TransferSelection model, double amount, boolean frequency) {
        return model != null && model.getAccount().isWithdraw() && model.getPayee().getAccountType() == InvestAccountType.SELF_DIRECTED && frequency && amount > 250000;
    }


    /**
     * Whitespace-only text counts as blank, so reset skips fields holding only spaces.
     */
    public boolean isNotBlank(String value) {
        return value != null && value.trim().length() != 0;
    }

    @Override
    public void onTransferSuccess(String address, String accountName) {
        if((transferModel.getAccount() == app.invest.transfer.TransferDirection.IN) && (InvestState.getInstance().getOptionsData().getTransferStatus()!=null))
            InvestState.getInstance().getOptionsData().getTransferStatus().approved = true;
        transferView.showConfirmation(address, accountName);
    }

    /**
     * The two labels swap with the flow. OUT puts the from-account text in the memo slot and the
     * to-account text in the account-name slot; any other flow reverses them.
     */
    void updateAccountLabels() {
        if (transferModel.getAccount() == app.invest.transfer.TransferDirection.OUT) {
            transferView.showMemo(resources.getString(R.string.transfer_from_account));
            transferView.showAccountName(resources.getString(R.string.transfer_to_account));
        } else {
            transferView.showAccountName(resources.getString(R.string.transfer_from_account));
            transferView.showMemo(resources.getString(R.string.transfer_to_account));
        }
    }

    @Override
    public boolean isInputValid() {
        InvestmentAccountInfo investmentAccountInfo = transferModel.getPayee();
        return this.transferModel.getAccount().isWithdraw() && investmentAccountInfo != null && investmentAccountInfo.getAccountType() == InvestAccountType.ROBO_PORTFOLIO && !investmentAccountInfo.isDayTrader();
    }

    /**
     * Four parts must pass: payee, amount, date text (note) and frequency (reference). Each
     * missing part triggers a view call, but only a missing schedule stops the method early.
     */
    boolean validateTransfer() {
        boolean isRequired1Valid = false;
        boolean isAmountValid = false;
        boolean isRequired2Valid = false;
        boolean isRequired3Valid = false;

        boolean isValid;

        if (transferModel != null) {
            isRequired1Valid = transferModel.getPayee() != null;
            if (!isRequired1Valid) {
                transferView.clearFields();
            }

            // Without a bank account the method returns false after hiding the keyboard, skipping
            // the amount and later checks entirely.
            if (transferModel.getSchedule() == null) {
                transferView.hideKeyboard();
                return false;
            }

            // Only the first failing amount rule shows its message. Branches that only show an
            // error leave isAmountValid false from the Full Amount test, so they fail validation
            // too.
            if (transferModel.getAmount() != null && !transferModel.getAmount().isEmpty()) {
                isAmountValid = transferModel.getAmount().equalsIgnoreCase("Full Amount");

                if (!isAmountValid) {
                    double amount = CurrencyFormatter.parseDouble(transferModel.getAmount());
                    boolean isRecurring = transferModel.getSchedule() != null ? transferModel.getSchedule().isRecurring() : false;

                    if (amount == 0.0D) {
                        isAmountValid = false;
                        transferView.showError(resources.getString(R.string.ai_transfer_amount_validation));
                    } else if (isInputValid() && this.exceedsAccountBalance(transferModel.getPayee().getNickname(), amount)) {
                        transferView.showError(resources.getString(R.string.transfer_warning_amountExceeds_message));
                        isAmountValid = false;
                    } else if (this.isInputValid() && this.isNearMinimumBalance(transferModel.getPayee().getNickname(), amount)) {
                        transferView.showError(resources.getString(R.string.ai_transfer_min_balance_message, (int) 100.0));
                        isAmountValid = false;
                    } else if (this.isOverBalance(transferModel, amount)) {
                        transferView.showError(resources.getString(R.string.transfer_warning_amountExceeds_message));
                        isAmountValid = false;
                    } else if (this.exceedsIraLimit(transferModel, amount)) {
                        // The limit and the message both use the year held in description.
                        String formattedMax = CurrencyFormatter.formatWholeDollars(getIraContributionLimit(transferModel.getDescription()));
                        String message = String.format(resources.getString(R.string.ai_transfer_max_deposit_ira_message), formattedMax, transferModel.getDescription());
                        transferView.showError(message);
                    } else if (this.isSelfDirectedDepositOverLimit(transferModel, amount, isRecurring)) {
                        String formattedMax = CurrencyFormatter.formatDollars(250000.0D);
                        String message = String.format(resources.getString(R.string.ai_transfer_max_deposit_message), formattedMax, EnvironmentSettings.getInvestPhone());
                        transferView.showError(message);
                    } else if (this.isSelfDirectedWithdrawOverLimit(transferModel, amount, isRecurring)) {
                        String formattedMax = CurrencyFormatter.formatDollars(250000.0D);
                        String message = String.format(resources.getString(R.string.ai_transfer_max_deposit_message), formattedMax, EnvironmentSettings.getInvestPhone());
                        transferView.showError(message);
                    } else if (this.isRoboDepositOverLimit(transferModel, amount, isRecurring)) {
                        String formattedMax = CurrencyFormatter.formatDollars(250000.0D);
                        String message = String.format(resources.getString(R.string.ai_transfer_max_deposit_message), formattedMax, EnvironmentSettings.getInvestPhone());
                        transferView.showError(message);
                    } else if (this.isRoboWithdrawOverLimit(transferModel, amount, isRecurring)) {
                        String formattedMax = CurrencyFormatter.formatDollars(250000.0D);
                        String message = String.format(resources.getString(R.string.ai_transfer_max_deposit_message), formattedMax, EnvironmentSettings.getInvestPhone());
                        transferView.showError(message);
                    } else if (isWealthBelowMinimum(transferModel)) {
                        String message = resources.getString(R.string.transfer_warning_wealth_already_below_minimum);
                        transferView.showError(message);
                    } else if (exceedsWealthMaxWithdrawal(transferModel, amount)) {
                        String formattedMaxWithdrawalAmount = CurrencyFormatter.formatDollars(transferModel.getPayee().getBalanceInfo().getMaxWithdrawalAmount());
                        String message = resources.getString(R.string.transfer_warning_wealth_max_withdrawal, formattedMaxWithdrawalAmount);
                        transferView.showError(message);
                    } else if (isBelowMinimumTransfer(transferModel, amount)) {
                        String message = resources.getString(R.string.transfer_warning_wealth_transfer_to_below_minimum);
                        transferView.showError(message);
                    } else {
                        isAmountValid = true;
                    }
                } else {
                    isAmountValid = true;
                }
            } else {
                isAmountValid = false;
                transferView.showError(resources.getString(R.string.ai_transfer_amount_validation));
            }

            // Missing date or frequency text only triggers a view call here and still yields false
            // at the end.
            isRequired2Valid = transferModel.getNote() != null;
            if (!isRequired2Valid) {
                transferView.hideLoading4();
            }

            isRequired3Valid = transferModel.getReference() != null;
            if (!isRequired3Valid) {
                transferView.showSuccess();
            }
        }

        if (isRequired1Valid && isAmountValid && isRequired2Valid && isRequired3Valid) {
            isValid = true;
        } else {
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void showError(String name, String accountType, ResponseCode response) {
        dispatchOrderResult(name, accountType, response);
    }

    @Override
    public void showDatePicker() {
        // The schedule is shown only after validateTransfer passes, so every error message
        // surfaces before the picker opens.
        if (validateTransfer()) {
            transferView.showSchedule();
        }
    }

    @Override
    public TransferSelection getSourceAccount() {
        return transferModel;
    }

    @Override
    public void setAccountAndDate(InvestmentAccountInfo account, long date) {
        transferModel.setPayee(account);
        selectedDateMillis = date;
        resetTransfer();
    }

    @Override
    public void start() {
        this.resources = null;
        this.transferView = null;
        transferModel = null;

        if (this.transferService != null) {
            this.transferService.dispose();
            this.transferService = null;
        }
    }

    @Override
    public void setFundsFlow(app.invest.transfer.TransferDirection flow) {
        this.transferModel.setAccount(flow);
    }

    @Override
    public void onServiceError(ServiceError error) {
        if (isInvalidDateError(error)) {
            if (transferModel != null) {
                transferModel.setNote(null);
            }
            transferView.showTitle("");
            transferView.hideLoading4();
        }
        transferView.handleError(error);
    }

    @Override
    public void onAccountSelected(AccountSummary details, long date) {
        transferModel.setSchedule(details);

        if (details != null) {
            selectedDateMillis = date;
            setDate(formatDateMillis(date));
        }
    }

    @Override
    public void onQuotesLoaded(List<Quote> quotes) {

    }

    @Override
    public void reset() {
        if (transferModel != null) {
            if (transferModel.getPayee() != null) {
                onAccountLoaded(transferModel.getPayee());
            }
            if (transferModel.getSchedule() != null) {
                showAccountDetails(transferModel.getSchedule());
                transferView.showStep(isScheduled() ? 3 : 2);
            }
            if (isNotBlank(transferModel.getAmount())) {
                transferView.showNote(transferModel.getAmount());
            }
            if (isNotBlank(transferModel.getDescription())) {
                transferView.showAmountError(transferModel.getDescription());
            }
            if (isNotBlank(transferModel.getNote())) {
                transferView.showTitle(transferModel.getNote());
            }
            if (isNotBlank(transferModel.getReference())) {
                transferView.showRecipient(transferModel.getReference());
            }
            updateButtons();
        }
    }

    @Override
    public void setNote(String description) {
        transferModel.setDescription(description);
        transferView.showAmountError(description);
    }

    /**
     * The instant is set before the zone switches to Eastern, so 15:55 is applied on the Eastern
     * calendar day of that instant.
     */
    Calendar getDateCalendar(Date date) {
        Calendar maxDate = getCalendarNow();
        maxDate.setTime(date);
        maxDate.setTimeZone(getEasternTimeZone());

        maxDate.set(Calendar.HOUR_OF_DAY, 15);
        maxDate.set(Calendar.MINUTE, 55);
        maxDate.set(Calendar.SECOND, 0);
        maxDate.set(Calendar.MILLISECOND, 0);
        return maxDate;
    }

    @Override
    public String getDisclaimer(TransferDirection flow) {
        String message;
        int frequencyId = TransferFrequency.getId(transferModel.getReference());
        if (flow == TransferDirection.FROM_SD_TO_BANK || flow == TransferDirection.FROM_BANK_TO_SD || flow == TransferDirection.FROM_BANK_TO_MP) {
            boolean isInstantDisclaimer = frequencyId == TransferFrequency.ONE_TIME.getId() && isValidDateText(transferModel.getNote()) && isScheduled();
            message = isInstantDisclaimer ? resources.getString(R.string.transfer_invest_disclaimer_instant) : this.getAuthorizeText();
        } else if (flow == TransferDirection.FROM_MP_TO_BANK || flow == TransferDirection.FROM_WEALTH_TO_BANK) {
            message = String.format(resources.getString(R.string.transfer_invest_disclaimer_mp_from), transferModel.getNote());
        } else {
            message = "";
        }

        return message;
    }

    /**
     * Deposits compare against the bank account balance and withdrawals against the payee
     * nickname. An empty balance is never exceeded.
     */
    public boolean isOverBalance(TransferSelection model, double amount) {
        String balance = (model.getAccount().isDeposit()) ? model.getSchedule().getBalance() : model.getPayee().getNickname();
        return !StringUtils.isNullOrEmpty(balance) && amount > CurrencyFormatter.parseDouble(balance);
    }

    @Override
    public void showGenericError() {
        transferView.handleError(ServiceError.apologyError());
    }

    @Override
    public void submit() {
        transferView.setLoadingState(false, R.string.ai_submitting_transfer);
        Analytics2.track("Invest Transfer");
        transferService.submitTransfer(transferModel, this);
    }

    /**
     * A positive time gives that time's year, while zero or a negative value falls back to the
     * selected-date calendar's year.
     */
    String getYearString(long timeInMillis) {
        int year;
        if (timeInMillis > 0) {
            Calendar calendar = getCalendarNow();
            calendar.setTimeInMillis(timeInMillis);
            year = calendar.get(Calendar.YEAR);
        } else {
            year = getSelectedDateCalendar().get(Calendar.YEAR);
        }
        return String.valueOf(year);
    }

    /**
     * Uses the same US "MMMM d, yyyy" pattern that the parse calls use, so the stored date text
     * round-trips through DateUtils2.parseDate.
     */
    public String formatDateMillis(long date) {
        Calendar calendar = getCalendarNow();
        calendar.setTimeInMillis(date);
        SimpleDateFormat dateAd = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
        return dateAd.format(calendar.getTime());
    }

    @Override
    public boolean isScheduled() {
        return transferModel.getSchedule() != null && transferModel.getSchedule().isRecurring();
    }

    double getIraContributionLimit(String year) {
        double limit = 6500;
        try {
            // Contribution year 2024 or later allows 7000, earlier years 6500; a non-numeric year
            // keeps 6500.
            if (Integer.parseInt(year) >= 2024) {
                limit = 7000;
            }
        } catch (NumberFormatException e) {
        }

        return limit;
    }

    @Override
    public void onAccountLoaded(InvestmentAccountInfo account) {
        if (account.getNickname() != null) {
            String label = account.getDisplayName() + "\nBalance: " + CurrencyFormatter.formatStringDollars(account.getNickname());
            Spannable subtitle = new SpannableString(label);
            subtitle.setSpan(new RelativeSizeSpan(0.75f),
                    label.indexOf("Balance:"), label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            transferView.showDisclosure(subtitle);
        } else {
            transferView.showFrequency(account.getDisplayName());
        }
        transferView.showDate("");
        transferView.showLoading2();
        updateAccountLabels();
        updateScheduleState();
    }

    @Override
    public void setAmount(String amount) {
        transferModel.setAmount(amount);

        if (amount != null && !amount.isEmpty()) {
            if (isFullAmount()) {
                transferModel.setLimit(TransferAmountMode.FULL);
                transferView.showNote(amount);
                setDate(formatDateMillis(selectedDateMillis));
            } else {
                transferModel.setLimit(TransferAmountMode.PARTIAL);
                transferView.showNote(CurrencyFormatter.formatStringDollars(amount));
            }
        } else {
            transferView.showNote("");
        }

        updateButtons();
    }

    // December 31 of the year before the given one, at the 3:55 PM cutoff
    Calendar getYearEndCalendar(int year) {
        Calendar maxDate = getCalendarNow();
        maxDate.setTimeZone(getEasternTimeZone());

        // Calendar months are zero-based, so 11 is December.
        maxDate.set(Calendar.YEAR, year - 1);
        maxDate.set(Calendar.MONTH, 11);
        maxDate.set(Calendar.DAY_OF_MONTH, 31);
        maxDate.set(Calendar.HOUR_OF_DAY, 15);
        maxDate.set(Calendar.MINUTE, 55);
        maxDate.set(Calendar.SECOND, 0);
        maxDate.set(Calendar.MILLISECOND, 0);
        return maxDate;
    }

    /**
     * Reads the year in the calendar's own zone, not Eastern.
     */
    public int getYear(Date date) {
        Calendar maxDate = getCalendarNow();
        maxDate.setTime(date);
        return maxDate.get(Calendar.YEAR);
    }

    public boolean isNearMinimumBalance(String balance, double amount) {
        return CurrencyFormatter.parseDouble(balance) - amount < 100;
    }

    /**
     * Matches "invalid date" anywhere in the error code, ignoring case. A null error or code gives
     * false.
     */
    public boolean isInvalidDateError(ServiceError error) {
        return error != null && error.getCode() != null && error.getCode().toLowerCase().contains("invalid date");
    }

    @Override
    public void showAccountDetails(AccountSummary details) {
        if (isNotBlank(details.getBalance())) {
            String label = details.title + details.getSubtitle() + "\nAvailable Balance: " + CurrencyFormatter.formatStringDollars(details.getBalance());
            Spannable subtitle = new SpannableString(label);
            subtitle.setSpan(new RelativeSizeSpan(0.75f),
                    label.indexOf("Available Balance:"), label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            transferView.showFeeText(subtitle);
        } else if (isNotBlank(details.detail)) {
            String label = details.title + details.getSubtitle() + "\n" + details.detail;
            Spannable subtitle = new SpannableString(label);
            subtitle.setSpan(new RelativeSizeSpan(0.75f),
                    label.lastIndexOf(details.detail), label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            transferView.showFeeText(subtitle);
        } else {
            transferView.showDate(details.title);
        }

        transferView.showStep(isScheduled() ? 3 : 2);
    }

    /**
     * Applies to day-trader deposits. Example: year "2024" with 7,000.01 is over the limit, while
     * an unparseable year caps at 6,500.
     */
    public boolean exceedsIraLimit(TransferSelection model, double amount) {
        return model != null && model.getAccount().isDeposit() && model.getPayee() != null &&
                model.getPayee().isDayTrader() && amount > getIraContributionLimit(model.getDescription());
    }

    @Override
    public void setMemo(String memo) {
        transferModel.setReference(memo);
        transferView.showRecipient(memo);
    }

    public boolean exceedsAccountBalance(String balance, double amount) {
        // Uses greater-or-equal, so an amount equal to the balance counts as exceeding it.
        return amount >= CurrencyFormatter.parseDouble(balance);
    }

    /**
     * Caps recurring robo portfolio deposits above 250,000, mirroring the self-directed check.
     */
    public boolean isRoboDepositOverLimit(TransferSelection model, double amount, boolean frequency) {
        return model != null && model.getAccount().isDeposit() && model.getPayee() != null
                && model.getPayee().getAccountType() == InvestAccountType.ROBO_PORTFOLIO && frequency && amount > 250000;
    }

    @Override
    public void setTransferModel(TransferSelection model) {
        transferModel = model;
    }

    @Override
    public void setDate(String date) {
        transferModel.setNote(date);
        transferView.showTitle(date);
        if (transferModel.getAccount().isDeposit() && transferModel.getPayee().isDayTrader()) {

            if (CutoffTimeCalculator.INSTANCE.isWithinCutoffWindow(DateUtils2.parseDate(date, "MMMM d, yyyy"), getSelectedDateCalendar(), dateProvider)

                    || isDateWithinRange(dateProvider.getStartDate())) {
                transferView.setScheduled(true);
            } else {
                transferView.setScheduled(false);
                fillDefaultDate();
            }
        }
    }

    /**
     * Caps recurring robo portfolio withdrawals above 250,000.
     */
    public boolean isRoboWithdrawOverLimit(TransferSelection model, double amount, boolean frequency) {
        return model != null && model.getAccount().isWithdraw() && model.getPayee() != null
                && model.getPayee().getAccountType() == InvestAccountType.ROBO_PORTFOLIO && frequency && amount > 250000;
    }
}
