package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.google.gson.JsonObject;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Scheduled transfers, from an account's summary and its link to the scheduled activity: the bank's monthly
 * transfer, opened, gets a new amount through the transfer form; the bank holds it, and the list shows it. (Its
 * one-time one cancelled: TransferCancelTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TransferEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void edit() throws Exception {
        StartApp.logIn(StartApp.launch());
        TransferTest.tap("Everyday Checking");
        assertEquals(AllyBankUserActivity.class, TransferTest.tap("View scheduled activity").getClass());

        // the monthly $250 to savings: the whole series gets $500 (an internal transfer's edit changes its amount)
        StartApp.tap("$250.00");
        assertNotNull(StartApp.waitFor("Once every month"));
        TransferTest.tap("Edit");
        TransferTest.tap("Edit all transfers in this series");
        TransferTest.tap("Amount");
        TransferTest.tap("+$500");
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.app_deposit_prepare_button_done));
        StartApp.follow();
        StartApp.picture("h3-sched-edit");
        TransferTest.tap("Submit changes");
        // the confirmation's date row: the date, and under it what the date means
        java.util.List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>());
        org.junit.Assert.assertTrue(texts.toString(), texts.stream()
                .anyMatch(t -> t.matches("[A-Z][a-z]+ \\d{1,2}, \\d{4}\nThe delivery date is when the payee gets your payment\\.")));
        StartApp.picture("h3-sched-edit-confirmation");
        TransferTest.tap("View scheduled activity");
        JsonObject edited = transfer("TR2");
        assertEquals("500.00", edited.get("amount").getAsString());
        assertEquals("MONTHLY", edited.get("frequency").getAsString());
        assertEquals("Scheduled", edited.get("status").getAsString());
        assertNotNull(StartApp.waitFor("$500.00"));
    }

    static JsonObject transfer(String id) {
        for (var t : ServerState.transfers()) {
            if (id.equals(t.getAsJsonObject().get("transferId").getAsString())) return t.getAsJsonObject();
        }
        throw new AssertionError("no transfer " + id);
    }
}
