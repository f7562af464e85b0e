/*
 * Holds one bank account transaction, filled in one of three ways: Gson fills the @Expose fields
 * by their serialized names, a protected constructor reads a DefaultingJsonObject, and the
 * Parcelable pair carries it between Android components. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order. Not every field travels on every
 * route. The JSON constructor sets only a formatted date string and not the Date fields, and
 * checkHold is not written to a Parcel.
 */
package app.bank.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.rdsn.retrofit.model.MXDetail;
import com.dralevan.lib.bank.accounts.network.model.CheckHold;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.format.DateUtils2;

public class BankTransaction implements Parcelable {
    public static final Creator<BankTransaction> CREATOR = new Creator<BankTransaction>() {
        @Override
        public BankTransaction createFromParcel(Parcel in) {
            return new BankTransaction(in);
        }

        @Override
        public BankTransaction[] newArray(int size) {
            return new BankTransaction[size];
        }
    };

    @Expose
    @SerializedName("transactionId")
    private String transactionId;
    @Expose
    @SerializedName("transactionEffectiveDate")
    private Date transactionEffectiveDate;
    @Expose
    @SerializedName("transactionPostingDate")
    private Date transactionPostingDate;
    /**
     * Not exposed to Gson. Only the JSON constructor and the Parcel round trip fill it: with the
     * posting date when present, otherwise with the effective date, each passed through
     * DateUtils2.convertIsoToUsDate.
     */
    @Deprecated
    private String transactionDateString;
    @Expose
    @SerializedName("transactionAmountPvtEncrypt")
    private String transactionAmount;
    @Expose
    @SerializedName("transactionBalancePvtEncrypt")
    private String transactionBalance;

    @Expose
    @SerializedName("transactionDescription")
    private String transactionDescription;
    @Expose
    @SerializedName("transactionSequenceNumber")
    private String transactionSequenceNumber;
    @Expose
    @SerializedName("transactionStatus")
    private String transactionStatus;
    @Expose
    @SerializedName("transactionCheckNumberPvtEncrypt")
    private String checkNumber;
    @Expose
    @SerializedName("checkImageUrl")
    private String checkImageUrl;
    @Expose
    @SerializedName("checkTransactionIndicator")
    private boolean checkTransactionIndicator;

    @SerializedName("checkHold")
    @Expose
    private CheckHold checkHold;
    @SerializedName("mxDetails")
    @Expose
    private List<MXDetail> mxDetails;
    @SerializedName("transferNowFee")
    @Expose
    private double transferNowFee = 0.0;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId);
        dest.writeString(transactionDateString);
        // A null date is written as 0L. The posting date goes before the effective date, and the
        // Parcel constructor reads them in that order.
        dest.writeLong(transactionPostingDate != null ? transactionPostingDate.getTime() : 0L);
        dest.writeLong(transactionEffectiveDate != null ? transactionEffectiveDate.getTime() : 0L);
        dest.writeString(transactionAmount);
        dest.writeString(transactionBalance);
        dest.writeString(transactionDescription);
        dest.writeString(transactionStatus);
        dest.writeString(checkNumber);
        dest.writeString(checkImageUrl);
        dest.writeByte((byte) (checkTransactionIndicator ? 1 : 0));
        dest.writeString(transactionSequenceNumber);
        dest.writeDouble(transferNowFee);
        // The Parcel constructor always builds a new list to read into, so a null mxDetails comes
        // back as an empty list rather than null.
        dest.writeList(mxDetails);

    }

    /**
     * Leaves every field at its default, with transferNowFee at 0.0.
     */
    protected BankTransaction() {

    }

    protected BankTransaction(DefaultingJsonObject jsonObject) {
        // json construction
        if (jsonObject.has("transactionId")) {
            transactionId = jsonObject.getString("transactionId");
        } else if (jsonObject.has("transactionIndex")) {
            transactionId = jsonObject.getString("transactionIndex");
        }
        if (jsonObject.has("transactionPostingDate")) {
            // The posting date wins when both dates exist. With neither key, transactionDateString
            // stays null.
            transactionDateString = DateUtils2.convertIsoToUsDate(jsonObject.getString(
                    "transactionPostingDate"));
        } else if (jsonObject.has("transactionEffectiveDate")) {
            transactionDateString = DateUtils2.convertIsoToUsDate(jsonObject.getString(
                    "transactionEffectiveDate"));
        }
        transactionAmount = jsonObject.getString("transactionAmountPvtEncrypt");
        transactionBalance = jsonObject.getString("transactionBalancePvtEncrypt");
        if (jsonObject.has("transactionDescription")) {
            transactionDescription = jsonObject.getString("transactionDescription");
        }
        if (jsonObject.has("transactionSequenceNumber")) {
            transactionSequenceNumber = jsonObject.getString("transactionSequenceNumber");
        }
        if (jsonObject.has("transactionStatus")) {
            transactionStatus = jsonObject.getString("transactionStatus");
            // An empty status string is replaced by the value under lblDepStatusRej.
            if (transactionStatus.equalsIgnoreCase("")) {
                transactionStatus = jsonObject.getString("lblDepStatusRej");
            }
        }
        // The check number and image URL are kept only when the indicator is present and true.
        // Otherwise both become empty strings, not null.
        if (jsonObject.has("checkTransactionIndicator")
                && jsonObject.getBoolean("checkTransactionIndicator")) {
            checkNumber = jsonObject.getString("transactionCheckNumberPvtEncrypt");
            checkImageUrl = jsonObject.getString("checkImageUrl");
        } else {
            checkNumber = "";
            checkImageUrl = "";
        }
        transferNowFee = jsonObject.optDouble("transferNowFee");
    }

    private BankTransaction(Parcel in) {
        transactionId = in.readString();
        transactionDateString = in.readString();
        // A 0 written for a null date is read back as new Date(0), so the Date fields are not null
        // after unparceling.
        transactionPostingDate = new Date(in.readLong());
        transactionEffectiveDate = new Date(in.readLong());
        transactionAmount = in.readString();
        transactionBalance = in.readString();
        transactionDescription = in.readString();
        transactionStatus = in.readString();
        checkNumber = in.readString();
        checkImageUrl = in.readString();
        checkTransactionIndicator = in.readByte() != 0;
        transactionSequenceNumber = in.readString();
        transferNowFee = in.readDouble();
        mxDetails = new ArrayList<>();
        // The MXDetail class loader is passed so that the list elements can be recreated as
        // MXDetail objects.
        in.readList(mxDetails, MXDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
