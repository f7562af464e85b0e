/*
 * Wires a PopMoneyExpiredCodeFragment to an uncreated PopMoneyActivity whose selected pending
 * payment has id P42. It sets the receive-money and phone-token flags and a stub POPManager by
 * reflection, then calls handleSendText. The stub records the payment argument, and the overridden
 * requestToken counts down a latch.
 */
package com.dralevan.MobileBanking.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.NullCheckingJSONObject;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** In the receive-money flow, resending a text asks for a code for the payment the activity has selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopMoneyExpiredCodeFragmentTest {

    @Test
    public void resendTextInReceiveMoneyNamesTheSelectedPayment() throws Exception {
        PopMoneyActivity activity = Robolectric.buildActivity(PopMoneyActivity.class).get();
        // The payment id comes from the hdnPaymentID key; this is the id the request must name.
        activity.setSelectedCurrentPendingPayment(new PopPendingPayment(
                new NullCheckingJSONObject("{\"hdnPaymentID\":\"P42\",\"lblExpire\":\"5 days\"}")));
        // A one-element array lets the anonymous stub hand its argument back to the test.
        String[] paymentId = new String[1];
        CountDownLatch requested = new CountDownLatch(1);
        // requestToken does nothing but count down, so the test waits up to five seconds on the
        // latch rather than assuming the request is done when handleSendText returns.
        PopMoneyExpiredCodeFragment fragment = new PopMoneyExpiredCodeFragment() {
            @Override
            public void requestToken(SendCashEdgeTokenResponse response) {
                requested.countDown();
            }
        };
        // onAttach gives the fragment the activity that holds the selected payment.
        fragment.onAttach(activity);
        ReflectionHelpers.setField(fragment, "isFromReceiveMoney", true);
        ReflectionHelpers.setField(fragment, "isTokenPhone", true);
        // The stub returns null, so requestToken receives a null response.
        ReflectionHelpers.setField(fragment, "popManager", new POPManager(null) {
            @Override
            public SendCashEdgeTokenResponse sendCETokenCode2FAWithDelegate(String tokenId, String tokenType,
                    String payment, String eventType, String validationCode) {
                paymentId[0] = payment;
                return null;
            }
        });

        fragment.handleSendText();
        assertTrue("the code is requested", requested.await(5, TimeUnit.SECONDS));
        assertEquals("P42", paymentId[0]);
    }
}
