/*
 * Serializable wrapper around one BaseOrder, so a quote can be attached to whatever order it
 * currently holds.
 */
package app.orders;

import app.quotedetail.Quote2;

import java.io.Serializable;

public class OrderHolder implements Serializable {

    private BaseOrder order;

    public BaseOrder getOrder() {
        return order;
    }

    public void setOrder(final BaseOrder order) {
        this.order = order;
    }

    public void applyQuote(Quote2 quote) {
        BaseOrder baseOrder = this.order;
        // With no order set yet, the quote is dropped.
        if (baseOrder == null) {
            return;
        }
        baseOrder.setQuote(quote);
    }

}
