/*
 * Checks AmountPresenterImpl.onAmountChanged with DepositState holding 500. An amount up to that
 * is written to the DepositRequest, while a larger or non-numeric one leaves the request's last
 * amount in place. The AmountView stub records only what showLimitError receives, and the
 * DepositView is a dynamic proxy whose every method does nothing and returns null.
 */
package app.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.deposit.mapping.DepositState;
import app.deposit5.DepositRequest;
import deposit.DepositView;
import java.lang.reflect.Proxy;
import org.junit.Test;

/** The check deposit's amount step: an amount over the deposit limit is refused. */
public class AmountPresenterImplTest {

    private String limitError;

    private final AmountView amountView = new AmountView() {
        @Override public void showHeader(String header) { }
        @Override public void enableContinue() { }
        @Override public void disableContinue() { }
        @Override public void showLimitError(String maxValue) { limitError = maxValue; }
        @Override public void setAmountText(String amountText) { }
    };

    private final DepositView depositView = (DepositView) Proxy.newProxyInstance(
            DepositView.class.getClassLoader(), new Class<?>[] {DepositView.class}, (proxy, method, args) -> null);

    @Test
    public void anAmountUpToTheLimitIsKeptAndALargerOneShowsTheLimit() {
        DepositState state = new DepositState();
        state.setAmount(500);
        DepositRequest request = new DepositRequest();
        AmountPresenterImpl presenter = new AmountPresenterImpl(null, amountView, depositView, state, request);

        presenter.onAmountChanged("500");
        assertEquals(500.0, request.getAmount(), 0.0);
        assertNull(limitError);

        // One cent over the limit keeps 500 on the request and passes the limit to the view as
        // $500.00.
        presenter.onAmountChanged("500.01");
        assertEquals(500.0, request.getAmount(), 0.0);
        assertEquals("$500.00", limitError);

        presenter.onAmountChanged(".");
        assertEquals(500.0, request.getAmount(), 0.0);
    }
}
