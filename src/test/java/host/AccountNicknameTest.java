/*
 * Runs the app against the local server, signs in and opens Everyday Checking. It opens account
 * info from the menu and compares the routing number shown with the server's account 1001. Then it
 * goes through More to the nickname screen. A blank nickname must bring a refusal and leave the
 * server's nickname unchanged. A new nickname must reach the server and show on the snapshot after
 * two Back steps.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.nickname.AccountNickNameActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * An account's details (the account-info menu item), then its nickname screen from the account's more tasks: it
 * shows the name, the bank refuses a blank one, and a new one is saved at the bank and shown on the snapshot.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountNicknameTest {

    /**
     * The server starts once, before any test, so ServerState reflects what the app sends.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void accountInfoAndNickname() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Everyday Checking");
        shadowOf(StartApp.top()).clickMenuItem(R.id.action_account_info);
        StartApp.waitFor("Routing number");
        // The expected routing number is read from the server rather than written here, so the
        // check follows the server's data.
        shows(ServerState.account("1001").get("routingNumber").getAsString());
        shows("Interest year to date");
        StartApp.picture("account-info");
        StartApp.back();

        StartApp.tap("More");
        StartApp.tap(StartApp.scrollTo("Edit account nickname"));
        StartApp.follow();
        assertEquals(AccountNickNameActivity.class, StartApp.top().getClass());
        EditText name = StartApp.top().findViewById(R.id.account_nickname_input);
        assertEquals("Everyday Checking", name.getText().toString());

        // Spaces only: the screen must treat this as blank, and the server's nickname must stay as
        // it was.
        StartApp.type(R.id.account_nickname_input, "   ");
        StartApp.tap("Save changes");
        StartApp.waitFor("Enter a nickname for this account");
        StartApp.picture("nickname-refused");
        assertEquals("Everyday Checking", ServerState.account("1001").get("accountNickname").getAsString());
        // The refusal dialog is closed before typing again so the next tap reaches the screen.
        Dialog refusal = ShadowDialog.getLatestDialog();
        refusal.dismiss();

        StartApp.type(R.id.account_nickname_input, "Bills account");
        StartApp.tap("Save changes");
        assertEquals("Bills account", ServerState.account("1001").get("accountNickname").getAsString());
        StartApp.back();
        StartApp.back();
        StartApp.waitFor("Bills account");
        StartApp.picture("snapshot-renamed");
    }

    /** The screen shows the text now. */
    private static void shows(String text) {
        assertNotNull("the screen shows " + text, StartApp.find(StartApp.screen(StartApp.top()), text));
    }
}
