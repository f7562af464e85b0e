package ordermodels;

import java.util.List;

import app.galretro.PortfolioStatus;
import app.orderlist.OrderFill;
import app.trading.DividendOption;
import app.trading.Duration;
import app.trading.OrderPriceType;
import app.trading.OrderStatus;
import app.trading.PriceType;

/**
 * The order service's answer to the order detail request: the request's statuses and one order
 * with its fills; the coded fields are kept as the service's ids and read as enums. Read by the
 * order detail screen (OrderDetailPresenterImpl).
 */
public class OrderDetailsResponse {

    public List<PortfolioStatus> statuses;
    public String orderId;
    public String amount;
    public boolean cancelable;
    public int quantity;
    public double trailingAmount;
    public double trailingPercent;
    public int strategyType;
    public int legCount;
    public List<OrderFill> fills;

    private String date;
    private int status;
    private double shares;
    private int shareClass;
    private Boolean allOrNone;
    private int timeInForce;
    private int orderType;
    private int commission;

    public String getDate() {
        return date;
    }

    public OrderStatus getStatus() {
        return OrderStatus.convertToEnum(status);
    }

    public double getShares() {
        return shares;
    }

    public DividendOption getShareClass() {
        return DividendOption.convertToEnum(shareClass);
    }

    public Boolean getAllOrNone() {
        return allOrNone;
    }

    public Duration getTimeInForce() {
        return Duration.convertToEnum(timeInForce);
    }

    public OrderPriceType getOrderType() {
        return OrderPriceType.convertToEnum(orderType);
    }

    public PriceType getCommission() {
        return PriceType.convertToEnum(commission);
    }
}
