package host;

import static host.DebitCardControlsTest.press;
import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.google.gson.JsonArray;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the savings account's summary: its toolkit loads the bank's buckets (manage buckets lists them), two
 * buckets and one named by the customer are added from there (the hint counts how many more can be; held at the bank,
 * and listed there and on the toolkit), and the analysis shows the bank's projection of the account.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingsBucketTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void addTwoBucketsAndSeeProjection() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Online Savings");
        // More (the account's other tasks) and Back: the toolkit shows the bank's buckets again.
        StartApp.tap("More");
        see("Statements and tax forms");
        StartApp.back();
        see("Emergency");
        StartApp.picture("savings-after-more");
        // The landing offers managing buckets once it has loaded more than one bucket from the bank.
        StartApp.tap(StartApp.top().getString(R.string.stk_landing_manage_buckets));
        see("Emergency");
        see("Vacation");
        StartApp.tap(StartApp.top().getString(R.string.add_a_bucket));
        // The hint counts what is left of the eleven buckets an account can have.
        see("You can add 8 more buckets.");
        press("Travel");
        press("Home");
        see("You can add 6 more buckets.");
        // Make your own asks the bucket's name, and the bucket so named is added, checked.
        press("Make your own");
        ((EditText) StartApp.screen(StartApp.top()).findViewById(R.id.text_input)).setText("Rainy day");
        StartApp.picture("add-bucket-name");
        press(StartApp.top().getString(R.string.ok));
        see("Rainy day");
        see("You can add 5 more buckets.");
        StartApp.picture("add-bucket");
        StartApp.tap(StartApp.top().getString(R.string.next));
        // Manage buckets shows each bucket in full above the settings (the third one too), and the new ones.
        see("Vacation");
        StartApp.picture("manage-buckets");
        int[] bucket = new int[2], settings = new int[2];
        android.view.View vacation = StartApp.find(StartApp.screen(StartApp.top()), "Vacation");
        vacation.getLocationInWindow(bucket);
        StartApp.find(StartApp.screen(StartApp.top()), StartApp.top().getString(R.string.withdrawals)).getLocationInWindow(settings);
        assertTrue(settings[1] >= bucket[1] + vacation.getHeight());
        see("Travel");
        see("Home");
        see("Rainy day");
        JsonArray buckets = ServerState.buckets("1002");
        assertEquals(6, buckets.size());
        assertTrue(buckets.toString(), buckets.toString().contains("\"bucketNickName\":\"Travel\"")
                && buckets.toString().contains("\"bucketNickName\":\"Home\"")
                && buckets.toString().contains("\"bucketNickName\":\"Rainy day\""));

        // Back on the savings account (its toolkit once left by More), the new buckets are listed.
        StartApp.back();
        see("Rainy day");
        StartApp.scrollTo("Travel");
        StartApp.picture("savings-new-buckets");
        StartApp.tap(StartApp.top().getString(R.string.stk_landing_performance_breakdown));
        // 12,500.00 at the account's 4.20 % APY, compounded monthly for the three years that the analysis shows
        see(StartApp.top().getString(R.string.potential_data, "$14,175.41", 3));
        StartApp.tap("Potential");
        // each booster's switch says which booster it adds to the projection
        StartApp.see("Recurring transfers");
        StartApp.picture("savings-potential");
    }
}
