/*
 * Wraps one investment account from a Login2 response and answers eligibility questions about it.
 * The Login2.Account2 constructor copies the response fields and trims strings. It maps nulls to
 * empty strings or to each enum's disabled or UNKNOWN value, and reads flag numbers as
 * 1-means-true. Positions, balance snapshot, description, nickname and account type are filled in
 * later through setters. Closed status is not stored: each call looks it up in the AccountsManager
 * singleton. Trading, special-type, funding and product checks work on the stored status and code
 * strings.
 */
package app.invest.account;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.DayTraderStatus;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InvestProductType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.MarginStatus;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.OptionsTradingLevel;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.TradingEnablement;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import app.invest.model.Login2;
import app.invest.model2.HoldingSnapshot;
import app.invest.transfer.TransferDirection;
import evlaro.positions.Position;

import java.io.Serializable;
import java.util.List;

public class InvestmentAccountInfo implements Serializable {

    public InvestmentAccountInfo() {
    }

    private String accountNumber;
    private String description;
    private String displayName;
    private String nickname;
    private List<Position> positions;
    private HoldingSnapshot balanceInfo;
    private Login2.CommissionCredit balance;
    private TradingEnablement tradingStatus;
    private MarginStatus marginType;
    private DayTraderStatus dayTraderType;
    private InvestAccountType accountType;
    private OptionsTradingLevel optionsTradingLevel;
    private InvestProductType productType;
    private boolean dayTrader;
    private boolean ira;
    private boolean restricted;
    private String accountTypeCode;
    private String productCode;
    private String subTypeCode;

    /**
     * Private so callers go through isTradingEnabled, which also takes the restricted flag into
     * account.
     */
    private TradingEnablement getTradingStatus() {
        return this.tradingStatus;
    }

    public boolean isIra() {
        return this.ira;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public void setBalanceInfo(HoldingSnapshot balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAccountType(InvestAccountType accountType) {
        this.accountType = accountType;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getAccountNumber() {
        return this.accountNumber;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Login2.CommissionCredit getBalance() {
        return this.balance;
    }

    public HoldingSnapshot getBalanceInfo() {
        return this.balanceInfo;
    }

    public DayTraderStatus getDayTraderType() {
        return this.dayTraderType;
    }

    public List<Position> getPositions() {
        return this.positions;
    }

    public MarginStatus getMarginType() {
        return this.marginType;
    }

    public String getAccountTypeCode() {
        return this.accountTypeCode;
    }

    public OptionsTradingLevel getOptionsTradingLevel() {
        return this.optionsTradingLevel;
    }

    public InvestProductType getProductType() {
        return this.productType;
    }

    public String getDescription() {
        return this.description;
    }

    public InvestAccountType getAccountType() {
        return this.accountType;
    }

    /**
     * False both when positions were never set and when the list is empty.
     */
    public boolean hasPositions() {
        return this.positions != null && !this.positions.isEmpty();
    }

    /**
     * Compares this number with each invest account's getAccountNumberPvtEncrypt, ignoring case,
     * and returns the first match's closed flag. Returns false when the number is null, when there
     * is no AccountsManager instance, or when nothing matches, so an account the manager does not
     * know counts as open. The answer can change between calls as the manager's list changes.
     */
    public boolean isClosed() {
        if (this.accountNumber == null || AccountsManager.getInstance() == null) {
            return false;
        }
        for (InvestAccount iAccount : AccountsManager.getInstance().getInvestAccounts()) {
            if (iAccount != null && this.accountNumber.equalsIgnoreCase(iAccount.getAccountNumberPvtEncrypt())) {
                return iAccount.isClosed();
            }
        }
        return false;
    }

    /** An account is active while it is not closed. */
    public boolean isActive() {
        return !isClosed();
    }

    /**
     * True only for the exact codes "08" and "58"; null or any other code gives false.
     */
    public boolean isSpecialAccountType() {
        if (this.accountTypeCode == null || (!this.accountTypeCode.equals("08") && !this.accountTypeCode.equals("58"))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The Login2 constructor sets this to a trimmed name or ""; the no-argument constructor
        // leaves it null.
        return this.displayName;
    }

    public boolean isDayTrader() {
        return this.dayTrader;
    }

    /**
     * Needs both the EnabledForTrading status and an unrestricted account; a response without a
     * status defaults to NotEnabledForTrading and so gives false.
     */
    public boolean isTradingEnabled() {
        if (getTradingStatus() == TradingEnablement.EnabledForTrading && !isRestricted()) {
            return true;
        }
        return false;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Each string is trimmed, with null mapped to "", so a number " 1234 " is stored as "1234".
     * Later comparisons in isSpecialAccountType, isFundingEligible and the AccountGroup lookups
     * therefore see no padding.
     */
    public InvestmentAccountInfo(Login2.Account2 account) {
        this.displayName = account.getName() == null ? "" : account.getName().trim();
        this.accountNumber = account.getNumber() == null ? "" : account.getNumber().trim();
        this.tradingStatus = account.getStatus() == null ? TradingEnablement.NotEnabledForTrading : account.getStatus();
        this.marginType = account.getMarginStanding() == null ? MarginStatus.NoMarginEnabled : account.getMarginStanding();
        this.dayTraderType = account.getDayTrader() == null ? DayTraderStatus.NotADayTrader : account.getDayTrader();
        this.accountTypeCode = account.getNatureCode() == null ? "" : account.getNatureCode().trim();
        this.optionsTradingLevel = account.getOptionLevel() == null ? OptionsTradingLevel.NoOptionsTradingAllowed : account.getOptionLevel();
        this.productType = account.getProductType() == null ? InvestProductType.UNKNOWN : account.getProductType();
        this.dayTrader = account.isIRA().intValue() == 1;
        this.ira = account.isIRA().intValue() == 1;
        // Taken from the shared flag; a value of 1 blocks trading in isTradingEnabled, which puts
        // the account among the non-tradable ones when AccountGroup sorts.
        this.restricted = account.isShared().intValue() == 1;
        this.productCode = account.getRepCode() == null ? "" : account.getRepCode().trim();
        this.subTypeCode = account.getRestrictionCode() == null ? "" : account.getRestrictionCode().trim();
        // Stored by reference, with no null default unlike the other fields.
        this.balance = account.getBalance();
    }

    /**
     * Checks two allow-lists of type codes: the deposit list when direction.isDeposit(), and the
     * withdraw list only if that did not match and direction.isWithdraw(). Numeric codes compare
     * exactly and letter codes ignore case. "08" and "58" appear only for withdrawals, and "B1",
     * "I3", "I5" only for deposits. So code "08" gives false for a deposit and true for a
     * withdrawal. A null code gives false.
     */
    public boolean isFundingEligible(TransferDirection direction) {
        boolean isFundingSupported = false;
        if (this.accountTypeCode == null) {
            return false;
        }
        if (direction.isDeposit()) {
            if (this.accountTypeCode.equals("09") || this.accountTypeCode.equals("10") || this.accountTypeCode.equals("11") || this.accountTypeCode.equals("12") || this.accountTypeCode.equals("13") || this.accountTypeCode.equals("14") || this.accountTypeCode.equals("15") || this.accountTypeCode.equals("16") || this.accountTypeCode.equals("18") || this.accountTypeCode.equals("25") || this.accountTypeCode.equals("35") || this.accountTypeCode.equals("42") || this.accountTypeCode.equals("70") || this.accountTypeCode.equals("71") || this.accountTypeCode.equals("72") || this.accountTypeCode.equals("73") || this.accountTypeCode.equals("74") || this.accountTypeCode.equals("75") || this.accountTypeCode.equals("77") || this.accountTypeCode.equals("91") || this.accountTypeCode.equals("98") || this.accountTypeCode.equalsIgnoreCase("B1") || this.accountTypeCode.equalsIgnoreCase("BP") || this.accountTypeCode.equalsIgnoreCase("F1") || this.accountTypeCode.equalsIgnoreCase("I3") || this.accountTypeCode.equalsIgnoreCase("I5") || this.accountTypeCode.equalsIgnoreCase("P1") || this.accountTypeCode.equalsIgnoreCase("P2") || this.accountTypeCode.equalsIgnoreCase("P3") || this.accountTypeCode.equalsIgnoreCase("P4") || this.accountTypeCode.equalsIgnoreCase("RG") || this.accountTypeCode.equalsIgnoreCase("RK")) {
                isFundingSupported = true;
            }
        }
        if (!isFundingSupported && direction.isWithdraw()) {
            if (this.accountTypeCode.equals("08") || this.accountTypeCode.equals("09") || this.accountTypeCode.equals("10") || this.accountTypeCode.equals("11") || this.accountTypeCode.equals("12") || this.accountTypeCode.equals("13") || this.accountTypeCode.equals("14") || this.accountTypeCode.equals("15") || this.accountTypeCode.equals("16") || this.accountTypeCode.equals("18") || this.accountTypeCode.equals("25") || this.accountTypeCode.equals("35") || this.accountTypeCode.equals("42") || this.accountTypeCode.equals("58") || this.accountTypeCode.equals("70") || this.accountTypeCode.equals("71") || this.accountTypeCode.equals("72") || this.accountTypeCode.equals("73") || this.accountTypeCode.equals("74") || this.accountTypeCode.equals("75") || this.accountTypeCode.equals("77") || this.accountTypeCode.equals("91") || this.accountTypeCode.equals("98") || this.accountTypeCode.equalsIgnoreCase("BP") || this.accountTypeCode.equalsIgnoreCase("F1") || this.accountTypeCode.equalsIgnoreCase("P1") || this.accountTypeCode.equalsIgnoreCase("P2") || this.accountTypeCode.equalsIgnoreCase("P3") || this.accountTypeCode.equalsIgnoreCase("P4") || this.accountTypeCode.equalsIgnoreCase("RG") || this.accountTypeCode.equalsIgnoreCase("RK")) {
                isFundingSupported = true;
            }
        }
        return isFundingSupported;
    }

    /**
     * True at once when the product code is A04, A06, A07 or A11, ignoring case. Otherwise the
     * sub-type code decides and must be one of A, C, G, H, J, L, M, S, W, X, Y or Z, ignoring
     * case. Example: product "B01" with sub-type "c" gives true, while the empty codes from a
     * response without them give false.
     */
    public boolean isSupportedProduct() {
        if (this.productCode == null || !(this.productCode.equalsIgnoreCase("A04") || this.productCode.equalsIgnoreCase("A06") || this.productCode.equalsIgnoreCase("A07") || this.productCode.equalsIgnoreCase("A11"))) {
            return this.subTypeCode != null && (this.subTypeCode.equalsIgnoreCase("A") || this.subTypeCode.equalsIgnoreCase("C") || this.subTypeCode.equalsIgnoreCase("G") || this.subTypeCode.equalsIgnoreCase("H") || this.subTypeCode.equalsIgnoreCase("J") || this.subTypeCode.equalsIgnoreCase("L") || this.subTypeCode.equalsIgnoreCase("M") || this.subTypeCode.equalsIgnoreCase("S") || this.subTypeCode.equalsIgnoreCase("W") || this.subTypeCode.equalsIgnoreCase("X") || this.subTypeCode.equalsIgnoreCase("Y") || this.subTypeCode.equalsIgnoreCase("Z"));
        }
        return true;
    }
}
