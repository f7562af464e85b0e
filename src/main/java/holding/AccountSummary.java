package holding;

import app.account2.AccountType2;
import app.util3.AccountMasker;

import java.io.Serializable;

/**
 * A linked bank account of an invest transfer: a row of the linked-accounts list
 * (LinkedBankAccountsAdapter) and the account chosen for the transfer (TransferSelection.schedule).
 */
public class AccountSummary implements Serializable {
    /** Bank name shown as the chosen account's title. */
    public String title;
    /** Second line shown when no balance is known (e.g. the account's status). */
    public String detail;
    /** Account number of the linked account; empty when the bank hides it. */
    public String number;
    /** Account name shown in the list row. */
    public String name;
    /** Text shown in place of the balance when none is known. */
    public String statusText;

    private String balance;
    private String subtitle;
    private boolean recurring;
    private boolean internal;
    private int barColor;
    /** Checking or savings: the bank sub-type sent with the transfer. */
    private AccountType2 accountType;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /** The masked account number appended to the title ("" when no number is known). */
    public String getSubtitle() {
        return subtitle != null ? subtitle : getMaskedNumber();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getMaskedNumber() {
        return number == null || number.isEmpty() ? "" : AccountMasker.maskDefault(number);
    }

    /** Whether transfers with this account may repeat. */
    public boolean isRecurring() {
        return recurring;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    /** Whether the account is held at this bank (its transfers follow the bank's calendar). */
    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    /** Color resource of the row's account-type bar. */
    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public AccountType2 getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType2 accountType) {
        this.accountType = accountType;
    }
}
