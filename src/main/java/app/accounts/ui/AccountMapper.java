/*
 * Turns Account2 domain objects into AccountItem rows for the account list. Each resolve method
 * checks whether the linked account is a CheckingAccountDetail and, if so, reads only the first
 * OtsAccount in its list. resolveType sorts the account into set up, edit, joint owner or no
 * checking account. toItem builds one item from these parts, and toItems keeps only the items
 * whose type is not 9.
 */
package app.accounts.ui;

import app.bank.data.CheckingAccountDetail;
import app.bank.data.OtsAccount;
import app.util3.AccountMasker;
import app.util3.CurrencyFormatter;
import app.account.support.StringUtils;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.ArrayList;
import java.util.List;

public class AccountMapper {

  private String resolveName(Account2 item) {
    if (item == null) return "";
    return item.getAccountNickname();
  }

  private String resolveTitle(Account2 item) {
    if (item == null) return "";
    // Joins the prefix and suffix with one space; with %s, a null part prints as the text null.
    return String.format("%s %s", item.getLabelPrefix(), item.getLabelSuffix());
  }

  private String resolveAvailableBalance(Account2 item) {
    if (item == null) return "";
    // Stays "0" when the linked account is not checking or has no OTS accounts, so the formatter
    // still gets a number.
    String availableBalance = "0";
    if (item.getLinkedAccount() instanceof CheckingAccountDetail) {
      CheckingAccountDetail checking = (CheckingAccountDetail) item.getLinkedAccount();
      List<OtsAccount> accounts = checking.getOtsAccounts();
      if (accounts != null && accounts.size() > 0) {
        OtsAccount otsAccount = accounts.get(0);
        availableBalance = otsAccount.getAvailableBalance();
      }
    }
    return CurrencyFormatter.formatStringDollars(availableBalance);
  }

  private String resolveOverdraftName(Account2 item) {
    String overdraftName = "";
    if (item == null) return overdraftName;
    if (item.getLinkedAccount() instanceof CheckingAccountDetail) {
      CheckingAccountDetail checking = (CheckingAccountDetail) item.getLinkedAccount();
      List<OtsAccount> accounts = checking.getOtsAccounts();
      if (accounts != null && accounts.size() > 0) {
        OtsAccount otsAccount = accounts.get(0);
        overdraftName = otsAccount.getAccountName();
      }
    }
    return overdraftName;
  }

  private String resolveOverdraftBalance(Account2 item) {
    String overdraftBalance = "";
    if (item == null) return overdraftBalance;
    if (item.getLinkedAccount() instanceof CheckingAccountDetail) {
      CheckingAccountDetail checking = (CheckingAccountDetail) item.getLinkedAccount();
      List<OtsAccount> accounts = checking.getOtsAccounts();
      if (accounts != null && accounts.size() > 0) {
        OtsAccount otsAccount = accounts.get(0);
        String maskedRoutingNumber = AccountMasker.maskDefault(otsAccount.getRoutingNumber());
        // Holds the first OTS account's label and its routing number, masked by
        // AccountMasker.maskDefault, joined with a space.
        overdraftBalance =
            String.format("%s %s", otsAccount.getAccountLabel(), maskedRoutingNumber);
      }
    }
    return overdraftBalance;
  }

  // 0 = set up, 1 = edit, 2 = joint owner, 9 = no checking account
  private int resolveType(Account2 item) {
    // Worked cases: a null account, or a linked account that is not checking, gives 9; checking
    // with a null or empty OTS list gives 0; a first OTS account with both id and routing number
    // empty gives 2; if either one is present, for example an empty id with a routing number set,
    // the && fails and the result is 1.
    int type = 9;
    if (item == null) return type;
    if (item.getLinkedAccount() instanceof CheckingAccountDetail) {
      CheckingAccountDetail checking = (CheckingAccountDetail) item.getLinkedAccount();
      List<OtsAccount> accounts = checking.getOtsAccounts();

      if (accounts != null && accounts.size() > 0) {
        OtsAccount otsAccount = accounts.get(0);
        type =
            StringUtils.isEmpty(otsAccount.getAccountId())
                && StringUtils.isEmpty(otsAccount.getRoutingNumber())
                ? 2
                : 1;
      } else {
        type = 0;
      }
    }
    return type;
  }

  public AccountItem toItem(Account2 account) {
    // A null account yields null, which toItems drops.
    if (account == null) return null;
    String title = resolveTitle(account);
    String availableBalance = resolveAvailableBalance(account);
    String overdraftBalance = resolveOverdraftBalance(account);
    int type = resolveType(account);
    return new AccountItem.Builder().setType(type)
        .setName(resolveName(account))
        .setTitle(title)
        .setAvailableBalance(availableBalance)
        .setOverdraftName(resolveOverdraftName(account))
        .setOverdraftBalance(overdraftBalance)
        .build();
  }

  public List<AccountItem> toItems(List<Account2> items) {
    List<AccountItem> tmp = new ArrayList<>();
    if (items != null) {
      for (Account2 item : items) {
        AccountItem ots = toItem(item);
        // Null entries in the input become null here and are skipped; resolveType runs a second
        // time to drop accounts with no checking link, and the input order is kept.
        if (ots != null && resolveType(item) != 9) {
          tmp.add(ots);
        }
      }
    }
    return tmp;
  }
}
