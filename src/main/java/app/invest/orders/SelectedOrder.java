/*
 * Parcelable carrier for the id and flags of an order picked from the list, sent to the details
 * screen inside an Intent. The public constructor sets the id and the cancelable flag; modifiable
 * stays false unless it is restored from a parcel.
 */
package app.invest.orders;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectedOrder implements Parcelable {

    private String orderId;
    private boolean cancelable;
    private boolean modifiable;

    public SelectedOrder(String orderId, boolean conditional) {
        this.orderId = orderId;
        // The conditional argument is stored as the cancelable flag.
        this.cancelable = conditional;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public static final Creator<SelectedOrder> CREATOR =
            new Creator<SelectedOrder>() {
                @Override
                public SelectedOrder createFromParcel(Parcel in) {
                    return new SelectedOrder(in);
                }

                @Override
                public SelectedOrder[] newArray(int size) {
                    return new SelectedOrder[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reads in the private constructor: the id string, then
     * the cancelable byte, then the modifiable byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeByte((byte) (this.cancelable ? 1 : 0));
        dest.writeByte((byte) (this.modifiable ? 1 : 0));
    }

    private SelectedOrder(Parcel source) {
        this.orderId = source.readString();
        this.cancelable = (source.readByte() != 0);
        this.modifiable = (source.readByte() != 0);
    }
}
