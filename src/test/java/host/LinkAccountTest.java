package host;

import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Linking an external account: from the net worth details, Add or manage linked accounts, Add a new account,
 * the notice's Continue, through the link service's flow (a stand-in: the bank, routing and account number) to the
 * account linked at the bank, which the transfer's picker then offers: $100.00 from it to checking. Removed with that
 * transfer at the bank, the scheduled activity still lists the transfers.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkAccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void linkAccount() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap(StartApp.top().getString(R.string.go_to_wealth_overview));
        StartApp.tap(StartApp.top().getString(R.string.networth_details));
        // Refused at the bank (an 8-digit routing number, then no bank name): the app says so, and nothing is linked.
        int institutions = ServerState.institutions().size(), accounts = ServerState.accounts().size();
        link("Bay Savings", "21127445", "55507777");
        see(StartApp.top().getString(R.string.generic_error_message));
        StartApp.picture("link-refused-routing");
        StartApp.tap(StartApp.top().getString(R.string.ok));
        link("", "211274450", "55508888");
        see(StartApp.top().getString(R.string.generic_error_message));
        StartApp.picture("link-refused-bank");
        StartApp.tap(StartApp.top().getString(R.string.ok));
        assertEquals(institutions, ServerState.institutions().size());
        assertEquals(accounts, ServerState.accounts().size());
        link("Harbor Federal", "211274450", "55501234");
        StartApp.picture("link-linked");
        JsonObject institution = ServerState.institutions().get(ServerState.institutions().size() - 1).getAsJsonObject();
        assertEquals("Harbor Federal", institution.get("institutionName").getAsString());
        JsonObject linked = null;
        for (JsonElement e : ServerState.accounts()) {
            if (institution.get("connectionId").equals(e.getAsJsonObject().get("aggregatorConnectionId"))) linked = e.getAsJsonObject();
        }
        assertEquals("55501234", linked.get("accountNumberPvtEncrypt").getAsString());
        assertEquals("211274450", linked.get("routingNumber").getAsString());
        // The linked banks, each with its count of accounts; a bank's row opens its details, with its accounts.
        manage();
        see("1 account");
        StartApp.picture("link-manage");
        StartApp.tap(see("Harbor Federal"));
        see("Harbor Federal Checking ••1234");
        StartApp.picture("link-detail");
        StartApp.back();
        // The credit union's details: Remove this bank, confirmed, unlinks it and its account at the bank.
        StartApp.tap(see("Lakeside Credit Union"));
        see("Lakeside Credit Union Checking ••2340");
        remove("Lakeside Credit Union");
        StartApp.picture("link-removed");
        assertFalse(ServerState.institutions().toString().contains("\"CONN1\""));
        assertFalse(ServerState.accounts().toString().contains("\"EXT1\""));
        // The linked account is in the transfer's picker: $100 from it to checking.
        StartApp.back();
        StartApp.back();
        StartApp.back();
        TransferTest.tap("Tasks");
        TransferTest.tap("Transfer");
        TransferTest.fill("Harbor Federal Checking", "Everyday Checking", "+$100");
        StartApp.picture("link-transfer");
        TransferTest.tap("Submit transfer");
        TransferTest.tap("Submit");
        JsonObject transfer = ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
        assertEquals(linked.get("accountId").getAsString(), transfer.get("fromAccountId").getAsString());
        assertEquals("100.00", transfer.get("amount").getAsString());

        // Harbor Federal removed, the $100 from it at the bank: the bank keeps the transfer, cancelled if it was yet to
        // go (no money moves with the bank any more), and the scheduled activity lists the transfers.
        String status = transfer.get("status").getAsString();
        for (int i = 0; i < 3; i++) StartApp.back();
        StartApp.tap(StartApp.top().getString(R.string.go_to_wealth_overview));
        StartApp.tap(StartApp.top().getString(R.string.networth_details));
        manage();
        StartApp.tap(see("Harbor Federal"));
        remove("Harbor Federal");
        transfer = ServerState.transfers().get(ServerState.transfers().size() - 1).getAsJsonObject();
        assertEquals(status.equals("Scheduled") ? "Cancelled" : status, transfer.get("status").getAsString());
        for (int i = 0; i < 3; i++) StartApp.back();
        TransferTest.tap("Everyday Checking");
        TransferTest.tap("View scheduled activity");
        see("$75.00");
        see("$250.00");
        StartApp.picture("link-removed-scheduled");
        if (status.equals("Scheduled")) assertEquals(null, StartApp.find(StartApp.screen(StartApp.top()), "$100.00"));
    }

    /** Add or manage linked accounts, Add a new account, the notice's Continue, and the link service's account step. */
    static void link(String bank, String routing, String number) throws Exception {
        StartApp.tap(StartApp.top().getString(R.string.add_or_manage_linked_accounts));
        StartApp.tap(StartApp.find(popup(), StartApp.top().getString(R.string.add_new_acct)));
        StartApp.follow();
        StartApp.picture("link-notice");
        StartApp.tap(StartApp.top().getString(R.string.continue_));
        // The link service's flow: the account to link, as the user gives it.
        see(StartApp.top().getString(R.string.link_choose_account));
        field(R.string.link_bank_name).setText(bank);
        field(R.string.routing_number).setText(routing);
        field(R.string.account_number).setText(number);
        StartApp.picture("link-account");
        StartApp.tap(StartApp.top().getString(R.string.link_account));
        StartApp.idle(1000);
        StartApp.follow();
    }

    /** Add or manage linked accounts, Manage existing accounts: the linked banks. */
    static void manage() throws Exception {
        StartApp.tap(StartApp.top().getString(R.string.add_or_manage_linked_accounts));
        StartApp.tap(StartApp.find(popup(), StartApp.top().getString(R.string.manage_existing_acct)));
        StartApp.follow();
        StartApp.idle(1000);
        StartApp.follow();
    }

    /** On a linked bank's details, Remove this bank, confirmed. */
    static void remove(String bank) throws Exception {
        StartApp.tap(StartApp.top().getString(R.string.institution_detail_delete));
        StartApp.picture("link-remove");
        StartApp.tap(StartApp.find(StartApp.screen(StartApp.top()), StartApp.top().getString(R.string.institution_detail_delete)));
        see(bank + " was removed.");
    }

    /** The field of the link service's account step that the hint names. */
    static EditText field(int hint) {
        return fields(StartApp.screen(StartApp.top()), StartApp.top().getString(hint));
    }

    static EditText fields(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = fields(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /** The pop-up menu's window: the last view the window manager shows. */
    static View popup() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> shown = (List<?>) views.get(global);
        return (View) shown.get(shown.size() - 1);
    }
}
