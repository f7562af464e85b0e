/*
 * Models one bank account on top of BaseAccount, built either from a JSON account object plus an
 * optional AccountDetail or rebuilt from a Parcel written by writeToParcel. Transaction pages
 * arrive as JSON through the add methods. Each add method records its page counters and replaces
 * its own list. The pending and posted variants also append the same TransactionDetail objects to
 * the combined list, which only clearCombinedTransactions empties, so reloading pages without it
 * keeps earlier entries. Equality and hashing rest solely on getIndex, and
 * getCurrentBalanceAsBigDecimal turns the displayed balance text into a number.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.common.utilities.DateUtilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

public class Account extends BaseAccount implements Parcelable {

    /**
     * Holds pending and posted entries in the order they were added; only
     * clearCombinedTransactions or setCombinedTransactions resets it, never the add or remove
     * methods.
     */
    private ArrayList<TransactionDetail> combinedTransactions = new ArrayList<TransactionDetail>();
    private ArrayList<TransactionDetail> pendingTransactions = new ArrayList<TransactionDetail>();
    private ArrayList<TransactionDetail> postedTransactions = new ArrayList<TransactionDetail>();
    /**
     * Filled only by addSearchedTransaction and kept apart from combinedTransactions.
     */
    private ArrayList<TransactionDetail> searchedTransactions = new ArrayList<TransactionDetail>();
    private AccountDetail detail;
    private String detailURL;
    private String number;
    private String bankName;
    /**
     * Paging values are kept as the raw strings from the JSON and are never parsed in this class.
     */
    private String postedCurrentPageNumber;
    private String postedTotalNumberOfRecords;
    private String postedTotalPages;
    private String pendingCurrentPageNumber;
    private String pendingTotalNumberOfRecords;
    private String pendingTotalPages;
    private String searchedCurrentPageNumber;
    private String searchedTotalNumberOfRecords;
    private String searchedTotalPages;
    /**
     * Stays null unless the JSON gave a non-empty closing date, which is then stored in MM/dd/yyyy
     * form.
     */
    private String dateClosed;
    private String mVendorAccountStatus;

    /**
     * Reads fields in exactly the order writeToParcel writes them; BaseAccount's fields come first
     * via super, then allyRoutingNumber, and mVendorAccountStatus comes last. Reordering either side
     * without the other shifts every later value.
     */
    public Account(Parcel in) {
        super(in);
        detail = in.readParcelable(AccountDetail.class.getClassLoader());
        detailURL = in.readString();
        number = in.readString();
        bankName = in.readString();
        postedCurrentPageNumber = in.readString();
        postedTotalNumberOfRecords = in.readString();
        postedTotalPages = in.readString();
        pendingCurrentPageNumber = in.readString();
        pendingTotalNumberOfRecords = in.readString();
        pendingTotalPages = in.readString();
        searchedCurrentPageNumber = in.readString();
        searchedTotalNumberOfRecords = in.readString();
        searchedTotalPages = in.readString();
        dateClosed = in.readString();

        // createTypedArray rebuilds each entry through TransactionDetail.CREATOR, and the array is
        // copied into a new ArrayList because Arrays.asList alone is fixed-size, so later clear or
        // add calls would throw; after a round trip the combined list holds its own copies rather
        // than the same objects as the pending and posted lists.
        TransactionDetail[] combinedTransactionsArray = in.createTypedArray(TransactionDetail.CREATOR);
        combinedTransactions = new ArrayList<TransactionDetail>(Arrays.asList(combinedTransactionsArray));

        TransactionDetail[] pendingTransactionsArray = in.createTypedArray(TransactionDetail.CREATOR);
        pendingTransactions = new ArrayList<TransactionDetail>(Arrays.asList(pendingTransactionsArray));

        TransactionDetail[] postedTransactionsArray = in.createTypedArray(TransactionDetail.CREATOR);
        postedTransactions = new ArrayList<TransactionDetail>(Arrays.asList(postedTransactionsArray));

        TransactionDetail[] searchedTransactionsArray = in.createTypedArray(TransactionDetail.CREATOR);
        searchedTransactions = new ArrayList<TransactionDetail>(Arrays.asList(searchedTransactionsArray));

        // Read after the arrays because writeToParcel writes it after the four transaction arrays.
        allyRoutingNumber = in.readString();
        mVendorAccountStatus = in.readString();
    }

    /**
     * BaseAccount's constructor reads its own fields first; detail may be null, in which case
     * hasDetails returns false and the balance falls back to the available balance.
     */
    public Account(NullCheckingJSONObject json, AccountDetail detail) {
        super(json);
        setDetail(detail);
        setDetailURL(json.getString("accountDetailUrl"));
        setBankName(json.getString("bankName"));
        setNumber(json.getString("accountNumberPvtEncrypt"));
        setVendorAccountStatus(json.getString("vendorAccountStatus"));

        // An empty closing date skips the conversion; otherwise a yyyy-MM-dd value is parsed and
        // reformatted so month and day lead and the year moves to the end.
        String closed = json.getString("accountClosingDate");
        if (!closed.equalsIgnoreCase("")) {
            setDateClosed(DateUtilities.formatDate(DateUtilities.formatString(closed, "yyyy-MM-dd"), "MM/dd/yyyy"));
        }

    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPostedCurrentPageNumber() {
        return postedCurrentPageNumber;
    }

    public void setPostedCurrentPageNumber(String postedCurrentPageNumber) {
        this.postedCurrentPageNumber = postedCurrentPageNumber;
    }

    public String getPostedTotalNumberOfRecords() {
        return postedTotalNumberOfRecords;
    }

    public void setPostedTotalNumberOfRecords(String postedTotalNumberOfRecords) {
        this.postedTotalNumberOfRecords = postedTotalNumberOfRecords;
    }

    public String getPostedTotalPages() {
        return postedTotalPages;
    }

    public void setPostedTotalPages(String postedTotalPages) {
        this.postedTotalPages = postedTotalPages;
    }

    public String getPendingCurrentPageNumber() {
        return pendingCurrentPageNumber;
    }

    public void setPendingCurrentPageNumber(String pendingCurrentPageNumber) {
        this.pendingCurrentPageNumber = pendingCurrentPageNumber;
    }

    public String getPendingTotalNumberOfRecords() {
        return pendingTotalNumberOfRecords;
    }

    public void setPendingTotalNumberOfRecords(String pendingTotalNumberOfRecords) {
        this.pendingTotalNumberOfRecords = pendingTotalNumberOfRecords;
    }

    public String getPendingTotalPages() {
        return pendingTotalPages;
    }

    public void setPendingTotalPages(String pendingTotalPages) {
        this.pendingTotalPages = pendingTotalPages;
    }

    public String getSearchedCurrentPageNumber() {
        return searchedCurrentPageNumber;
    }

    public void setSearchedCurrentPageNumber(String searchedCurrentPageNumber) {
        this.searchedCurrentPageNumber = searchedCurrentPageNumber;
    }

    public String getSearchedTotalNumberOfRecords() {
        return searchedTotalNumberOfRecords;
    }

    public void setSearchedTotalNumberOfRecords(String searchedTotalNumberOfRecords) {
        this.searchedTotalNumberOfRecords = searchedTotalNumberOfRecords;
    }

    public String getSearchedTotalPages() {
        return searchedTotalPages;
    }

    public void setSearchedTotalPages(String searchedTotalPages) {
        this.searchedTotalPages = searchedTotalPages;
    }

    public AccountDetail getDetail() {
        return detail;
    }

    public void setDetail(AccountDetail detail) {
        this.detail = detail;
    }

    /**
     * Call this before reloading pending and posted pages, since those methods append to the
     * combined list without clearing it.
     */
    public void clearCombinedTransactions() {
        combinedTransactions.clear();
    }

    /**
     * Takes one page of pending results: the three paging strings are overwritten and the pending
     * list is replaced with this page's entries. Each entry is also appended to
     * combinedTransactions as the same object, so a change made through either list shows in both.
     */
    public void addPendingTransaction(NullCheckingJSONObject transaction) {
        setPendingCurrentPageNumber(transaction.getString("pageNumber"));
        setPendingTotalNumberOfRecords(transaction.getString("totalNumberOfRecords"));
        setPendingTotalPages(transaction.getString("totalPages"));

        pendingTransactions.clear();

        JSONArray transactionList = (JSONArray) transaction.get("transactionList");

        for (int i = 0; i < transactionList.length(); i++) {
            try {
                // Each element is reparsed from its string form; an element that fails to parse is
                // logged and skipped while the rest of the page still loads.
                NullCheckingJSONObject json = new NullCheckingJSONObject(transactionList.get(i).toString());

                TransactionDetail detail = new TransactionDetail(json);
                pendingTransactions.add(detail);
                combinedTransactions.add(detail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as addPendingTransaction but for the posted list; a posted page added after a
     * pending page lands after the pending entries in combinedTransactions.
     */
    public void addPostedTransaction(NullCheckingJSONObject transaction) {
        setPostedCurrentPageNumber(transaction.getString("pageNumber"));
        setPostedTotalNumberOfRecords(transaction.getString("totalNumberOfRecords"));
        setPostedTotalPages(transaction.getString("totalPages"));

        postedTransactions.clear();

        JSONArray transactionList = (JSONArray) transaction.get("transactionList");

        for (int i = 0; i < transactionList.length(); i++) {
            try {
                NullCheckingJSONObject json = new NullCheckingJSONObject(transactionList.get(i).toString());

                TransactionDetail detail = new TransactionDetail(json);

                postedTransactions.add(detail);
                combinedTransactions.add(detail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the searched list and its paging strings; unlike the pending and posted variants it
     * never adds to combinedTransactions.
     */
    public void addSearchedTransaction(NullCheckingJSONObject transaction) {
        setSearchedCurrentPageNumber(transaction.getString("pageNumber"));
        setSearchedTotalNumberOfRecords(transaction.getString("totalNumberOfRecords"));
        setSearchedTotalPages(transaction.getString("totalPages"));

        JSONArray transactionList = (JSONArray) transaction.get("transactionList");

        searchedTransactions.clear();

        for (int i = 0; i < transactionList.length(); i++) {
            try {
                NullCheckingJSONObject json = new NullCheckingJSONObject(transactionList.get(i).toString());

                TransactionDetail detail = new TransactionDetail(json);

                searchedTransactions.add(detail);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves combinedTransactions untouched, so the cleared posted entries are still reachable
     * there.
     */
    public void removePostedTransactions() {
        postedTransactions.clear();
    }

    public void removePendingTransactions() {
        pendingTransactions.clear();
    }

    /**
     * Looks at the posted list alone; entries still held in combinedTransactions do not count.
     */
    public boolean hasPostedTransactions() {
        return postedTransactions.size() > 0;
    }

    /**
     * True only when a detail object was supplied, since the JSON constructor accepts null.
     */
    public boolean hasDetails() {
        return detail != null;
    }

    public boolean hasPendingTransactions() {
        return pendingTransactions.size() > 0;
    }

    public ArrayList<TransactionDetail> getCombinedTransactions() {
        return combinedTransactions;
    }

    /**
     * Stores the given list itself, so later pending or posted adds append into the caller's list.
     */
    public void setCombinedTransactions(
            ArrayList<TransactionDetail> combinedTransactions) {
        this.combinedTransactions = combinedTransactions;
    }

    public ArrayList<TransactionDetail> getPendingTransactions() {
        return pendingTransactions;
    }

    public void setPendingTransactions(
            ArrayList<TransactionDetail> pendingTransactions) {
        this.pendingTransactions = pendingTransactions;
    }

    public ArrayList<TransactionDetail> getPostedTransactions() {
        return postedTransactions;
    }

    public void setPostedTransactions(
            ArrayList<TransactionDetail> postedTransactions) {
        this.postedTransactions = postedTransactions;
    }

    public String getVendorAccountStatus() {
        return mVendorAccountStatus;
    }

    public void setVendorAccountStatus(String vendorAccountStatus) {
        mVendorAccountStatus = vendorAccountStatus;
    }

    public ArrayList<TransactionDetail> getSearchedTransactions() {
        return searchedTransactions;
    }

    public void setSearchedTransactions(
            ArrayList<TransactionDetail> searchedTransactions) {
        this.searchedTransactions = searchedTransactions;
    }

    /**
     * Hashes only getIndex to stay consistent with equals; a null index yields 31, and any other
     * index gives 31 plus that index's hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.getIndex() == null) ? 0 : this.getIndex().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof Account)) return false;
        Account other = (Account) obj;
        if (this.getIndex() == null) {
            if (other.getIndex() != null) return false;
        } else if (!this.getIndex().equals(other.getIndex())) return false;
        return true;
    }

    public String getDateClosed() {
        return dateClosed;
    }

    public void setDateClosed(String dateClosed) {
        this.dateClosed = dateClosed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror Account(Parcel): super fields, detail, thirteen strings, the four
     * transaction arrays in combined, pending, posted, searched order, then allyRoutingNumber and
     * mVendorAccountStatus.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseAccount's fields go first so that super(in) in the Parcel constructor reads them
        // back first.
        super.writeToParcel(dest, flags);

        // Parcelable objects OK since these have their Creators implemented
        dest.writeParcelable(detail, flags);

        dest.writeString(detailURL);
        dest.writeString(number);
        dest.writeString(bankName);
        dest.writeString(postedCurrentPageNumber);
        dest.writeString(postedTotalNumberOfRecords);
        dest.writeString(postedTotalPages);
        dest.writeString(pendingCurrentPageNumber);
        dest.writeString(pendingTotalNumberOfRecords);
        dest.writeString(pendingTotalPages);
        dest.writeString(searchedCurrentPageNumber);
        dest.writeString(searchedTotalNumberOfRecords);
        dest.writeString(searchedTotalPages);
        dest.writeString(dateClosed);

        // Arrays of Parcelable objects OK since these have their Creators implemented
        TransactionDetail[] combinedTransactionsArray =
                combinedTransactions.toArray(new TransactionDetail[combinedTransactions.size()]);
        dest.writeTypedArray(combinedTransactionsArray, flags);

        TransactionDetail[] pendingTransactionsArray =
                pendingTransactions.toArray(new TransactionDetail[pendingTransactions.size()]);
        dest.writeTypedArray(pendingTransactionsArray, flags);

        TransactionDetail[] postedTransactionsArray =
                postedTransactions.toArray(new TransactionDetail[postedTransactions.size()]);
        dest.writeTypedArray(postedTransactionsArray, flags);

        TransactionDetail[] searchedTransactionsArray =
                searchedTransactions.toArray(new TransactionDetail[searchedTransactions.size()]);
        dest.writeTypedArray(searchedTransactionsArray, flags);

        // Written after the arrays so the reader can pick it up after the arrays.
        dest.writeString(allyRoutingNumber);
        dest.writeString(mVendorAccountStatus);
    }

    /**
     * Parcel readers use this to rebuild an Account through the Parcel constructor, and newArray
     * sizes typed arrays of accounts.
     */
    public static final Parcelable.Creator<Account> CREATOR =
            new Parcelable.Creator<Account>() {
                public Account createFromParcel(Parcel in) {
                    return new Account(in);
                }

                public Account[] newArray(int size) {
                    return new Account[size];
                }
            };

    /**
     * Leaves every string and the detail null and the four transaction lists empty.
     */
    public Account() {
    }

    /**
     * Prefers the detail's current balance whenever detail is set and otherwise uses the available
     * balance from BaseAccount, then strips dollar signs and commas before parsing: for example
     * "$1,234.56" becomes "1234.56" and then 1234.56.
     */
    public BigDecimal getCurrentBalanceAsBigDecimal() {
        BigDecimal decimal;

        try {
            String currentBalance = this.getAvailableBalance();

            if (detail != null) {
                currentBalance = detail.getCurrentBalance();
            }
            currentBalance = currentBalance.replace("$", "").replace(",", "");

            // The text Closed, in any letter case, maps to zero instead of reaching the parser.
            if (!currentBalance.equalsIgnoreCase("Closed")) {
                decimal = new BigDecimal(currentBalance);
            } else {
                decimal = new BigDecimal(0.0);
            }

        } catch (NumberFormatException e) {
            // Any other text the parser rejects, such as an empty string, also yields zero.
            decimal = new BigDecimal(0.0);
        }

        return decimal;
    }
}
