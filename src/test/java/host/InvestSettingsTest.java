package host;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Invest settings: Profile, Brokerage: a default stock quantity of 0 is set back to 1, 25 is kept, Stock is
 * picked as the default trade type; the stock ticket then opens with 25 shares. The settings are the device's own
 * (the app keeps them in its preferences; the bank holds none of them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InvestSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    private static EditText quantity(String text) throws Exception {
        StartApp.type(R.id.invest_settings_quantity, text);
        EditText field = StartApp.top().findViewById(R.id.invest_settings_quantity);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartApp.idle(300);
        return field;
    }

    @Test
    public void defaultQuantityReachesTheTicket() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.waitFor("Managed Portfolio");
        StartApp.tap(StartApp.top().findViewById(R.id.nav_profile));
        StartApp.tap(StartApp.see("Brokerage"));
        StartApp.waitFor("Default stock quantity");
        assertEquals("1", quantity("0").getText().toString());
        assertEquals("25", quantity("25").getText().toString());
        StartApp.tap("Default trade type");
        StartApp.tap("Stock");
        StartApp.waitFor("Stock");
        StartApp.picture("invest-settings");

        StartApp.back();
        StartApp.tap(StartApp.top().findViewById(R.id.nav_snapshot));
        StartApp.tap("Self-Directed Trading");
        StartApp.tap("Search");
        StartApp.type(R.id.quote_search_input, "MSFT");
        ((EditText) StartApp.top().findViewById(R.id.quote_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.tap("MSFT  Microsoft Corp");
        StartApp.tap("Buy $412.85");
        StartApp.waitFor("MSFT");
        assertEquals("25", ((EditText) StartApp.top().findViewById(R.id.edit_eq_qty)).getText().toString());
        StartApp.picture("invest-settings-ticket");
    }
}
