/*
 * Deposit result model that Gson fills from JSON and Android passes between components as a
 * Parcelable. The parcel form holds the five strings and the delayed-processing flag, written by
 * writeToParcel and read back through CREATOR.
 */
package app.deposit5;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralevan.MobileBanking.rdc.model.DepositRiskKt;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepositDetails implements Parcelable {

    @Expose
    @SerializedName("accountType")
    private String accountType;

    @Expose
    @SerializedName("accountNickname")
    private String accountNickname;

    /**
     * The Java field names drop the PvtEncrypt suffix of the JSON keys; the SerializedName values
     * are what must match the server.
     */
    @Expose
    @SerializedName("accountNumberPvtEncrypt")
    private String accountNumber;

    @Expose
    @SerializedName("depositAmountPvtEncrypt")
    private String depositAmount;

    @Expose
    @SerializedName("confirmationNumber")
    private String confirmationNumber;

    @Expose
    @SerializedName("delayedProcessingIndicator")
    private boolean delayedProcessingIndicator;

    @Expose
    @SerializedName("depositRisk")
    private List<DepositRiskKt> depositRisks;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * any reordering or added field must change both methods together.
     */
    private DepositDetails(Parcel parcel) {
        this.accountType = parcel.readString();
        this.accountNickname = parcel.readString();
        this.accountNumber = parcel.readString();
        this.depositAmount = parcel.readString();
        this.confirmationNumber = parcel.readString();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        this.delayedProcessingIndicator = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(accountType);
        parcel.writeString(accountNickname);
        parcel.writeString(accountNumber);
        parcel.writeString(depositAmount);
        parcel.writeString(confirmationNumber);
        parcel.writeByte((byte) (delayedProcessingIndicator ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<DepositDetails> CREATOR = new Creator<DepositDetails>() {
        @Override
        public DepositDetails createFromParcel(Parcel parcel) {
            return new DepositDetails(parcel);
        }

        @Override
        public DepositDetails[] newArray(int i) {
            return new DepositDetails[i];
        }
    };
}
