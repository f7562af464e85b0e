/*
 * Holds the data for one transfer form row: a label, two text fields, an account number, and flags
 * for editability and the edit arrow. TransfersFragmentListAdapter reads it to choose visibility
 * and colors, and to decide whether the row is enabled.
 */
package com.dralevan.MobileBanking.transfers.adapters;

public class TransfersFragmentListInput {
    private String mLabel;
    private String mFirstField;
    private String mSecondField;
    private String mAccountNumber;
    /**
     * When false, the adapter disables the row, greys its text and hides the arrow.
     */
    private boolean mIsEditable;
    private boolean mIsArrowEnabled;

    /**
     * Argument order differs from field order: the account number comes after isEditable, and
     * showEditArrow is last. Each value goes through its setter.
     */
    public TransfersFragmentListInput(String label, String firstField, String secondField, boolean isEditable, String accountNumber,
            boolean showEditArrow) {
        setLabel(label);
        setFirstField(firstField);
        setSecondField(secondField);
        setTransferAccountNumber(accountNumber);
        setIsEditable(isEditable);
        setShowEditArrow(showEditArrow);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getTransferAccountNumber() {
        return mAccountNumber;
    }

    public void setTransferAccountNumber(String number) {
        mAccountNumber = number;
    }

    public String getFirstField() {
        return mFirstField;
    }

    public void setFirstField(String firstField) {
        mFirstField = firstField;
    }

    public String getSecondField() {
        return mSecondField;
    }

    public void setSecondField(String secondField) {
        mSecondField = secondField;
    }

    public boolean getIsEditable() {
        return mIsEditable;
    }

    public void setIsEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    public boolean getIsEditArrowEnabled() {
        return mIsArrowEnabled;
    }

    public void setShowEditArrow(boolean showEditArrow) {
        mIsArrowEnabled = showEditArrow;
    }

}
