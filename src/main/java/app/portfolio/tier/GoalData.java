/*
 * Goal response mapped by Gson from JSON keys, which can also be passed between Android components
 * as a Parcelable. The parcel carries only name, targetGoal, liquidAssets, alreadySaved,
 * yearsOpen, percentSavedOfGoal and totalGoalYears; the other fields come back null or 0 after
 * unparcelling. The read order in the Parcel constructor must match writeToParcel exactly, since
 * values are read by position.
 */
package app.portfolio.tier;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.portfolio.model.RiskTolerance;

/**
 * Goal Response
 */
public class GoalData implements Parcelable {

    @SerializedName("goalId")
    public String goalId;
    @SerializedName("name")
    public String name;
    /**
     * Boxed Double fields stay null when the JSON omits them; int fields such as yearsOpen read 0.
     */
    @SerializedName("targetGoal")
    public Double targetGoal;
    @SerializedName("yearsOpen")
    public int yearsOpen;
    @SerializedName("strategyId")
    public int strategyId;
    @SerializedName("portfolioTier")
    public PortfolioTier portfolioTier;
    @SerializedName("goalType")
    public GoalType goalType;
    @SerializedName("timeHorizon")
    public TimeHorizon timeHorizon;
    @SerializedName("alreadySaved")
    public Double alreadySaved;
    @SerializedName("percentSavedOfGoal")
    public Double percentSavedOfGoal;
    @SerializedName("totalGoalYears")
    public int totalGoalYears;
    @SerializedName("liquidAssets")
    public Double liquidAssets;
    @SerializedName("riskTolerance")
    public RiskTolerance riskTolerance;
    @SerializedName("modelPortfolioId")
    public int modelPortfolioId;
    /** Kept from the saved goal when the strategy is edited; not sent or parcelled. */
    public transient String preservedDetail;
    public transient String preservedInfo;

    public GoalData() {
    }

    protected GoalData(Parcel in) {
        name = in.readString();
        // A 0 flag byte means the writer had null and no double follows; 1 means a double follows.
        if (in.readByte() == 0) {
            targetGoal = null;
        } else {
            targetGoal = in.readDouble();
        }
        if (in.readByte() == 0) {
            liquidAssets = null;
        } else {
            liquidAssets = in.readDouble();
        }
        if (in.readByte() == 0) {
            alreadySaved = null;
        } else {
            alreadySaved = in.readDouble();
        }
        yearsOpen = in.readInt();
        if (in.readByte() == 0) {
            percentSavedOfGoal = null;
        } else {
            percentSavedOfGoal = in.readDouble();
        }
        // Read last because it is written last.
        totalGoalYears = in.readInt();
    }

    public static final Creator<GoalData> CREATOR = new Creator<GoalData>() {
        @Override
        public GoalData createFromParcel(Parcel in) {
            return new GoalData(in);
        }

        @Override
        public GoalData[] newArray(int size) {
            return new GoalData[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // For example, a targetGoal of 50000.0 writes byte 1 and then 50000.0, while null writes
        // the single byte 0; the reader relies on this flag to know whether a double follows.
        if (targetGoal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(targetGoal);
        }
        if (liquidAssets == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(liquidAssets);
        }
        if (alreadySaved == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(alreadySaved);
        }
        // yearsOpen is a primitive int, so it is written without a flag.
        dest.writeInt(yearsOpen);
        if (percentSavedOfGoal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(percentSavedOfGoal);
        }
        dest.writeInt(totalGoalYears);
    }
}
