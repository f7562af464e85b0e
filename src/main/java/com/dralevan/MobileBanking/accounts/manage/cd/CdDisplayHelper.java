/*
 * Turns CD rate maps, account lists and term-instruction maps into the strings, term options and
 * choices shown when managing a CD. Rate entries are filtered with CdRateTableBuilder and turned
 * into TermOption rows through combineToAccount. Account lists pass through eligibility and
 * deposit-type filters into at most two groups, internal first. Those groups also decide whether a
 * single account can be preselected. Transfer, disbursement and frequency codes are mapped to
 * localized labels through the injected Resources, and the account-id sentinels "-1", "0" and "-2"
 * steer how a transfer sentence is worded. The only state is Resources, so the methods can be
 * called in any order.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import accounts.model.Address2;
import app.connection2.WebService;
import app.format.DateUtils2;
import accounts.listitems.AccountListState;
import rates.CDRate;
import rates.RateType;
import terms.TermOption;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.account3.AccountTermDetails;
import app.account3.AlertMessage;
import app.account3.FrequencyOption;

/**
 * Apart from the injected Resources it keeps no state, so one instance can serve every caller.
 * Most labels come from string resources, but describeTransferOption and getAccountDescription
 * also build English sentences directly.
 */
public class CdDisplayHelper {
    private final Resources resources;

    @Inject
    public CdDisplayHelper(Resources resources) {
        this.resources = resources;
    }

    /**
     * A null map or a null or empty key yields null without touching the map, so callers only need
     * to check the returned entry.
     */
    private CDRate findEntry(HashMap<String, CDRate> accounts, String key) {
        if (accounts != null && !StringUtils.isEmpty(key)) {
            return accounts.get(key);
        }
        return null;
    }

    /**
     * Status must equal "Active", ignoring case. A null account or an empty status counts as
     * inactive. Only the internal-account filter uses this check.
     */
    private boolean isActiveAccount(Account2 acc) {
        return acc != null && !StringUtils.isEmpty(acc.getAccountStatus()) && acc.getAccountStatus().equalsIgnoreCase("Active");
    }

    /**
     * Returns "" for a null date or a maturity outside 0 to 365 days away. For example, a CD
     * maturing in 12 days gets the first message with a close-by date; one maturing in 45 days
     * gets the second, fixed message; one 400 days out or already past gets "".
     */
    public String getLoyaltyRewardMessage(String maturityDate) {
        if (maturityDate != null) {
            // The close-by date is the start of the maturity day plus 10 days, shown as short
            // month, two-digit day and year.
            String closeBy = DateUtils2.formatDate(DateUtils2.plusDays(DateUtils2.startOfDay(DateUtils2.parseDateOrNow(maturityDate, "yyyy-MM-dd'T'HH:mm:ss")), 10), "MMM dd, yyyy");
            int daysToMaturity = getDaysToMaturity(maturityDate);
            if (daysToMaturity >= 0 && daysToMaturity <= 30) {
                return resources.getString(R.string.cd_maturity_loyalty_reward_before_30_days, closeBy);
            } else if (daysToMaturity > 30 && daysToMaturity <= 365) {
                return resources.getString(R.string.cd_maturity_loyalty_reward_after_30_days);
            }
        }
        return "";
    }

    /**
     * The day count runs from today to the maturity timestamp through DateUtils2.daysBetween.
     * getLoyaltyRewardMessage gives no message when the count is negative.
     */
    public Integer getDaysToMaturity(String maturityDate) {
        Date maturity = DateUtils2.parseDateOrNow(maturityDate, "yyyy-MM-dd'T'HH:mm:ss");
        DateUtils2.startOfDay(maturity);
        return DateUtils2.daysBetween(DateUtils2.getTodayDate(), maturity);
    }

    /**
     * Returns the CD's product name, and only when the CD has at least one rate type. A missing
     * map, key, entry or rate list gives "".
     */
    public String getFirstItemValue(HashMap<String, CDRate> accounts, String key) {
        CDRate acc = findEntry(accounts, key);
        if (acc != null) {
            RateType rate = getFirstItem(acc.getRateTypes());
            if (rate != null) {
                return acc.getProductName();
            }
        }
        return "";
    }

    /**
     * Builds a TermOption from the CD and its first rate type. Returns null when the key, the CD
     * or a first rate is missing.
     */
    public TermOption getAccountSummary(HashMap<String, CDRate> accounts, String key) {
        CDRate acc = findEntry(accounts, key);
        if (acc != null) {
            RateType rate = getFirstItem(acc.getRateTypes());
            if (rate != null) {
                return combineToAccount(acc, rate);
            }
        }
        return null;
    }

    /**
     * Returns the first element, or null for a null or empty list, so callers need no index
     * checks.
     */
    private RateType getFirstItem(List<RateType> rates) {
        if (rates != null && rates.size() > 0) {
            RateType item = rates.get(0);
            return item;
        }
        return null;
    }

    /**
     * Copies the product ID and name from the CD and the term from the rate. The name fills both
     * term name and description, and the term fills both product term and term length. If either
     * argument is null, the result is null.
     */
    private TermOption combineToAccount(CDRate cd, RateType rate) {
        TermOption option;
        if (cd != null && rate != null) {
            option = new TermOption();
            option.setProductId(cd.getProductID());
            option.setTermName(cd.getProductName());
            option.setProductTermDescription(cd.getProductName());
            option.setProductTerm(rate.getTerm());
            option.setTermLength(rate.getTerm());
        } else {
            option = null;
        }
        return option;
    }

    /**
     * Keeps only the CDs that CdRateTableBuilder.isCdAccount accepts when checked against a
     * freshly created, empty account4.Account2. It then flattens each kept CD's dated rate rows
     * into one list. The order follows HashMap value iteration, which is unspecified. A null map
     * returns null; an empty map returns an empty list.
     */
    public ArrayList<TermOption> collectAccounts(HashMap<String, CDRate> accounts, Date asOfDate) {
        if (accounts != null) {
            ArrayList<TermOption> filtered = new ArrayList<>();
            CdRateTableBuilder helper = new CdRateTableBuilder();
            account4.Account2 filterContext = new account4.Account2();
            Collection<CDRate> all = accounts.values();
            for (CDRate acc : all) {
                if (helper.isCdAccount(acc, filterContext)) {
                    ArrayList<TermOption> temp = buildAccounts(acc, asOfDate);
                    filtered.addAll(temp);
                }
            }
            return filtered;
        }
        return null;
    }

    /**
     * Produces one TermOption per rate type of the CD. When the builder reports a valid term, a
     * rate is kept only if its yyyy-MM-dd effective date is in range for asOfDate; otherwise every
     * rate is kept. A null CD gives an empty list, never null.
     */
    public ArrayList<TermOption> buildAccounts(CDRate cd, Date asOfDate) {

        TermOption option = null;
        ArrayList<TermOption> result = new ArrayList<>();
        if (cd != null) {
            CdRateTableBuilder helper = new CdRateTableBuilder();
            List<RateType> rateList = cd.getRateTypes();
            Collection<RateType> rates = rateList;
            for (RateType rate : rates) {
                option = null;
                // This check depends only on the CD, so it has the same outcome for every rate in
                // the loop. It decides whether effective dates are checked at all.
                if (helper.hasValidTerm(cd)) {
                    Date start = DateUtils2.parseDate(rate.getEffectiveDate(), "yyyy-MM-dd");
                    if (helper.isDateInRange(start, asOfDate)) {
                        option = combineToAccount(cd, rate);
                    }
                } else {
                    option = combineToAccount(cd, rate);
                }
                if (option != null) {
                    result.add(option);
                }

            }
        }
        return result;

    }


    /**
     * Returns the server date cut to the day.
     */
    public Date getTodayFormatted() {
        return formatDate(WebService.getServerDate(), "MM/dd/yyyy");
    }

    // Truncates the date to the precision of the given pattern.
    public Date formatDate(Date date, String pattern) {
        // A null or empty pattern skips the work and returns null.
        if (!StringUtils.isEmpty(pattern)) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            try {
                // Strict parsing makes a mismatched round trip fail instead of being adjusted. A
                // ParseException is logged and the method returns null.
                format.setLenient(false);
                // Formatting keeps only the fields in the pattern, so parsing the text back resets
                // the rest. For example, MM/dd/yyyy gives midnight of the same day in the default
                // time zone.
                return format.parse(format.format(date));
            } catch (ParseException e) {
                Logger.error("Exception", e.getMessage(), e);
            }
        }
        return null;
    }

    //Payoff_Options = Rollover, AddFundsToBalance, WithdrawPartialBalance, CloseAtMaturity,
    public ArrayList<AlertMessage> getTransferOptions(boolean preMaturity) {
        ArrayList<AlertMessage> items = new ArrayList<>();
        items.add(new AlertMessage("Rollover", getTransferOptionLabel("Rollover", preMaturity)));
        items.add(new AlertMessage("AddFundsToBalance", getTransferOptionLabel("AddFundsToBalance", preMaturity)));
        items.add(new AlertMessage("WithdrawPartialBalance", getTransferOptionLabel("WithdrawPartialBalance", preMaturity)));
        items.add(new AlertMessage("CloseAtMaturity", getTransferOptionLabel("CloseAtMaturity", preMaturity)));
        return items;
    }

    /**
     * Null-safe wrapper over the account's own eligibility flag.
     */
    public boolean isEligibleAccount(Account2 acc) {
        return acc != null && acc.isEligible();
    }

    /**
     * True only when the account, its linked account and that link's maturity info are all
     * present.
     */
    public boolean hasMaturityInfo(Account2 acc) {
        return acc != null && acc.getLinkedAccount() != null && acc.getLinkedAccount().getMaturityInfo() != null;

    }

    /**
     * A null or empty code gives "". Any other unrecognized code falls back to the rollover label,
     * so every non-empty code gets a label.
     */
    public String getTransferOptionLabel(String code, boolean preMaturity) {
        String result = "";
        if (!StringUtils.isEmpty(code)) {
            switch (code) {
                case "Rollover":
                    result = resources.getString(R.string.cd_transfer_option_rollover);
                    break;
                case "AddFundsToBalance":
                    result = resources.getString(R.string.cd_transfer_option_add);
                    break;
                case "WithdrawPartialBalance":
                    result = resources.getString(R.string.cd_transfer_option_withdraw);
                    break;
                case "CloseAtMaturity":
                    // Before maturity the plain close label is used; otherwise the
                    // close-at-maturity label is used.
                    if (preMaturity) {
                        result = resources.getString(R.string.cd_transfer_option_close);
                    } else {
                        result = resources.getString(R.string.cd_transfer_option_close_at_maturity);
                    }
                    break;
                default:
                    result = resources.getString(R.string.cd_transfer_option_rollover);
                    break;
            }
        }
        return result;
    }

    /**
     * "-1", "0" and "-2" are sentinels rather than real ids, and null is invalid too.
     * describeTransferOption words "-1" as mailing a check and "-2" as an unavailable account. For
     * "0", getAccountDescription names an outside account by joint owner or masked number.
     */
    public boolean isValidAccountId(String accountId) {
        return accountId != null && !accountId.equalsIgnoreCase("-1") && !accountId.equalsIgnoreCase("0") && !accountId.equalsIgnoreCase("-2");
    }

    /**
     * The match ignores case, and a null status is never active.
     */
    public boolean isActiveStatus(String status) {
        return status != null && status.equalsIgnoreCase("Active");
    }

    /**
     * Reads the vendor-side status, not getAccountStatus. A null account or an empty status means
     * not suspended.
     */
    public boolean isSuspended(Account2 acc) {
        return acc != null && !StringUtils.isEmpty(acc.getVendorAccountStatus()) && acc.getVendorAccountStatus().equalsIgnoreCase("Suspended");
    }

    /**
     * Deposit means checking, savings or money market. Comparing the enum's numeric values lets a
     * raw type code be tested directly.
     */
    public boolean isDepositTypeCode(int typeCode) {
        return typeCode == AccountType.CHECKING.getValue() || typeCode == AccountType.SAVINGS.getValue() || typeCode == AccountType.MONEYMARKETS.getValue();
    }

    /**
     * A null type is never a deposit type.
     */
    public boolean isDepositAccountType(AccountType type) {

        return type != null && isDepositTypeCode(type.getValue());
    }

    /**
     * These are the three codes that getDisbursementLabel maps to the deposit-account label.
     * Matching is exact and case-sensitive, and an empty code gives false.
     */
    public boolean isTransferType(String code) {
        boolean isTransfer = false;
        if (!StringUtils.isEmpty(code)) {
            switch (code) {
                case "OnlineTransfer":
                case "TransferToExternal":
                case "TransferToInternal":
                    isTransfer = true;
                    break;
                default:
                    isTransfer = false;
                    break;
            }
        }
        return isTransfer;
    }

    /**
     * These are the codes that getDisbursementLabel maps to the send-check label. Matching is
     * case-sensitive, and an empty code gives false.
     */
    public boolean isCheckType(String code) {
        boolean isCheck = false;
        if (!StringUtils.isEmpty(code)) {
            switch (code) {
                case "Check":
                case "PayByCheck":
                    isCheck = true;
                    break;
                default:
                    isCheck = false;
                    break;
            }
        }
        return isCheck;
    }

    /**
     * Parses a yyyy-MM-dd'T'HH:mm:ss timestamp, moves it by dayOffset days and formats it as "MMM
     * dd, yyyy". Null input or a null shifted date gives "".
     */
    public String formatDateOffset(String input, int dayOffset) {
        if (input != null) {
            Date raw = DateUtils2.parseDate(input, "yyyy-MM-dd'T'HH:mm:ss");
            Date date = DateUtils2.plusDays(raw, dayOffset);
            if (date != null) {
                return DateUtils2.formatDate(date, "MMM dd, yyyy");
            }
        }
        return "";
    }

    /**
     * Several codes share one label: RemainOnDeposit credits the CD, the two check codes share the
     * send-check label and the three transfer codes share the deposit-account label. Unknown codes
     * are returned as they are, and an empty code gives "".
     */
    public String getDisbursementLabel(String code) {
        String label = "";
        if (!StringUtils.isEmpty(code)) {
            switch (code) {
                case "RemainOnDeposit":
                    label = resources.getString(R.string.cd_disbursement_credit_to_cd);
                    break;
                case "Check":
                case "PayByCheck":
                    label = resources.getString(R.string.cd_disbursement_send_check);
                    break;
                case "OnlineTransfer":
                case "TransferToExternal":
                case "TransferToInternal":
                    label = resources.getString(R.string.cd_disbursement_deposit_account);
                    break;
                default:
                    label = code;
                    break;
            }
        }
        return label;

    }

    /**
     * Maps the five interest frequencies to labels. An unrecognized code is shown raw, and an
     * empty code gives "".
     */
    public String getFrequencyLabel(String code) {
        String label = "";
        if (!StringUtils.isEmpty(code)) {
            switch (code) {
                case "AtMaturity":
                    label = resources.getString(R.string.cd_frequency_at_maturity);
                    break;
                case "Monthly":
                    label = resources.getString(R.string.cd_frequency_monthly);
                    break;
                case "Quarterly":
                    label = resources.getString(R.string.cd_frequency_quarterly);
                    break;
                case "SemiAnnually":
                    label = resources.getString(R.string.cd_frequency_semi_annually);
                    break;
                case "Yearly":
                    label = resources.getString(R.string.cd_frequency_yearly);
                    break;
                default:
                    label = code;
                    break;
            }

        }
        return label;
    }

    public String formatAddress(Address2 address) {
        String formatted = "";
        if (address != null) {
            formatted = formatted + (StringUtils.isEmpty(address.getPostAddressId()) ? "" : address.getPostAddressId() + "\n");
            formatted = formatted + (StringUtils.isEmpty(address.getAddressLine1()) ? "" : address.getAddressLine1() + "\n");
            formatted = formatted + (StringUtils.isEmpty(address.getCity()) ? "" : address.getCity() + ", ");
            formatted = formatted + (StringUtils.isEmpty(address.getState()) ? "" : address.getState() + " ");
            formatted = formatted + (StringUtils.isEmpty(address.getZipCode()) ? "" : address.getZipCode());

        }

        return formatted;
    }

    /**
     * Turns the saved next-term instruction into a sentence for the user. The transfer account id
     * decides the wording: "-2" replaces the sentence with the unavailable-account message, and
     * any other target is described by getAccountDescription. "your" is added only for a real id.
     * For example, AddFundsToBalance with amount "-250.00" and id "123" gives "Add $250.00 from
     * your " followed by that account's display name. Null details or an empty instruction gives
     * "".
     */
    public String describeTransferOption(ArrayList<Account2> accounts, AccountTermDetails details) {
        String result = "";
        if (details != null && !StringUtils.isEmpty(details.getNextTermInstruction())) {
            String instructions = details.getNextTermInstruction();
            String accountId = details.getTransferAccountId();
            switch (instructions) {
                case "Rollover":
                    result = resources.getString(R.string.cd_transfer_option_rollover);
                    break;
                case "AddFundsToBalance":
                    // The "-2" check comes before any other wording, so no amount is shown for an
                    // unavailable account.
                    if (accountId.equalsIgnoreCase("-2")) {
                        result = getUnavailableMessage();
                    } else {
                        result = "Add " + formatCurrency(details.getTransferAmount()) + " from ";
                        if (isValidAccountId(accountId)) {
                            result += "your ";
                        }
                        result += getAccountDescription(accounts, accountId, details.getMaskedTransferAccountNumber(), details.getTransferAccountJointOwner());
                    }
                    break;
                case "WithdrawPartialBalance":

                    if (accountId.equalsIgnoreCase("-2")) {
                        result = getUnavailableMessage();
                    } else {
                        result = "Withdraw " + formatCurrency(details.getTransferAmount()) + " and ";
                        // For a withdrawal, "-1" is worded as a mailed check instead of a transfer
                        // target.
                        if (accountId.equalsIgnoreCase("-1")) {
                            result += "mail me a check";
                        } else {
                            result += "transfer to ";
                            if (isValidAccountId(accountId)) {
                                result += "your ";
                            }
                            result += getAccountDescription(accounts, accountId, details.getMaskedTransferAccountNumber(), details.getTransferAccountJointOwner());
                        }
                    }
                    break;
                // Same order of checks: unavailable account first, then mailed check, then a named
                // target.
                case "CloseAtMaturity":
                    if (accountId.equalsIgnoreCase("-2")) {
                        result = getUnavailableMessage();
                    } else if (accountId.equalsIgnoreCase("-1")) {
                        result = "Close this CD and " + "mail me a check";
                    } else {
                        result = "Close this CD and " + "transfer the balance to ";

                        if (isValidAccountId(accountId)) {
                            result += "your ";
                        }
                        result += getAccountDescription(accounts, accountId, details.getMaskedTransferAccountNumber(), details.getTransferAccountJointOwner());
                    }
                    break;
                // An unknown instruction reads as a rollover, the same fallback
                // getTransferOptionLabel uses.
                default:
                    result = resources.getString(R.string.cd_transfer_option_rollover);
                    break;
            }

        }

        return result;
    }

    /**
     * Fills the bank phone number from EnvironmentSettings into the localized unavailable-account
     * text.
     */
    private String getUnavailableMessage(){
      return  String.format(resources.getString(R.string.cd_error_external_account_not_available), EnvironmentSettings.getBankPhone());
    }

    /**
     * For a real id, returns the display name of the matching account in the list, or "" if none
     * matches. For "0" it names the joint owner's outside account when a joint owner is set;
     * otherwise it gives a bank label with the masked number, or "" when there is no masked
     * number. "-2" gives the unavailable message, and "-1" gives "".
     */
    public String getAccountDescription(ArrayList<Account2> accounts, String accountId, String maskedAccountNumber, String jointOwner) {
        String result = "";
        if (isValidAccountId(accountId)) {
            Account2 account = findAccountById(accounts, String.valueOf(accountId));
            result = getAccountLabel(account);
        } else {
            if (accountId.equalsIgnoreCase("0")) {
                if (!StringUtils.isEmpty(jointOwner)) {
                    result = jointOwner + "'s non-Acme account";
                } else {
                    result = StringUtils.isEmpty(maskedAccountNumber) ? "" : "Acme Bank " + maskedAccountNumber;
                }
            } else if (accountId.equalsIgnoreCase("-2")) {
                result = getUnavailableMessage();
            }

        }
        return result;
    }

    /**
     * Adds a leading "$" when none is present, then removes every hyphen, so amounts read
     * positive. For example, "-250.00" becomes "$-250.00" and then "$250.00". Null or empty input
     * gives "".
     */
    public String formatCurrency(String value) {
        String result = "";
        if (!StringUtils.isEmpty(value)) {
            if (!value.contains("$")) {
                value = "$" + value;
            }
            value = value.replaceAll("[-]", "");
            result = value;
        }
        return result;

    }

    /**
     * Uses the same timestamp pattern and display format as formatDateOffset, with no shift. It
     * gives "" when parseDate returns null.
     */
    public String formatTimestamp(String input) {
        String result = "";
        if (!StringUtils.isEmpty(input)) {
            Date date = DateUtils2.parseDate(input, "yyyy-MM-dd'T'HH:mm:ss");
            if (date != null) {
                result = DateUtils2.formatDate(date, "MMM dd, yyyy");
            }
        }
        return result;
    }

    /**
     * Returns the display name, or "" for a null account or a missing name, so callers can
     * concatenate without null checks.
     */
    public String getAccountLabel(Account2 account) {
        String label = "";
        if (account != null && !StringUtils.isEmpty(account.getDisplayName())) {
            label = account.getDisplayName();
        }
        return label;
    }

    /**
     * Returns the first account whose id matches, ignoring case. A null list or no match gives
     * null.
     */
    public Account2 findAccountById(ArrayList<Account2> accounts, String accountId) {
        Account2 result = null;
        if (accounts != null) {
            for (Account2 acc : accounts) {
                if (acc.getAccountId().equalsIgnoreCase(accountId)) {
                    result = acc;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns an account only when buildAccountGroups yields exactly one group holding exactly one
     * account that is not suspended. For example, one active internal deposit account and no
     * eligible external accounts returns that account. Add one eligible external account and there
     * are two groups, so the result is null.
     */
    public Account2 getSingleEligibleAccount(ArrayList<Account2> allAccounts, ArrayList<Account2> externalAccounts) {
        Account2 account = null;
        ArrayList<AccountListState> accountListState = buildAccountGroups(allAccounts, externalAccounts);
        if (accountListState != null) {
            if (accountListState.size() == 1) {
                AccountListState group = accountListState.get(0);
                if (group != null) {
                    List<Account2> accounts = group.getAccounts();
                    Account2 selected = null;
                    if (accounts != null && accounts.size() == 1) {
                        selected = accounts.get(0);

                        // A lone suspended account is not returned, so nothing is preselected.
                        if (!isSuspended(selected)) {
                            account = selected;
                        }

                    }

                }
            }
        }


        return account;

    }

    /**
     * Keeps eligible deposit accounts without any status check; buildAccountGroups applies it to
     * external accounts. A null list gives null, which buildAccountGroups treats as no group.
     */
    public ArrayList<Account2> filterEligibleDepositAccounts(ArrayList<Account2> accounts) {
        if (accounts != null) {
            ArrayList<Account2> filtered = new ArrayList<>();
            for (Account2 acc : accounts) {
                if (isEligibleAccount(acc) && isDepositAccountType(acc.getAccountType())) {
                    filtered.add(acc);
                }
            }
            return filtered;
        }
        return null;
    }

    /**
     * Stricter filter used for the user's own accounts: it also requires Active status.
     */
    public ArrayList<Account2> filterActiveEligibleDepositAccounts(ArrayList<Account2> accounts) {
        if (accounts != null) {
            ArrayList<Account2> filtered = new ArrayList<>();
            for (Account2 acc : accounts) {
                if (isActiveAccount(acc) && isEligibleAccount(acc) && isDepositAccountType(acc.getAccountType())) {
                    filtered.add(acc);
                }
            }
            return filtered;
        }
        return null;
    }

    /**
     * The internal group comes first, then the external group. A group is added only when it is
     * non-empty, so the result has zero to two entries and is never null.
     */
    public ArrayList<AccountListState> buildAccountGroups(ArrayList<Account2> allAccounts, ArrayList<Account2> externalAccounts) {
        ArrayList<AccountListState> groups = new ArrayList<>();
        ArrayList<Account2> internal = filterActiveEligibleDepositAccounts(allAccounts);
        if (internal != null && internal.size() > 0) {
            groups.add(new AccountListState(internal));
        }
        ArrayList<Account2> external = filterEligibleDepositAccounts(externalAccounts);
        if (external != null && external.size() > 0) {
            groups.add(new AccountListState(external));
        }
        return groups;
    }


    /**
     * Reads only the "DEFAULT" entry and turns each frequency option into a choice carrying its
     * code, label and default flag. The order follows HashMap iteration. A null map or a missing
     * DEFAULT key gives an empty list.
     */
    public ArrayList<AlertMessage> getAllDefaultOptions(HashMap<String, HashMap<String, FrequencyOption>> defaultTermInstructionOptions) {
        ArrayList<AlertMessage> items = new ArrayList<>();
        if(defaultTermInstructionOptions != null){
            if(defaultTermInstructionOptions.containsKey("DEFAULT")){
                HashMap<String, FrequencyOption> frequencyOptionHashMap = defaultTermInstructionOptions.get("DEFAULT");
                Collection<FrequencyOption> frequencyOptions = frequencyOptionHashMap.values();
                for(FrequencyOption option:frequencyOptions){
                    items.add(new AlertMessage(option.getFrequency(), getFrequencyLabel(option.getFrequency()),option.isDefaultFrequency()));
                }
            }
        }
        return items;

    }

    /**
     * Uses the account's own frequency options when the id is non-empty and has any. Otherwise it
     * falls back to the DEFAULT entry, so an account whose option map is empty also gets the
     * defaults.
     */
    public ArrayList<AlertMessage> getOptionsOrDefault(HashMap<String, HashMap<String, FrequencyOption>> options, String accountId) {
        if(StringUtils.isEmpty(accountId)){
            return getAllDefaultOptions(options);
        }

        ArrayList<AlertMessage> items = new ArrayList<>();
        if(options != null){
            if(options.containsKey(accountId)){
                HashMap<String, FrequencyOption> frequencyOptionHashMap = options.get(accountId);
                Collection<FrequencyOption> frequencyOptions = frequencyOptionHashMap.values();
                for(FrequencyOption option:frequencyOptions){
                    items.add(new AlertMessage(option.getFrequency(), getFrequencyLabel(option.getFrequency()),option.isDefaultFrequency()));
                }
            }
        }
        if(items.isEmpty()){
            return getAllDefaultOptions(options);
        }
        return items;

    }

    /**
     * Looks up the DEFAULT entry with the second argument as the frequency key and returns that
     * option's disbursement codes in array order. A missing map, key or entry, or an empty
     * argument, gives an empty list.
     */
    public ArrayList<String> getDefaultOptionNames(HashMap<String, HashMap<String, FrequencyOption>> all, String anyCd) {
        ArrayList<String> items = new ArrayList<>();
        if(all != null && !StringUtils.isEmpty(anyCd)){
            if(all.containsKey("DEFAULT")){
                HashMap<String, FrequencyOption> defaultOptions = all.get("DEFAULT");
                if(defaultOptions != null && defaultOptions.containsKey(anyCd)){
                    FrequencyOption option = defaultOptions.get(anyCd);
                    if(option != null){
                        String[] list = option.getInterestDisbursementOptions();
                        items.addAll(Arrays.asList(list));
                    }
                }
            }
        }
        return items;
    }

    /**
     * Collects the disbursement codes for the account and frequency. When the account has none, it
     * uses the DEFAULT entry for that frequency, then turns the codes into labeled choices.
     */
    public ArrayList<AlertMessage> getDisbursementOptions(HashMap<String, HashMap<String, FrequencyOption>> all, String accountId, String frequencyType) {
        ArrayList<String> names = new ArrayList<>();
        if(all != null && all.containsKey(accountId)){
            HashMap<String, FrequencyOption>  options = all.get(accountId);
            if(options != null && options.containsKey(frequencyType)){
                FrequencyOption option = options.get(frequencyType);
                if(option != null){
                    String[] list = option.getInterestDisbursementOptions();
                    names.addAll(Arrays.asList(list));
                }
            }
        }
        if(names.isEmpty()){
           names.addAll(getDefaultOptionNames(all, frequencyType));
        }

        // "RemainOnDeposit" is always listed first.
        LinkedHashMap<String, AlertMessage> ordered = new LinkedHashMap<>();
        for(String name:names){
            if(name.equalsIgnoreCase("RemainOnDeposit")){
                ordered.put(getDisbursementLabel(name),new AlertMessage(name, getDisbursementLabel(name)));
            }
        }
        for(String name:names){
            if(!name.equalsIgnoreCase("RemainOnDeposit")){
                ordered.put(getDisbursementLabel(name),new AlertMessage(name, getDisbursementLabel(name)));
            }
        }
        return new ArrayList<>(ordered.values());

    }

    /**
     * Returns the first disbursement choice, which is RemainOnDeposit whenever it is offered, or
     * null when there are no choices.
     */
    public AlertMessage getFirstOption(HashMap<String, HashMap<String, FrequencyOption>> all, String accountId, String frequencyType) {
        AlertMessage result = null;
        ArrayList<AlertMessage> items = getDisbursementOptions(all,accountId, frequencyType);
        if(items != null && items.size() > 0){
            result = items.get(0);
        }
        return result;
    }

}
