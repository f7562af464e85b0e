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

/** The snapshot's Manage CD task: the CD's maturity option changed to pay out into checking. */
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
        StartApp.show("Cd balance projected at maturity");
        StartApp.picture("cd-maturity-tab");
        StartApp.tap(StartApp.show("Cd edit maturity options"));
        StartApp.follow();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_option));
        StartApp.follow();
        StartApp.tap(StartApp.show("Cd transfer option close at maturity"));
        StartApp.follow();
        // Submitted with no way to pay out chosen: the app asks for one, and the bank still holds the renewal.
        StartApp.tap(StartApp.scrollTo("Cd submit changes"));
        StartApp.show("Cd amount by validation");
        StartApp.picture("cd-maturity-payout");
        assertEquals("Rollover", ServerState.account("1004").get("nextTermInstruction").getAsString());
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_amount_by));
        StartApp.follow();
        StartApp.tap(StartApp.show("Cd disbursement deposit account"));
        StartApp.follow();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.cd_transfer_account));
        StartApp.follow();
        StartApp.tap(StartApp.show("Everyday Checking ••6781"));
        StartApp.follow();
        StartApp.picture("cd-maturity-form");
        StartApp.tap(StartApp.scrollTo("Cd submit changes"));
        StartApp.show("Cd success maturity option");
        StartApp.picture("cd-maturity-done");
        StartApp.scrollTo("Close this CD and transfer the balance to your Everyday Checking ••6781");
        // At the bank: the CD pays out into checking at maturity.
        assertEquals("CloseAtMaturity", ServerState.account("1004").get("nextTermInstruction").getAsString());
        assertEquals("1001", ServerState.account("1004").getAsJsonObject("cdInstructionDetails").get("transferAccountId").getAsString());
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
