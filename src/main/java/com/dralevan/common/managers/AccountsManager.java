/*
 * Keeps a banking session's account lists, transaction history and check-hold reasons, filled by
 * synchronous calls on the current connection. Each request method wraps the JSON reply in an
 * APIResponse, changes state only when it carries no error, then reports to the single listener if
 * one is set. A summary reply triggers one more detail request per account, placing each account
 * in allAccounts and in either the internal or external list; only internal accounts feed the
 * typed detail lists. History methods keep calling themselves with "next" until the last page
 * arrives and report only once. Hold reasons are cached in two maps keyed by hold code.
 */
package com.dralevan.common.managers;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.Account;
import com.dralevan.common.objects.AccountDetail;
import com.dralevan.common.objects.CDAccountDetail;
import com.dralevan.common.objects.CMGAccountDetail;
import com.dralevan.common.objects.CheckHoldReason;
import com.dralevan.common.objects.CheckingAccountDetail;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.SavingsAccountDetail;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.objects.TransactionImages;
import com.dralevan.common.objects.pop.CashEdgeAPIResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class AccountsManager extends BaseManager {
  /**
   * Every request method checks this for null before calling it, so requests made with no listener
   * still update the lists.
   */
  private AccountsManagerListener accountListener;

  /**
   * Each add method puts an account here and in exactly one of externalAccounts or
   * internalAccounts, chosen by isExternal.
   */
  private ArrayList<Account> allAccounts = new ArrayList<Account>();
  private ArrayList<Account> externalAccounts = new ArrayList<Account>();
  private ArrayList<Account> internalAccounts = new ArrayList<Account>();
  /**
   * The typed lists hold detail objects for internal accounts only; clearTypedAccountLists is
   * their only bulk reset.
   */
  private ArrayList<SavingsAccountDetail> savingsAccounts = new ArrayList<SavingsAccountDetail>();
  private ArrayList<CheckingAccountDetail> checkingAccounts = new ArrayList<CheckingAccountDetail>();
  private ArrayList<CMGAccountDetail> cmgAccounts = new ArrayList<CMGAccountDetail>();
  private ArrayList<CDAccountDetail> cdAccounts = new ArrayList<CDAccountDetail>();

  /**
   * A value of -1 means not yet counted; getNumberOfPopEligibleAccounts fills it on first call and
   * then returns the cached count.
   */
  private int numberOfPopEligibleAccounts = -1;
  private String popPendingPaymentCount;

  /**
   * Both maps are keyed by hold code and filled by retrieveCheckHoldReasonCMSContentSynchronous.
   */
  private Map<String, CheckHoldReason> mDiscretionaryHoldMap = new HashMap<String, CheckHoldReason>();
  private Map<String, CheckHoldReason> mSystemicHoldMap = new HashMap<String, CheckHoldReason>();

  /**
   * Starts true, and in this class only its setter changes it.
   */
  private boolean pendingPaymentCountDirty = true;

  /**
   * Callbacks run on the caller's thread, inside the request method, after the manager's lists
   * have been updated.
   */
  public static interface AccountsManagerListener {
    public void receivedAllAccountsSummary(APIResponse response);
    public void receivedInternalAccountsSummary(APIResponse response);
    public void receivedExternalAccountsSummary(APIResponse response);
    public void receivedPendingTransactionHistory(APIResponse response, Account account);
    public void receivedPostedTransactionHistory(APIResponse response, Account account);
    public void receivedTransactionSearchResults(APIResponse response, Account account);
    public void receivedTransactionDetail(APIResponse response, TransactionDetail detail);
    public void receivedSearchTransactionDetail(APIResponse response, TransactionDetail detail);
    public void updatePopReceiveCount(String pendingPaymentCount);
    public void receivedTransactionCheckImages(APIResponse response, TransactionImages images);
    public void receivedTransactionSearchCheckImages(APIResponse response, TransactionImages images);
  }

  public AccountsManager(BankingConnection connection) {
    super(connection);
    pendingPaymentCountDirty = true;
  }

  public void retrieveAllAccountsSummary() {
    // Cleared before the request, so a failed call leaves every list empty rather than stale. The
    // typed detail lists are cleared as well.
    clearAccounts();
    clearTypedAccountLists();
    // Besides this request, populateAccountLists makes one detail request per account, so N
    // accounts cost N+1 calls.
    NullCheckingJSONObject response = getCurrentConnection().retrieveAllAccountsSummary();
    APIResponse toReturn = new APIResponse(response);
    if (toReturn.getError() == null) {
      JSONArray accountList = (JSONArray)response.get("accountsList");
      populateAccountLists(accountList);
    }
    
    if (accountListener != null) {
      accountListener.receivedAllAccountsSummary(toReturn);
    }
  }

  public void retrieveInternalAccountsSummary() {
    NullCheckingJSONObject response = getCurrentConnection().retrieveInternalAccountsSummary();
    APIResponse toReturn = new APIResponse(response);
    if (toReturn.getError() == null) {
      // The internal accounts are dropped only on success, so a failed call keeps the previous
      // internal and typed lists.
      resetAccountsToExternalOnly();
      // The typed lists are cleared as well, because they hold only internal account details.
      clearTypedAccountLists();
      JSONArray accountList = (JSONArray)response.get("accountsList");
      populateAccountLists(accountList);
    }
    
    if (accountListener != null) {
      accountListener.receivedInternalAccountsSummary(toReturn);
    }
  }

  public void retrieveExternalAccountsSummary() {
    // Removed from both lists before the request, so a failed call leaves no external accounts. On
    // success, the list is repopulated.
    resetAccountsToInternalOnly();
    NullCheckingJSONObject response = getCurrentConnection().retrieveExternalAccountsSummary();
    APIResponse toReturn = new APIResponse(response);
    if (toReturn.getError() == null) {
      // Repeated after the request, so the list is empty right before it is repopulated.
      resetAccountsToInternalOnly();
      JSONArray accountList = (JSONArray)response.get("accountsList");
      populateAccountLists(accountList);
    }
    
    if (accountListener != null) {
      accountListener.receivedExternalAccountsSummary(toReturn);
    }
  }

  /**
   * Each entry is copied into a NullCheckingJSONObject through its string form. An entry that
   * fails to parse, or whose detail request throws, is printed and skipped, and the loop moves on
   * to the next one.
   */
  private void populateAccountLists(JSONArray accountsFromResponse) {
    //populating the allAccounts list
    int length = accountsFromResponse.length();
    for (int i = 0; i < length; i++) {
      try {
        NullCheckingJSONObject object = new NullCheckingJSONObject(accountsFromResponse.getJSONObject(i).toString());
        String type = object.getString("accType");
        String index = object.getString("accIndex");
        addAccountToProperList(object, type, index);
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Types are matched ignoring case, so "DDA" and "dda" both go to addCheckingAccount. An unknown
   * type adds nothing to any list.
   */
  private void addAccountToProperList(NullCheckingJSONObject object, String type, String index)
      throws Exception {
    if (type.equalsIgnoreCase("sda")
        || type.equalsIgnoreCase("mma")) {
      addSavingsAccount(object, type, index);
    } else if (type.equalsIgnoreCase("dda")
        || type.equalsIgnoreCase("mmca")) {
      addCheckingAccount(object, type, index);
    } else if (type.equalsIgnoreCase("cmg")) {
      addCMGAccount(object, type, index);
    } else if (type.equalsIgnoreCase("cda")) {
      addCDAccount(object, type, index);
    }
  }

  private void addCDAccount(NullCheckingJSONObject object, String type, String index) throws Exception {
    // The detail is fetched through the AppManager singleton's connection, not through
    // getCurrentConnection.
    NullCheckingJSONObject accountDetails = AppManager.getInstance().getConnection()
        .retrieveCDAccount(index, type);
    AccountDetail genericAccount = new CDAccountDetail(accountDetails);
    Account newAccount = new Account(object, genericAccount);
    allAccounts.add(newAccount);
    if (newAccount.isExternal()) {
      externalAccounts.add(newAccount);
    } else {
      internalAccounts.add(newAccount);
      // The cast holds because genericAccount was built as a CDAccountDetail two lines above.
      cdAccounts.add((CDAccountDetail)genericAccount);
    }
  }

  private void addCMGAccount(NullCheckingJSONObject object, String type, String index) throws Exception {
    NullCheckingJSONObject accountDetails = AppManager.getInstance().getConnection()
        .retrieveCMGAccount(index, type);
    AccountDetail genericAccount = new CMGAccountDetail(accountDetails);
    Account newAccount = new Account(object, genericAccount);
    allAccounts.add(newAccount);
    if (newAccount.isExternal()) {
      externalAccounts.add(newAccount);
    } else {
      internalAccounts.add(newAccount);
      cmgAccounts.add((CMGAccountDetail)genericAccount);
    }
  }

  private void addCheckingAccount(NullCheckingJSONObject object, String type, String index)
      throws Exception {
    NullCheckingJSONObject accountDetails = AppManager.getInstance().getConnection()
        .retrieveCheckingAccount(index, type);
    AccountDetail genericAccount = new CheckingAccountDetail(accountDetails);
    Account newAccount = new Account(object, genericAccount);
    allAccounts.add(newAccount);
    if (newAccount.isExternal()) {
      externalAccounts.add(newAccount);
    } else {
      internalAccounts.add(newAccount);
      checkingAccounts.add((CheckingAccountDetail)genericAccount);
    }
  }

  private void addSavingsAccount(NullCheckingJSONObject object, String type, String index) throws Exception {
    NullCheckingJSONObject accountDetails = AppManager.getInstance().getConnection()
        .retrieveSavingsAccount(index, type);
    AccountDetail genericAccount = new SavingsAccountDetail(accountDetails);
    Account newAccount = new Account(object, genericAccount);
    allAccounts.add(newAccount);
    if (newAccount.isExternal()) {
      externalAccounts.add(newAccount);
    } else {
      internalAccounts.add(newAccount);
      savingsAccounts.add((SavingsAccountDetail)genericAccount);
    }
  }

  /**
   * Chooses which list to search by the account's own isExternal flag.
   */
  public void collectAccountDetails(Account account, AccountDetail detail) {
    if (account.isExternal()) {
      updateExternalAccountsDetail(account, detail);
    } else {
      updateInternalAccountsDetail(account, detail);
    }
  }

  /**
   * Account numbers are compared ignoring case. When a match is found, the detail is set on the
   * account passed in; when none is found, nothing changes.
   */
  private void updateExternalAccountsDetail(Account account, AccountDetail detail) {
    for (int i = 0; i < externalAccounts.size(); i++) {
      Account currentAccount = externalAccounts.get(i);
      if (account.getAccountNumber().equalsIgnoreCase(currentAccount.getAccountNumber())) {
        account.setDetail(detail);
      }
    }
  }

  private void updateInternalAccountsDetail(Account account, AccountDetail detail) {
    for (int i = 0; i < internalAccounts.size(); i++) {
      Account currentAccount = internalAccounts.get(i);
      if (account.getAccountNumber().equalsIgnoreCase(currentAccount.getAccountNumber())) {
        account.setDetail(detail);
      }
    }
  }

  /**
   * A null action marks a first request, which clears the pending and combined transactions first.
   * Later pages are fetched with "next" and null page size and date. Example: if page 1 reports 3
   * pages, pages 2 and 3 are requested recursively, and the listener gets a single call carrying
   * the page-3 response.
   */
  public void retrievePendingTransactionHistory(Account account,
                                                String pageSize,
                                                String fromDate,
                                                String action) {
    if (action == null) {
      account.removePendingTransactions();
      account.clearCombinedTransactions();
    }
    NullCheckingJSONObject response = getCurrentConnection().retrievePendingTransactionHistory(account, pageSize, fromDate, action);
    APIResponse toReturn = new APIResponse(response);
    // Success here needs both an OPStatus of 0 and a null error; otherwise the listener gets the
    // failing response right away.
    if (toReturn.getOPStatus() == 0 && toReturn.getError() == null) {
      account.addPendingTransaction(response);

      // The cleaned strings decide only whether each value is empty, which counts as 0. An empty
      // total therefore gives 0 pages, and the recursion stops.
      String currentPage = removeNonNumericalChars(account.getPendingCurrentPageNumber());
      String total = removeNonNumericalChars(account.getPendingTotalPages());
      int currentPageNumber = "".equals(currentPage)? 0 :Integer.parseInt(account.getPendingCurrentPageNumber());
      int totalPages = "".equals(total)? 0 : Integer.parseInt(account.getPendingTotalPages());

      if (currentPageNumber < totalPages) {
        retrievePendingTransactionHistory(account, null, null, "next");
      } else {
        if (accountListener != null) {
          accountListener.receivedPendingTransactionHistory(toReturn, account);
        }
      }
    } else {
      if (accountListener != null) {
        accountListener.receivedPendingTransactionHistory(toReturn, account);
      }
    }
  }

  /**
   * Same paging scheme as the pending history, but a null action clears only the posted
   * transactions, and success needs only a null error.
   */
  public void retrievePostedTransactionHistory(Account account,
                                               String pageSize,
                                               String fromDate,
                                               String action) {
    if (action == null) {
      account.removePostedTransactions();
    }
    
    NullCheckingJSONObject response = getCurrentConnection().retrievePostedTransactionHistory(account, pageSize, fromDate, action);
    APIResponse toReturn = new APIResponse(response);

    if (toReturn.getError() == null) {
      account.addPostedTransaction(response);
      // The page numbers are parsed here with no empty-string guard.
      int currentPageNumber = Integer.parseInt(account.getPostedCurrentPageNumber());
      int totalPages = Integer.parseInt(account.getPostedTotalPages());
      if (currentPageNumber < totalPages) {
        retrievePostedTransactionHistory(account, null, null, "next");
      } else {
        if (accountListener != null) {
          accountListener.receivedPostedTransactionHistory(toReturn, account);
        }
      }
    } else {

      if (accountListener != null) {
        accountListener.receivedPostedTransactionHistory(toReturn, account);
      }
    }
  }

  /**
   * A single request with no paging: results are appended to the account on success, and the
   * listener is always called.
   */
  public void searchAccountsTransactionHistory(Account account,
                                               String pageSize,
                                               String fromDate,
                                               String toDate,
                                               String amount,
                                               String description,
                                               String action) {
    NullCheckingJSONObject response = getCurrentConnection().searchAccountsTransactionHistory(account, pageSize, fromDate, toDate, amount, description, action);
    APIResponse toReturn = new APIResponse(response);

    if (toReturn.getError() == null) {
      account.addSearchedTransaction(response);
    }
    
    if (accountListener != null) {
      accountListener.receivedTransactionSearchResults(toReturn, account);
    }
  }

  public void retrieveTransactionDetail(Account account, String transactionId) {
    // The false flag separates this request from searchTransactionDetail, which passes true;
    // detail stays null on error.
    NullCheckingJSONObject response = getCurrentConnection().retrieveTransactionDetail(account.getIndex(), account.getType(), transactionId, false);
    APIResponse toReturn = new APIResponse(response);
    TransactionDetail detail = null;

    if (toReturn.getError() == null) {
      detail = new TransactionDetail(response);
    }
    
    if (accountListener != null) {
      accountListener.receivedTransactionDetail(toReturn, detail);
    }
  }

  /**
   * The request is made only if either map is null or empty. Once both hold entries, later calls
   * do nothing.
   */
  public void retrieveCheckHoldReasonCMSContentSynchronous() {
    if(mDiscretionaryHoldMap == null || mDiscretionaryHoldMap.isEmpty() || mSystemicHoldMap == null || mSystemicHoldMap.isEmpty()) {
      NullCheckingJSONObject response = getCurrentConnection().retrieveCheckHoldReasonCMSContent();
      APIResponse toReturn = new APIResponse(response);
      
      if (toReturn.getError() == null) {
        CheckHoldReason checkHoldReason = null;
        if (mDiscretionaryHoldMap == null) {
          mDiscretionaryHoldMap = new HashMap<String, CheckHoldReason>();
        }
        
        JSONArray discretionaryHoldList = (JSONArray)response.get("DiscretionaryHoldList");
        int arrayLength = discretionaryHoldList.length();
        for(int i = 0; i < arrayLength; i++){
          try {
            NullCheckingJSONObject nullCheckingObject = new NullCheckingJSONObject(discretionaryHoldList.getJSONObject(i).toString());
            checkHoldReason = new CheckHoldReason(nullCheckingObject);
            
            if(checkHoldReason != null) {
              // A repeated hold code overwrites the earlier entry, so the last one in the list
              // wins.
              mDiscretionaryHoldMap.put(checkHoldReason.getHoldCode(), checkHoldReason);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        
        
        JSONArray systemicHoldList = (JSONArray)response.get("SystemicHoldList");
        arrayLength = systemicHoldList.length();
        for(int i = 0; i < arrayLength; i++){
          try {
            // As in the discretionary loop, a failing entry is printed and skipped without
            // stopping the rest.
            NullCheckingJSONObject nullCheckingObject = new NullCheckingJSONObject(systemicHoldList.getJSONObject(i).toString());
            checkHoldReason = new CheckHoldReason(nullCheckingObject);
            
            if(checkHoldReason != null) {
              mSystemicHoldMap.put(checkHoldReason.getHoldCode(), checkHoldReason);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }
  
  /**
   * The discretionary map is searched first, so a code present in both maps returns its
   * discretionary reason. Returns null if the code is in neither map.
   */
  public CheckHoldReason getCheckHoldReason(String holdCode) {
    CheckHoldReason checkHoldReason = mDiscretionaryHoldMap.get(holdCode);
    if(checkHoldReason == null) {
      checkHoldReason = mSystemicHoldMap.get(holdCode);
    }
    return checkHoldReason;
  }
  
  /**
   * Request the detail of a transaction found through a search.
   */
  public void searchTransactionDetail(Account account, String transactionId) {
    NullCheckingJSONObject response = getCurrentConnection().retrieveTransactionDetail(account.getIndex(), account.getType(), transactionId, true);
    APIResponse toReturn = new APIResponse(response);
    TransactionDetail detail = null;

    if (toReturn.getError() == null) {
      detail = new TransactionDetail(response);
    }
    
    if (accountListener != null) {
      accountListener.receivedSearchTransactionDetail(toReturn, detail);
    }
  }
  
  /**
   * Request transaction check images for the given transaction provided.
   */
  public void retrieveTransactionCheckImages(Account account, TransactionDetail transaction) {
    // The request is keyed by the account's index and type plus the transaction ID; images stay
    // null when the response has an error.
    NullCheckingJSONObject response = getCurrentConnection().retrieveTransactionCheckImages(account.getIndex(), account.getType(), transaction.getID(), false);
    APIResponse toReturn = new APIResponse(response);
    TransactionImages images = null;
    if(toReturn.getError() == null) {
      images = new TransactionImages(transaction, response);
    }
    if(accountListener != null) {
      accountListener.receivedTransactionCheckImages(toReturn, images);
    }
  }
  
  /**
   * Retrieves check images directly from the given url; returns null on failure.
   */
  public String retrieveTransactionCheckImages(String url) {
    NullCheckingJSONObject response = null;
    String result = null;
    try {
      response = getCurrentConnection().retrieveTransactionCheckImages(url);
    } catch(Exception e) {
      return result;
    }
    if(response == null) {
      return result;
    }
    result = response.toString();
    return result;
  }
  
  /**
   * Request transaction check images for the given transaction provided.
   */
  public void searchTransactionCheckImages(Account account, TransactionDetail transaction) {
    // Same as retrieveTransactionCheckImages except for the true flag and the search callback.
    NullCheckingJSONObject response = getCurrentConnection().retrieveTransactionCheckImages(account.getIndex(), account.getType(), transaction.getID(), true);
    APIResponse toReturn = new APIResponse(response);
    TransactionImages images = null;
    if(toReturn.getError() == null) {
      images = new TransactionImages(transaction, response);
    }
    if(accountListener != null) {
      accountListener.receivedTransactionSearchCheckImages(toReturn, images);
    }
  }

  /**
   * Clears only the three account lists; the typed detail lists stay as they are.
   */
  public void clearAccounts() {
    allAccounts.clear();
    internalAccounts.clear();
    externalAccounts.clear();
  }

  private void clearTypedAccountLists() {
    savingsAccounts.clear();
    checkingAccounts.clear();
    cmgAccounts.clear();
    cdAccounts.clear();
  }

  public void removeAccountsFromAllAccounts(ArrayList<Account> toRemove) {
    // Relies on Account.equals to match the entries to remove.
    allAccounts.removeAll(toRemove);
  }

  /**
   * Order matters: externalAccounts must be removed from allAccounts before it is cleared, or
   * there would be nothing left to remove.
   */
  public void resetAccountsToInternalOnly() {
    removeAccountsFromAllAccounts(externalAccounts);
    externalAccounts.clear();
  }

  public void resetAccountsToExternalOnly() {
    removeAccountsFromAllAccounts(internalAccounts);
    internalAccounts.clear();
  }

  /* Accessor methods */
  public ArrayList<Account> getAllAccounts() {
    return allAccounts;
  }

  public ArrayList<Account> getExternalAccounts() {
    return externalAccounts;
  }

  public ArrayList<Account> getInternalAccounts() {
    return internalAccounts;
  }

  public ArrayList<SavingsAccountDetail> getSavingsAccounts() {
    return savingsAccounts;
  }

  public ArrayList<CheckingAccountDetail> getCheckingAccounts() {
    return checkingAccounts;
  }

  public ArrayList<CMGAccountDetail> getCMGAccounts() {
    return cmgAccounts;
  }

  public ArrayList<CDAccountDetail> getCDAccounts() {
    return cdAccounts;
  }

  public AccountsManagerListener getAccountListener() {
    return accountListener;
  }

  public void setAccountListener(AccountsManagerListener accountListener) {
    this.accountListener = accountListener;
  }
  
  /**
   * Reads the internal list through the AppManager singleton. Returns true for zero or one
   * internal account, and false when there are more or when the lookup throws.
   */
  public static boolean isSingleAccount() {
    boolean isSingle = true;
    try {
      ArrayList<Account> accounts = AppManager.getInstance().getAccountsManager().getInternalAccounts();
      if (accounts.size() > 1) {
        isSingle = false;
      }
    } catch(Exception e) {
      e.printStackTrace();
      isSingle = false;
    }
    return isSingle;
  }
  
  /**
   * Counts internal accounts whose canTransferFrom is true. Example: 3 internal accounts, 2 of
   * them transferable, gives 2. The count is cached and not recomputed when the lists change,
   * unless the setter stores a negative value.
   */
  public int getNumberOfPopEligibleAccounts() {
    if(numberOfPopEligibleAccounts < 0) {
      if(getInternalAccounts() != null) {
        numberOfPopEligibleAccounts = 0;
        for( int i = 0; i < getInternalAccounts().size(); i++) {
          Account currentAccount = getInternalAccounts().get(i);
          if(null != currentAccount) {
            if(currentAccount.canTransferFrom()) {
              setNumberOfPopEligibleAccounts(numberOfPopEligibleAccounts + 1);
            }
          }
        }
      }
    }
    return numberOfPopEligibleAccounts;
  }
  
  public void setNumberOfPopEligibleAccounts(int numberOfPopEligibleAccounts) {
    this.numberOfPopEligibleAccounts = numberOfPopEligibleAccounts;
  }

  public boolean isPendingPaymentCountDirty() {
    return pendingPaymentCountDirty;
  }

  public void setPendingPaymentCountDirty(boolean pendingPaymentCountDirty) {
    this.pendingPaymentCountDirty = pendingPaymentCountDirty;
  }

  public String getPopPendingPaymentCount() {
    return popPendingPaymentCount;
  }

  public void setPopPendingPaymentCount(String popPendingPaymentCount) {
    this.popPendingPaymentCount = popPendingPaymentCount;
  }
  
  /**
   * The count falls back to "0" when the reply has an error or a non-zero OPStatus; that value is
   * still stored and sent to the listener.
   */
  public void retrivePopMoneyPayments(String cif) {
    String pendingPaymentCount="0";
    NullCheckingJSONObject response = getCurrentConnection().popMoneyGetPayments(cif);
    CashEdgeAPIResponse toReturn = new CashEdgeAPIResponse(response);
    if (toReturn.getError() == null && toReturn.getOPStatus() == 0) {
      pendingPaymentCount = (String)response.get("pendingPaymentCount");
    }
    setPopPendingPaymentCount(pendingPaymentCount);
    if(accountListener != null) {
      accountListener.updatePopReceiveCount(pendingPaymentCount);
    }
  }
  
  // Discretionary Hold
  public Map<String, CheckHoldReason> getDiscretionaryHoldList() {
    return mDiscretionaryHoldMap;
  }
  
  public void setDiscretionaryHoldList(Map<String, CheckHoldReason> discretionaryHoldMap) {
    mDiscretionaryHoldMap = discretionaryHoldMap;
  }
  
  // Systemic Hold
  public Map<String, CheckHoldReason> getSystemicHoldList() {
    return mSystemicHoldMap;
  }
  
  public void setSystemicHoldList(Map<String, CheckHoldReason> systemicHoldMap) {
    mSystemicHoldMap = systemicHoldMap;
  }
  
  /**
   * Checks only the discretionary map; a code found only in the systemic map returns false.
   */
  public boolean isDiscretionaryHold(String holdCode) {
    CheckHoldReason checkHoldReason = mDiscretionaryHoldMap.get(holdCode);
    return checkHoldReason != null;
  }
  
  /**
   * Deletes every character matched by the pattern, then trims the result, so "Page 2" becomes
   * "2".
   */
  public static String removeNonNumericalChars(String stringToClean) {
    return stringToClean.replaceAll("[()-+.^:,a-zA-z]", "").trim();
  }
}
