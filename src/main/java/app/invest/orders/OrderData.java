/*
 * Mutable holder for one order's display fields, filled through setters and read back through
 * getters. getFormattedDate is the only getter that reshapes its field instead of returning it
 * unchanged.
 */
package app.invest.orders;

import java.util.List;

import app.orders.BaseOrder;
import app.trading.OrderStatus;
import app.trading.SecurityType;

import app.orderlist.OrderFill;

public class OrderData {

    private String title;
    private String date;
    private String label;
    private String symbol;
    private String reference;
    private String amount;
    private OrderStatus state;
    private SecurityType detail;
    private BaseOrder category;
    private boolean selected;
    private boolean cancelable;
    private List<OrderFill> transactions;

    public String getLabel() {
        return label;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Null, empty or N/A give an empty string. Any other text must contain a colon followed by at
     * least two characters, or substring throws. Example: 10:45:30 AM becomes 10:45 plus " AM",
     * giving 10:45 AM.
     */
    public String getFormattedDate() {

        if (date == null || date.isEmpty() || "N/A".equals(date)) {
            return "";
        }
        // Drops the last colon and the two characters after it
        final String date1 = date.substring(0, date.lastIndexOf(":"));
        // Adding 3 to the colon's index skips the colon and the two characters after it; the rest,
        // including any leading space, is appended unchanged.
        final String date2 = date.substring(date.lastIndexOf(":") + 3);

        return date1 + date2;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getReference() {
        return reference;
    }

    public String getTitle() {
        return title;
    }

    public BaseOrder getCategory() {
        return category;
    }

    public OrderStatus getState() {
        return state;
    }

    public String getAmount() {
        return amount;
    }

    public SecurityType getDetail() {
        return detail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReserved(boolean reserved) {}

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTransactions(List<OrderFill> transaction) {
        this.transactions = transaction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(BaseOrder category) {
        this.category = category;
    }

    public void setState(OrderStatus state) {
        this.state = state;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDetail(SecurityType detail) {
        this.detail = detail;
    }
}
