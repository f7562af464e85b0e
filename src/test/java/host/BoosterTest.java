package host;

import static host.DebitCardControlsTest.press;
import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.dralevan.velrerio.ui.booster.lanmeria.manage.ManageLanmeRiaActivity;
import com.dralevan.velrerio.ui.booster.lanmeria.setuptransfer.SetUpLanmeRiaActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * A booster: from the savings account's toolkit, its recurring transfers, a new transfer of $50.00 a month: its
 * amount, its distribution among the buckets, then its set-up from checking on a weekday a week ahead, held at the bank;
 * then edited to $75.00 and stopped, each at the bank. Surprise savings shows its description and its full one.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoosterTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void addRecurringTransfer() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Online Savings");
        StartApp.tap(StartApp.top().getString(R.string.booster_name_recurring_transfers));
        StartApp.picture("recurring-transfers");
        StartApp.tap(StartApp.top().getString(R.string.stk_add_recurring_transfer));
        see(StartApp.top().getString(R.string.stk_add_recurring_transfer_title));
        ((EditText) StartApp.screen(StartApp.top()).findViewById(R.id.amount_text)).setText("5000");
        StartApp.idle(200);
        StartApp.picture("recurring-transfer-add");
        StartApp.tap(StartApp.top().getString(R.string.next));
        StartApp.picture("recurring-transfer-distribute");
        StartApp.tap(StartApp.top().getString(R.string.next));
        // The transfer's set-up: the amount carried on, the account and date to choose.
        assertEquals(SetUpLanmeRiaActivity.class, StartApp.top().getClass());
        see("$50.00");
        StartApp.tap(StartApp.top().getString(R.string.select_an_account));
        StartApp.tap("Everyday Checking ••6781");
        LocalDate day = LocalDate.now().plusDays(7);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) day = day.plusDays(1);
        StartApp.tap(StartApp.top().getString(R.string.deliver_on));
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) {
            StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.nextMonthArrow));
            StartApp.follow();
        }
        StartApp.tap(String.valueOf(day.getDayOfMonth()));
        StartApp.tap("Done");
        StartApp.picture("recurring-transfer-set-up");
        // From the bank's own checking, Submit sends it at once (an external account's asks first).
        StartApp.tap(StartApp.top().getString(R.string.submit));
        JsonObject booster = null;
        for (JsonElement e : ServerState.boosters("1002")) {
            if ("SIFI".equals(e.getAsJsonObject().get("boosterType").getAsString())) booster = e.getAsJsonObject();
        }
        assertNotNull("the bank holds the recurring transfer", booster);
        assertEquals(0, new BigDecimal("50").compareTo(booster.get("depositAmount").getAsBigDecimal()));
        assertEquals("1001", booster.getAsJsonArray("accounts").get(0).getAsJsonObject().get("stkAccountId").getAsString());
        // Back on the recurring transfers, the new one is listed from the bank's answer.
        assertEquals(ManageLanmeRiaActivity.class, StartApp.top().getClass());
        see(StartApp.top().getString(R.string.frequency_monthly));
        see(StartApp.top().getString(R.string.recurring_transfers_next));
        StartApp.picture("recurring-transfer-done");

        // Its Edit: $75.00 a month instead, held at the bank; then stopped, and the bank holds it no more.
        String id = booster.get("accountBoosterId").getAsString();
        StartApp.tap(StartApp.top().getString(R.string.edit));
        ((EditText) StartApp.screen(StartApp.top()).findViewById(R.id.amount).findViewById(R.id.amount_text)).setText("7500");
        StartApp.idle(200);
        StartApp.picture("recurring-transfer-edit");
        StartApp.tap(StartApp.top().getString(R.string.stk_update));
        see("$75.00");
        assertEquals(0, new BigDecimal("75").compareTo(boosterAt(id).get("depositAmount").getAsBigDecimal()));
        StartApp.tap(StartApp.top().getString(R.string.edit));
        press(StartApp.top().getString(R.string.delete));
        press(StartApp.top().getString(R.string.yes));
        StartApp.follow();
        assertNull(boosterAt(id));
        assertEquals(ManageLanmeRiaActivity.class, StartApp.top().getClass());
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "$75.00"));

        // Surprise savings: its description, and the full one, from which Back comes back to it.
        StartApp.back();
        StartApp.tap(StartApp.top().getString(R.string.booster_name_surprise_savings));
        see(StartApp.top().getString(R.string.surprise_savings_description_short));
        StartApp.picture("surprise-savings");
        StartApp.tap(StartApp.top().getString(R.string.surprise_savings_learn_more));
        see(StartApp.top().getString(R.string.surprise_savings_description_full));
        StartApp.back();
        see(StartApp.top().getString(R.string.surprise_savings_description_short));

        // Its sign-up: checking to look at, the core savings bucket offered, then turned on and held at the bank.
        StartApp.tap(StartApp.top().getString(R.string.activate_surprise_savings));
        StartApp.picture("surprise-savings-add");
        StartApp.tap(StartApp.top().getString(R.string.select_an_account));
        StartApp.tap("Everyday Checking ••6781");
        StartApp.tap(StartApp.top().getString(R.string.next));
        StartApp.picture("surprise-savings-disclaimer");
        StartApp.tap(StartApp.top().getString(R.string.activate_surprise_savings));
        // (its confirmation is a snackbar, gone in a while; the page lists the booster and its short description)
        see(StartApp.top().getString(R.string.surprise_savings_description_short_alert));
        see("Everyday Checking ••6781");
        StartApp.picture("surprise-savings-on");
        JsonObject surprise = null;
        for (JsonElement e : ServerState.boosters("1002")) {
            if ("FAS".equals(e.getAsJsonObject().get("boosterType").getAsString())) surprise = e.getAsJsonObject();
        }
        assertNotNull("the bank holds surprise savings", surprise);
        assertEquals("1001", surprise.getAsJsonArray("accounts").get(0).getAsJsonObject().get("stkAccountId").getAsString());
        assertNotNull(surprise.getAsJsonArray("buckets").get(0).getAsJsonObject().get("allocationAmount"));
        // The savings screen shows its buckets and boosters, and from it the booster is turned off at the bank.
        StartApp.back();
        see(StartApp.top().getString(R.string.stk_landing_manage_buckets));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), StartApp.top().getString(R.string.stk_landing_boosters_unavailable)));
        StartApp.scrollTo(StartApp.top().getString(R.string.stk_landing_manage_buckets));
        StartApp.picture("surprise-savings-landing");
        // The boosters' row back at its start, as a thumb swipes it (the taps above scrolled it on).
        ((androidx.recyclerview.widget.RecyclerView) StartApp.screen(StartApp.top()).findViewById(R.id.booster_groups_recycler_view)).scrollToPosition(0);
        StartApp.scrollTo("$0.00 saved");
        StartApp.picture("surprise-savings-boosters");
        StartApp.tap(StartApp.top().getString(R.string.booster_name_surprise_savings));
        StartApp.tap(StartApp.top().getString(R.string.edit));
        StartApp.picture("surprise-savings-edit");
        StartApp.tap(StartApp.top().getString(R.string.delete));
        press(StartApp.top().getString(R.string.yes));
        StartApp.follow();
        assertNull(boosterAt(surprise.get("accountBoosterId").getAsString()));
        see(StartApp.top().getString(R.string.surprise_savings_description_short));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Everyday Checking ••6781"));
        StartApp.picture("surprise-savings-off");
    }

    static JsonObject boosterAt(String id) {
        for (JsonElement e : ServerState.boosters("1002")) {
            if (id.equals(e.getAsJsonObject().get("accountBoosterId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
