package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Zelle, request money (job 6), from the Tasks tab: Request, the contact Sam Rivera and his e-mail address; with no
 * amount Review stays off and the keyboard's Done gives the app's message once; $25.50 reviewed and requested: the
 * confirmation says so and the bank holds the open request to him, on checking.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ZelleRequestTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void request() throws Exception {
        StartApp.logIn(StartApp.launch());
        ZelleActivityTest.hub();
        TransferTest.tap("Request");
        TransferTest.tap("Sam Rivera");
        TransferTest.tap("sam.rivera@example.com");
        assertNotNull(StartApp.waitFor("Everyday Checking ••6781"));

        // no amount: Review stays off, and Done on the keyboard says why, once
        View review = StartApp.top().findViewById(R.id.button_review);
        EditText amount = StartApp.top().findViewById(R.id.editText_amount_value);
        assertFalse(review.isEnabled());
        int dialogs = ShadowDialog.getShownDialogs().size();
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNotNull(StartApp.waitFor("Rtp amount less than one dollar error"));
        StartApp.picture("h3-zelle-request-empty");
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        StartApp.tap("Ok");

        // $25.50 (the field takes cents)
        amount.setText("2550");
        StartApp.idle(300);
        StartApp.tap(review);
        assertNotNull(StartApp.waitFor("Rtp request string $25.50"));
        StartApp.tap(StartApp.top().findViewById(R.id.button_send));
        assertNotNull(StartApp.waitFor("Confirmation request $25.50"));
        assertNotNull(StartApp.waitFor("From small Sam Rivera"));
        StartApp.picture("h3-zelle-requested");

        JsonArray requests = ServerState.zelle().getAsJsonArray("outboundInvoices");
        assertEquals(1, requests.size());
        JsonObject held = requests.get(0).getAsJsonObject();
        assertEquals("25.50", held.get("amount").getAsString());
        assertEquals("ZC1", held.get("contactId").getAsString());
        assertEquals("sam.rivera@example.com", held.get("contactTokenId").getAsString());
        assertEquals("UNPAID", held.get("invPaymentStatus").getAsString());
        assertEquals("1001", held.get("accountCFIID").getAsString());
    }
}
