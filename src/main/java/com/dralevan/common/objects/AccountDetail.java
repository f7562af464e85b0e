/*
 * Holds the detail values for one account, namely balances, transfer indicators, status fields and
 * owner names, read either from a JSON detail object or from a Parcel. Account keeps one of these
 * and prefers its current balance over the account's own available balance. The Parcel constructor
 * and writeToParcel must keep the same field order, with the owner name list last.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AccountDetail implements Parcelable {
    private String currentBalance;
    private String availableBalance;
    private String transactionSummaryURL;
    private String transferFromIndicator;
    private String transferToIndicator;
    /**
     * Starts empty so the JSON constructor can append to it; the Parcel constructor replaces it
     * with the list read from the parcel.
     */
    private ArrayList<String> ownerNames = new ArrayList<String>();
    private String accountStatus;
    private String retirementAccountIndicator;
    private String mVendorAccountStatus;

    /**
     * Fields are read in the order writeToParcel writes them. readArrayList returns a raw list,
     * which is why the unchecked warning is suppressed. The list holds strings, which the parcel
     * rebuilds without needing an app class loader.
     */
    @SuppressWarnings("unchecked")
    public AccountDetail(Parcel in) {
        transferFromIndicator = in.readString();
        transferToIndicator = in.readString();
        availableBalance = in.readString();
        currentBalance = in.readString();
        transactionSummaryURL = in.readString();
        accountStatus = in.readString();
        retirementAccountIndicator = in.readString();
        mVendorAccountStatus = in.readString();
        ownerNames = in.readArrayList(System.class.getClassLoader());
    }

    /**
     * Copies the scalar fields first, then builds ownerNames from the ownerNamePvtEncrypt value of
     * each object in the ownerNames array; a null array leaves the list empty.
     */
    public AccountDetail(NullCheckingJSONObject json) {
        setTransferFromIndicator(json.getString("transferFromIndicator"));
        setTransferToIndicator(json.getString("transferToIndicator"));
        setAvailableBalance(json.getString("availableBalancePvtEncrypt"));
        setCurrentBalance(json.getString("currentBalancePvtEncrypt"));
        setTransactionSummaryURL(json.getString("transactionSummaryUrl"));
        setAccountStatus(json.getString("accountStatus"));
        setRetirementAccountIndicator(json.getString("retirementAccountIndicator"));
        setVendorAccountStatus(json.getString("vendorAccountStatus"));

        // One try covers the whole loop, so a JSONException on any element stops the loop and
        // keeps only the names added before it, unlike Account's add methods, which skip a single
        // bad entry.
        try {
            JSONArray names = (JSONArray) json.get("ownerNames");

            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    NullCheckingJSONObject currentName = new NullCheckingJSONObject(names.getJSONObject(i).toString());
                    String name = currentName.getString("ownerNamePvtEncrypt");
                    ownerNames.add(name);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getTransferFromIndicator() {
        return transferFromIndicator;
    }

    public void setTransferFromIndicator(String transferFromIndicator) {
        this.transferFromIndicator = transferFromIndicator;
    }

    public String getTransferToIndicator() {
        return transferToIndicator;
    }

    public void setTransferToIndicator(String transferToIndicator) {
        this.transferToIndicator = transferToIndicator;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getTransactionSummaryURL() {
        return transactionSummaryURL;
    }

    public void setTransactionSummaryURL(String transactionSummaryURL) {
        this.transactionSummaryURL = transactionSummaryURL;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public ArrayList<String> getOwnerNames() {
        return ownerNames;
    }

    public void setOwnerNames(ArrayList<String> ownerNames) {
        this.ownerNames = ownerNames;
    }

    public String getRetirementAccountIndicator() {
        return retirementAccountIndicator;
    }

    public void setRetirementAccountIndicator(String retirementAccountIndicator) {
        this.retirementAccountIndicator = retirementAccountIndicator;
    }

    public String getVendorAccountStatus() {
        return mVendorAccountStatus;
    }

    public void setVendorAccountStatus(String vendorAccountStatus) {
        mVendorAccountStatus = vendorAccountStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor, with ownerNames written last through
     * writeList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transferFromIndicator);
        dest.writeString(transferToIndicator);
        dest.writeString(availableBalance);
        dest.writeString(currentBalance);
        dest.writeString(transactionSummaryURL);
        dest.writeString(accountStatus);
        dest.writeString(retirementAccountIndicator);
        dest.writeString(mVendorAccountStatus);
        dest.writeList(ownerNames);
    }

    /**
     * Account's Parcel constructor relies on this through readParcelable to rebuild its detail.
     */
    public static final Parcelable.Creator<AccountDetail> CREATOR =
            new Parcelable.Creator<AccountDetail>() {
                public AccountDetail createFromParcel(Parcel in) {
                    return new AccountDetail(in);
                }

                public AccountDetail[] newArray(int size) {
                    return new AccountDetail[size];
                }
            };
}
