/*
 * Extends InterestInfo with the number of limited transactions still allowed. The value is read
 * from JSON or restored from an Android Parcel, so instances can be passed between components.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class TransactionLimit extends InterestInfo {

    @SerializedName("limitedTransactionsRemaining")
    @Expose
    private int limitedTransactionsRemaining;

    public TransactionLimit(DefaultingJsonObject response){
        super(response);
        // With a null response the count keeps the int default of 0.
        if (response != null) {
            setLimitedTransactionsRemaining(response.getInt("limitedTransactionsRemaining"));
        }
    }

    private void setLimitedTransactionsRemaining(int limitedTransactionsRemaining) {
        this.limitedTransactionsRemaining = limitedTransactionsRemaining;
    }

    public int getLimitedTransactionsRemaining() {
        return limitedTransactionsRemaining;
    }

    public TransactionLimit(Parcel in) {
        super(in);
        // Read after the superclass fields, mirroring writeToParcel, because a Parcel must be read
        // back in the order it was written.
        limitedTransactionsRemaining = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(limitedTransactionsRemaining);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TransactionLimit> CREATOR = new Parcelable.Creator<TransactionLimit>() {
        @Override
        public TransactionLimit createFromParcel(Parcel in) {
            return new TransactionLimit(in);
        }

        @Override
        public TransactionLimit[] newArray(int size) {
            return new TransactionLimit[size];
        }
    };
}
