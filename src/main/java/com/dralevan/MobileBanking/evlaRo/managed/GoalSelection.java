package com.dralevan.MobileBanking.evlaRo.managed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goal choice of the managed portfolio: target amount, years to the goal (1 to 99) and allocation tier index.
 * PortfolioInfoActivity returns it under "SELECTED_PORTFOLIO_INFO"; ManagedPortfolioPresenter
 * builds the goal projection request from it.
 */
public class GoalSelection implements Parcelable {

    private final double targetAmount;
    private final int years;
    private final int tierIndex;

    public GoalSelection(double targetAmount, int years, int tierIndex) {
        this.targetAmount = targetAmount;
        this.years = years;
        this.tierIndex = tierIndex;
    }

    protected GoalSelection(Parcel in) {
        targetAmount = in.readDouble();
        years = in.readInt();
        tierIndex = in.readInt();
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public int getYears() {
        return years;
    }

    public int getTierIndex() {
        return tierIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(targetAmount);
        dest.writeInt(years);
        dest.writeInt(tierIndex);
    }

    public static final Creator<GoalSelection> CREATOR = new Creator<GoalSelection>() {
        @Override
        public GoalSelection createFromParcel(Parcel in) {
            return new GoalSelection(in);
        }

        @Override
        public GoalSelection[] newArray(int size) {
            return new GoalSelection[size];
        }
    };
}
