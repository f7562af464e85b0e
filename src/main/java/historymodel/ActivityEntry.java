package historymodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One invest activity entry as the service returns it (AccountHistory.transactions), listed by
 * InvestHistoryAdapter and shown by the history detail screen (passed to it as the "HISTORY_ITEM"
 * extra): the day it happened (a day number), the symbol (may be empty), its description and
 * activity type, the quantity (shares or units), price, commission, fees and the dollar amount.
 */
public class ActivityEntry implements Parcelable {

    public static final Creator<ActivityEntry> CREATOR = new Creator<ActivityEntry>() {

        @Override
        public ActivityEntry createFromParcel(Parcel source) {
            return new ActivityEntry(source);
        }

        @Override
        public ActivityEntry[] newArray(int size) {
            return new ActivityEntry[size];
        }
    };

    public int date;
    public String symbol;
    public String description;
    public double quantity;
    public double price;
    public double commission;
    public double fees;
    public double amount;

    private String activityType;

    public ActivityEntry() {
    }

    protected ActivityEntry(Parcel in) {
        date = in.readInt();
        symbol = in.readString();
        description = in.readString();
        quantity = in.readDouble();
        price = in.readDouble();
        commission = in.readDouble();
        fees = in.readDouble();
        amount = in.readDouble();
        activityType = in.readString();
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(date);
        dest.writeString(symbol);
        dest.writeString(description);
        dest.writeDouble(quantity);
        dest.writeDouble(price);
        dest.writeDouble(commission);
        dest.writeDouble(fees);
        dest.writeDouble(amount);
        dest.writeString(activityType);
    }
}
