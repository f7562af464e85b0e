/*
 * Makes transaction rows Parcelable. The JSON constructor delegates to BaseTransactionDetail. The
 * Parcel constructor rebuilds a row through the base setters, reading strings in the order that
 * writeToParcel wrote them. The two methods share one field order, which acts as the row's parcel
 * format.
 */
package com.dralevan.common.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account's transaction row (posted or pending) that can travel in a Parcel with its account.
 * The check holds are not parcelled.
 */
public class TransactionDetail extends BaseTransactionDetail implements Parcelable {

    public TransactionDetail(NullCheckingJSONObject json) {
        super(json);
    }

    /**
     * Reads nine strings in exactly the order writeToParcel writes them. A field added or moved in
     * only one of the two methods shifts every later value into the wrong setter.
     */
    protected TransactionDetail(Parcel in) {
        // Starts from the base's no-argument state, then fills each field through its setter.
        super();
        setID(in.readString());
        setDate(in.readString());
        setAmount(in.readString());
        setBalance(in.readString());
        setDescription(in.readString());
        setStatus(in.readString());
        setCheckNumber(in.readString());
        setCheckImageURL(in.readString());
        setHoldCode(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format that the Parcel constructor reads back, so it must be
        // kept in step with that constructor.
        dest.writeString(getID());
        dest.writeString(getDate());
        dest.writeString(getAmount());
        dest.writeString(getBalance());
        dest.writeString(getDescription());
        dest.writeString(getStatus());
        dest.writeString(getCheckNumber());
        dest.writeString(getCheckImageURL());
        dest.writeString(getHoldCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransactionDetail> CREATOR = new Creator<TransactionDetail>() {
        @Override
        public TransactionDetail createFromParcel(Parcel in) {
            return new TransactionDetail(in);
        }

        @Override
        public TransactionDetail[] newArray(int size) {
            return new TransactionDetail[size];
        }
    };
}
