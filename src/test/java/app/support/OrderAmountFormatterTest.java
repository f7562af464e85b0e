/*
 * Checks the amount text that OrderAmountFormatter.describeEquityOrder builds from a Quote2 and a
 * market EquityOrder. Buys are priced at the ask and labelled Debit; sells are priced at the bid
 * and labelled Credit.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import app.orders.EquityOrder;
import app.quotedetail.Quote2;
import app.trading.OrderPriceType;
import app.trading.TransactionType;
import org.json.JSONObject;
import org.junit.Test;

/** The estimated amount that the order preview shows for a stock order. */
public class OrderAmountFormatterTest {

    private static EquityOrder marketOrder(TransactionType side, double shares) {
        EquityOrder order = new EquityOrder();
        order.setOrderType(OrderPriceType.Market);
        order.setSide(side);
        // For these market orders the share count goes into auxPrice, and the expected amounts are
        // that count times the quote price.
        order.setAuxPrice(shares);
        return order;
    }

    @Test
    public void marketBuysArePricedAtTheAskAsDebitsAndSellsAtTheBidAsCredits() throws Exception {
        Quote2 quote = new Quote2(new JSONObject("{\"ask\": 10.5, \"bid\": 10.0}"));

        // 2 shares × 10.5 ask = $21.00.
        assertEquals("$21.00 Debit",
                OrderAmountFormatter.describeEquityOrder(quote, marketOrder(TransactionType.Buy, 2), true));
        // 3 shares × 10.0 bid = $30.00.
        assertEquals("$30.00 Credit",
                OrderAmountFormatter.describeEquityOrder(quote, marketOrder(TransactionType.Sell, 3), true));
    }
}
