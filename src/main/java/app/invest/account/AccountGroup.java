/*
 * Holds one investment login's session state: user name, code, access token, shared user id,
 * description, the account list and the selected account, plus transfer and funding status that
 * callers set later. The Login2 constructor copies the response and defaults a missing token and
 * description to empty strings. It builds the account list through sortAccounts, which wraps each
 * entry in InvestmentAccountInfo. The first account becomes the selection when a list is set, or
 * lazily on first read. selectAccount can later move the selection by account number.
 */
package app.invest.account;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.QuoteSource;

import app.invest.model.Login2;
import analytics.Analytics;
import funding.FundingData;

import java.util.ArrayList;
import java.util.List;

public class AccountGroup {

  private String name;

  private Analytics summary;

  private List<InvestmentAccountInfo> accounts = new ArrayList<>();

  private String code;

  private String accessToken = "";

  private String sharedUserId;

  private String description = "";

  private InvestmentAccountInfo selectedAccount;

  private int accountCount;

  /** The invest session's pending transfer status; marked approved after an inbound transfer succeeds. */
  private TransferStatus transferStatus;

  /** The managed account's funding status, as last loaded for the unfunded-account screens. */
  private FundingData fundingDetails;

  public static class TransferStatus {
    public boolean approved;
  }

  public AccountGroup() {}

  /**
   * Puts accounts into three buckets, keeping input order within each, then joins them as
   * tradable, non-tradable, closed. Closed is tested first, so a closed account goes last even if
   * trading is enabled. Example: [closed A, non-tradable B, tradable C] becomes [C, B, A]. Null or
   * empty input gives an empty list.
   */
  private List<InvestmentAccountInfo> sortAccounts(List<Login2.Account2> accounts) {
    List<app.invest.account.InvestmentAccountInfo> tradableAccounts = new ArrayList<>();
    List<InvestmentAccountInfo> nonTradableAccounts = new ArrayList<>();
    List<InvestmentAccountInfo> closedAccounts = new ArrayList<>();
    if (accounts != null && !accounts.isEmpty()) {
      for (Login2.Account2 accountSummary : accounts) {
        app.invest.account.InvestmentAccountInfo account = new app.invest.account.InvestmentAccountInfo(accountSummary);
        if (account.isClosed()) {
          closedAccounts.add(account);
        } else if (account.isTradingEnabled()) {
          tradableAccounts.add(account);
        } else {
          nonTradableAccounts.add(account);
        }
      }
    }
    tradableAccounts.addAll(nonTradableAccounts);
    tradableAccounts.addAll(closedAccounts);
    return tradableAccounts;
  }

  private void applyQuoteDelay(QuoteSource quoteBucket) {
  }

  /**
   * Accounts are built only when the response reports a positive count; a null or zero count
   * leaves the empty default list and no selection, whatever getAccounts returns.
   */
  public AccountGroup(Login2 loginResponse) {
    this.name = loginResponse.getName();
    this.code = loginResponse.getMId();
    if (loginResponse.getNumberOfAccounts() != null) {
      this.accountCount = loginResponse.getNumberOfAccounts();
    }
    if (accountCount > 0) {
      setAccounts(sortAccounts(loginResponse.getAccounts()));
    }
    if (loginResponse.getJwtToken() != null)  {
      setAccessToken(loginResponse.getJwtToken());
    }
    this.sharedUserId = loginResponse.getSharedUserId();
    String responseDescription = loginResponse.getDescription();
    if (responseDescription != null)  {
      this.description = responseDescription;
    }
    applyQuoteDelay((loginResponse.getQuoteBucket() == null ? QuoteSource.DELAYED: loginResponse.getQuoteBucket()));
  }

  /**
   * Returns the first account whose number or display name equals the argument, ignoring case, or
   * null if none does; because the list is in sorted order, a tradable match beats a later one.
   */
  public InvestmentAccountInfo findAccount(String str) {
    for (InvestmentAccountInfo invAcctInfo : accounts) {
      if (invAcctInfo.getAccountNumber().equalsIgnoreCase(str) || invAcctInfo.getDisplayName().equalsIgnoreCase(str)) {
        return invAcctInfo;
      }
    }
    return null;
  }

  public List<InvestmentAccountInfo> getAccounts() {
    return this.accounts;
  }

  public String getName() {
    return this.name;
  }

  /**
   * Falls back lazily to the first account, which after sortAccounts is a tradable one if any
   * exists; stays null while the list is empty.
   */
  public InvestmentAccountInfo getSelectedAccount() {
    if (this.selectedAccount == null && this.accounts != null && !this.accounts.isEmpty()) {
      this.selectedAccount = this.accounts.get(0);
    }
    return this.selectedAccount;
  }

  public Analytics getSummary() {
    return this.summary;
  }

  public String getAccessToken() {
    return this.accessToken;
  }

  /** The invest session's shared user id (the SharedUserID cookie of the market-data calls). */
  public TransferStatus getTransferStatus() {
    // Null until setTransferStatus is called; the returned object is shared, so setting approved
    // on it changes this group's state.
    return this.transferStatus;
  }

  public void setTransferStatus(TransferStatus transferStatus) {
    this.transferStatus = transferStatus;
  }

  public FundingData getFundingDetails() {
    return this.fundingDetails;
  }

  public void setFundingDetails(FundingData fundingDetails) {
    this.fundingDetails = fundingDetails;
  }

  public String getSharedUserId() {
    return this.sharedUserId;
  }

  public void setSharedUserId(String sharedUserId) {
    this.sharedUserId = sharedUserId;
  }

  public String getCode() {
    return this.code;
  }

  public String getDescription() {
    return this.description;
  }

  /**
   * Keeps the given list itself as the value of getAccounts; an empty list leaves the previous
   * selection in place.
   */
  public void setAccounts(List<InvestmentAccountInfo> accounts) {
    this.accounts = accounts;
    if (!accounts.isEmpty()) {
      this.selectedAccount = accounts.get(0);
    }
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Matches by account number only, ignoring case; the loop does not stop at a match, so the last
   * match in list order wins, and no match keeps the current selection.
   */
  public void selectAccount(String str) {
    if (this.accounts != null && this.accounts.size() > 0) {
      for (InvestmentAccountInfo info : this.accounts) {
        if (info.getAccountNumber().equalsIgnoreCase(str)) {
          this.selectedAccount = info;
        }
      }
    }
  }

  public void setSelectedAccount(InvestmentAccountInfo invAcctInfo) {
    this.selectedAccount = invAcctInfo;
  }

  public void setSummary(Analytics invBuySellProg) {
    this.summary = invBuySellProg;
  }

  public void setAccessToken(String str) {
    this.accessToken = str;
  }

  public void setDescription(String str) {
    this.description = str;
  }

}
