/*
 * Builds an OrderDetailsResponse that has one status with code 0 and an order id but no other
 * details, and passes it to OrderDetailPresenterImpl.onOrderDetailsLoaded. The view is a proxy
 * that records each called method's name with its arguments. The test then checks that
 * onServiceError was called with an error whose code matches ServiceError.apologyError().
 */
package app.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.bank.data.ServiceError;
import app.galretro.PortfolioStatus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.dralevan.MobileBanking.AllyBankApplication;

import ordermodels.OrderDetailsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Order details the screen can't show a type for: the screen shows an error instead of failing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDetailPresenterImplTest {

    @Test
    public void detailsWithoutFillsShowTheApologyError() throws Exception {
        Map<String, Object[]> shown = new HashMap<>();
        OrderDetailPresenter.OrderDetailView view = (OrderDetailPresenter.OrderDetailView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {OrderDetailPresenter.OrderDetailView.class},
                (proxy, method, args) -> {
                    // A call with no arguments is stored as an empty array, so lookups never see
                    // null; a repeated method name keeps only its latest arguments.
                    shown.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
        PortfolioStatus success = new PortfolioStatus();
        success.code = 0;
        OrderDetailsResponse response = new OrderDetailsResponse();
        response.statuses = new ArrayList<>();
        response.statuses.add(success);
        response.orderId = "SVI-1";

        OrderDetailPresenterImpl presenter = new OrderDetailPresenterImpl(null, view, null);
        // The order's status reads the invest settings through the app's context.
        java.lang.reflect.Field appContext = AllyBankApplication.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        // The field is static, so set takes null as its target; it is filled before
        // onOrderDetailsLoaded, which reads it.
        appContext.set(null, RuntimeEnvironment.getApplication());
        presenter.onOrderDetailsLoaded(response);

        assertTrue("the screen is told of an error", shown.containsKey("onServiceError"));
        // Codes are compared, not the error objects, so a separately created apologyError still
        // matches.
        assertEquals(ServiceError.apologyError().getCode(), ((ServiceError) shown.get("onServiceError")[0]).getCode());
    }
}
