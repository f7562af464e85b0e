/*
 * Holds one bill-pay account read from a JSON object. Eight string fields are copied through their
 * setters, each from the key with the same name as the field. The other state (an internal
 * from-account list, an error string and a suspended flag) is not read from JSON and changes only
 * through setters.
 */
package com.dralevan.common.objects;

import java.util.ArrayList;

public class BillPayAccount {

    private String accIndex;
    private String accType;
    private String accNickname;
    private String accountNumberPvtEncrypt;
    private String availableBalancePvtEncrypt;
    private String transferFromIndicator;
    private String accountStatus;
    private String vendorAccountStatus;
    /**
     * Starts as an empty list rather than null, so the getter returns null only if
     * setInternalFromAccountList was given null.
     */
    private ArrayList<Account> internalFromAccountList = new ArrayList<Account>();
    /**
     * Filled by neither constructor; stays null until setError is called.
     */
    private String error;
    /**
     * False after either constructor until setAnyAccountsSuspended changes it.
     */
    private boolean isAnyAccountsSuspended = false;

    public BillPayAccount() {
    }

    /**
     * Every value passes through its setter, so logic added to a setter also runs when building
     * from JSON.
     */
    public BillPayAccount(NullCheckingJSONObject accointObject) {
        setAccIndex(accointObject.getString("accIndex"));
        setAccType(accointObject.getString("accType"));
        setAccNickname(accointObject.getString("accNickname"));
        setAccountNumberPvtEncrypt(accointObject.getString("accountNumberPvtEncrypt"));
        setAvailableBalancePvtEncrypt(accointObject.getString("availableBalancePvtEncrypt"));
        setTransferFromIndicator(accointObject.getString("transferFromIndicator"));
        setAccountStatus(accointObject.getString("accountStatus"));
        setVendorAccountStatus(accointObject.getString("vendorAccountStatus"));
    }

    public String getAccIndex() {
        return accIndex;
    }

    public void setAccIndex(String accIndex) {
        this.accIndex = accIndex;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getAccNickname() {
        return accNickname;
    }

    public void setAccNickname(String accNickname) {
        this.accNickname = accNickname;
    }

    public String getAccountNumberPvtEncrypt() {
        return accountNumberPvtEncrypt;
    }

    public void setAccountNumberPvtEncrypt(String accountNumberPvtEncrypt) {
        this.accountNumberPvtEncrypt = accountNumberPvtEncrypt;
    }

    public String getAvailableBalancePvtEncrypt() {
        return availableBalancePvtEncrypt;
    }

    public void setAvailableBalancePvtEncrypt(String availableBalancePvtEncrypt) {
        this.availableBalancePvtEncrypt = availableBalancePvtEncrypt;
    }

    public String getTransferFromIndicator() {
        return transferFromIndicator;
    }

    public void setTransferFromIndicator(String transferFromIndicator) {
        this.transferFromIndicator = transferFromIndicator;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getVendorAccountStatus() {
        return vendorAccountStatus;
    }

    public void setVendorAccountStatus(String vendorAccountStatus) {
        this.vendorAccountStatus = vendorAccountStatus;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ArrayList<Account> getInternalFromAccountList() {
        return internalFromAccountList;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through the getter.
     */
    public void setInternalFromAccountList(ArrayList<Account> internalFromAccountList) {
        this.internalFromAccountList = internalFromAccountList;
    }

    /**
     * Returns the primitive flag boxed as Boolean; because the field is a primitive, the result is
     * never null.
     */
    public Boolean isAnyAccountsSuspended() {
        return isAnyAccountsSuspended;
    }

    public void setAnyAccountsSuspended(boolean isAnyAccountsSuspended) {
        this.isAnyAccountsSuspended = isAnyAccountsSuspended;
    }
}
