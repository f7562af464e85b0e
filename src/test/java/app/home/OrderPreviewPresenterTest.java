/*
 * Builds a two-leg OptionStrategy and calls OrderPreviewPresenter.updatePositions with zero quotes
 * and then with one, on a presenter constructed with null. After both calls the order still has
 * two legs, so a short quote list neither drops legs nor throws.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.quotedetail.Quote2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The option ticket's quotes, put on the order's legs: the order keeps every leg. */
public class OrderPreviewPresenterTest {

    @Test
    public void fewerQuotesThanLegsLeaveTheLegsOnTheOrder() {
        OptionStrategy order = new OptionStrategy();
        order.setLegs(new ArrayList<>(Arrays.asList(new OptionPosition(), new OptionPosition())));
        OrderPreviewPresenter presenter = new OrderPreviewPresenter(null);

        presenter.updatePositions(order, new ArrayList<>());
        assertEquals(2, order.getLegs().size());
        presenter.updatePositions(order, new ArrayList<>(Arrays.asList(new Quote2())));
        assertEquals(2, order.getLegs().size());
    }
}
