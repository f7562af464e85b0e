package app.orderlist;

import app.trading.TransactionType;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.HoldingType;

/**
 * One fill of a trade order as the order service returns it: what was filled, at what price and how much, read by
 * the order detail screen (OrderDetailPresenterImpl), an order's transactions (OrderData) and an option leg built
 * from it (OptionPosition).
 */
public class OrderFill {

    public String symbol;
    public String label;
    public String duration;
    public double price;
    public double quantity;
    /** The expiry of an option fill as a day number. */
    public int expirationDate;
    public int ratio;

    private TransactionType side;
    private TransactionType transactionType;
    private HoldingType holdingType;
    private double filledQuantity;
    private double averagePrice;
    private double averageCost;
    private double profitLoss;
    /** What was traded (equity, mutual fund, option, ...). */
    private AssetClass assetClass;

    public AssetClass getAssetClass() {
        return assetClass;
    }

    public TransactionType getSide() {
        return side;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public HoldingType getHoldingType() {
        return holdingType;
    }

    public double getFilledQuantity() {
        return filledQuantity;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public double getAverageCost() {
        return averageCost;
    }

    public double getProfitLoss() {
        return profitLoss;
    }
}
