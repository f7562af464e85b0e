/*
 * Parcelable value object holding an activity's description and type, its money and quantity
 * figures, and a list of holdings. Values are set through setters, read through getters, and
 * carried between components as a Parcel. writeToParcel and the private Parcel constructor must
 * handle the fields in exactly the same order, because the doubles are read back by position.
 */
package com.dralevan.MobileBanking.evlaRo.holdings.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import app.portfolio.model.Holding;

import java.util.List;

public class HoldingsPosition implements Parcelable {

    /**
     * Used by the platform to rebuild instances from a Parcel, and to create typed arrays of them.
     */
    public static final Creator<HoldingsPosition> CREATOR = new Creator<HoldingsPosition>() {

        @Override
        public HoldingsPosition createFromParcel(Parcel source) {
            return new HoldingsPosition(source);
        }

        @Override
        public HoldingsPosition[] newArray(int size) {
            return new HoldingsPosition[size];
        }
    };

    private String description;
    private String activityType;
    private double commission;
    private double amount;
    private double netAmount;
    private double fees;
    private double price;
    private double quantity;
    private double marketValue;
    private List<Holding> positions;

    public HoldingsPosition() {

    }

    public String getActivityType() {
        return activityType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A null list counts as zero positions instead of failing.
     */
    public int getPositionCount() {
        if (positions == null) {
            return 0;
        }
        return positions.size();
    }

    public List<Holding> getPositions() {
        return positions;
    }

    public double getAmount() {
        return amount;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public double getFees() {
        return fees;
    }

    public double getPrice() {
        return price;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setPositions(List<Holding> positions) {
        this.positions = positions;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(activityType);
        dest.writeDouble(commission);
        dest.writeDouble(amount);
        dest.writeDouble(netAmount);
        dest.writeDouble(fees);
        dest.writeDouble(price);
        dest.writeDouble(quantity);
        dest.writeDouble(marketValue);
        // A null list is written as a marker that createTypedArrayList reads back as null, so a
        // null list survives the round trip.
        dest.writeTypedList(positions);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, and rebuilds the holdings through
     * Holding.CREATOR.
     */
    private HoldingsPosition(Parcel source) {
        description = source.readString();
        activityType = source.readString();
        commission = source.readDouble();
        amount = source.readDouble();
        netAmount = source.readDouble();
        fees = source.readDouble();
        price = source.readDouble();
        quantity = source.readDouble();
        marketValue = source.readDouble();
        positions = source.createTypedArrayList(Holding.CREATOR);
    }
}
