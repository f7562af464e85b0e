package host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The snapshot's Manage CD task: the CD's interest paid quarterly into checking, then monthly into the CD; its maturity
 * option changed to pay out into checking (a withdrawal of more than the CD holds refused first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CdMaturityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void changeMaturityOption() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.scrollTo("12 Month CD");
        // The CDs' quick tasks on the snapshot: Manage CD opens the CD's tabs.
        StartApp.tap(menuOf(StartApp.screen(StartApp.top())));
        PopupMenu tasks = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(tasks).getOnMenuItemClickListener().onMenuItemClick(tasks.getMenu().findItem(R.id.action_manage_cd));
        StartApp.follow();
        StartApp.show("Projected balance at maturity");
        StartApp.picture("cd-maturity-tab");
        // What the bank holds: the day until which it can be changed (its maturity), the projected balance, and the
        // video about managing a CD; the tabs' names whole; no note that it can't be managed online.
        String maturity = java.time.LocalDate.parse(ServerState.account("1004").get("cdMaturityDatePvtEncrypt").getAsString().substring(0, 10)).format(java.time.format.DateTimeFormatter.ofPattern("MMM dd, yyyy", java.util.Locale.US));
        StartApp.show("You can make changes until " + maturity + ".");
        java.util.List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new java.util.ArrayList<>());
        assertEquals("$10,490.00", texts.get(texts.indexOf("Projected balance at maturity") + 1));
        StartApp.show("How to manage your CD online");
        assertEquals(2, ((TextView) StartApp.show("Interest disbursement").findViewById(R.id.custom_tab_text)).getLineCount());
        StartApp.tap(StartApp.show("Interest disbursement"));
        StartApp.follow();
        StartApp.picture("cd-interest-tab");
        assertEquals(null, StartApp.find(StartApp.screen(StartApp.top()), "This CD can't be managed online. Call us at 555-010-0199."));
        // How the CD pays its interest now, as the bank holds it: monthly, added to the CD.
        StartApp.show("Add to CD");
        // Quarterly into an account, submitted with no account: the app asks for one, and the bank keeps what it held.
        StartApp.tap("Monthly");
        StartApp.tap("Quarterly");
        StartApp.tap(ManageCdTest.onScreen(StartApp.screen(StartApp.top()), R.id.cd_disbursement_method));
        StartApp.follow();
        StartApp.tap("Deposit to account");
        StartApp.tap(StartApp.scrollTo("Submit changes"));
        StartApp.follow();
        StartApp.show("Select an account.");
        StartApp.picture("cd-interest-no-account");
        assertEquals("RemainOnDeposit", interest().get("disbursementOption").getAsString());
        StartApp.tap(ManageCdTest.onScreen(StartApp.screen(StartApp.top()), R.id.cd_deposit_account));
        StartApp.follow();
        StartApp.tap("Everyday Checking ••6781");
        StartApp.tap(StartApp.scrollTo("Submit changes"));
        StartApp.follow();
        StartApp.picture("cd-interest-checking");
        assertEquals("{\"disbursementOption\":\"TransferToInternal\",\"postingFrequency\":\"Quarterly\",\"disbursementAccountId\":\"1001\",\"disbursementAccountNumber\":\"2104456781\"}",
                interest().toString());
        // Back to monthly: the term's first way for it, added to the CD, with no account.
        StartApp.tap("Quarterly");
        StartApp.tap("Monthly");
        StartApp.show("Add to CD");
        StartApp.tap(StartApp.scrollTo("Submit changes"));
        StartApp.follow();
        StartApp.picture("cd-interest-monthly");
        assertEquals("{\"disbursementOption\":\"RemainOnDeposit\",\"postingFrequency\":\"Monthly\"}", interest().toString());
        StartApp.tap(StartApp.show("Maturity instructions"));
        StartApp.follow();
        StartApp.tap(StartApp.show("Edit maturity options"));
        StartApp.follow();
        // Withdraw funds of $15,000.00, more than the CD holds: the app says so and sends nothing; $500.00 it takes.
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_option));
        StartApp.follow();
        StartApp.tap(StartApp.show("Withdraw funds"));
        StartApp.follow();
        StartApp.type(R.id.cd_transfer_amount, "1500000");
        StartApp.tap(StartApp.scrollTo("Submit changes"));
        StartApp.follow();
        StartApp.show("Enter a valid amount.");
        StartApp.picture("cd-maturity-withdraw-over");
        assertEquals("Rollover", ServerState.account("1004").get("nextTermInstruction").getAsString());
        StartApp.type(R.id.cd_transfer_amount, "50000");
        assertEquals(null, StartApp.find(StartApp.screen(StartApp.top()), "Enter a valid amount."));
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_option));
        StartApp.follow();
        StartApp.tap(StartApp.show("Close CD at maturity"));
        StartApp.follow();
        // Submitted with no way to pay out chosen: the app asks for one, and the bank still holds the renewal.
        StartApp.tap(StartApp.scrollTo("Submit changes"));
        StartApp.show("Choose how to send the money.");
        StartApp.picture("cd-maturity-payout");
        assertEquals("Rollover", ServerState.account("1004").get("nextTermInstruction").getAsString());
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_amount_by));
        StartApp.follow();
        StartApp.tap(StartApp.show("Deposit to account"));
        StartApp.follow();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_account));
        StartApp.follow();
        StartApp.tap(StartApp.show("Everyday Checking ••6781"));
        StartApp.follow();
        StartApp.picture("cd-maturity-form");
        StartApp.tap(StartApp.scrollTo("Submit changes"));
        StartApp.show("Your maturity options are updated.");
        StartApp.picture("cd-maturity-done");
        StartApp.scrollTo("Close this CD and transfer the balance to your Everyday Checking ••6781");
        // At the bank: the CD pays out into checking at maturity.
        assertEquals("CloseAtMaturity", ServerState.account("1004").get("nextTermInstruction").getAsString());
        assertEquals("1001", ServerState.account("1004").getAsJsonObject("cdInstructionDetails").get("transferAccountId").getAsString());
        // This term's interest stays as it was set.
        assertEquals("Monthly", interest().get("postingFrequency").getAsString());
    }

    /** How the bank pays the CD's interest this term. */
    private static com.google.gson.JsonObject interest() {
        return ServerState.account("1004").getAsJsonObject("cdInstructionDetails").getAsJsonObject("currentTermInterestOptions");
    }

    /** The quick-task button of the snapshot's CD group (the group header that names CDs). */
    private static View menuOf(View view) {
        TextView name = view.findViewById(R.id.account_header_name);
        if (name != null && name.getParent() == view && name.isShown()) {
            return name.getText().toString().toUpperCase().contains("CD") ? view.findViewById(R.id.account_menu_btn) : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = menuOf(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
