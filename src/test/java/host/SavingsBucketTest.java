package host;

import static host.DebitCardControlsTest.press;
import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * Job 11, from the savings account's summary: its toolkit loads the bank's buckets (manage buckets lists them), two
 * buckets are added from there (held at the bank), and the analysis shows the bank's projection of the account.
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
        // The landing offers managing buckets once it has loaded more than one bucket from the bank.
        StartApp.tap(StartApp.top().getString(R.string.stk_landing_manage_buckets));
        see("Emergency");
        see("Vacation");
        StartApp.tap(StartApp.top().getString(R.string.add_a_bucket));
        press("Travel");
        press("Home");
        StartApp.tap(StartApp.top().getString(R.string.next));
        JsonArray buckets = ServerState.buckets("1002");
        assertEquals(5, buckets.size());
        assertTrue(buckets.toString(), buckets.toString().contains("\"bucketNickName\":\"Travel\"")
                && buckets.toString().contains("\"bucketNickName\":\"Home\""));

        StartApp.back();
        StartApp.tap(StartApp.top().getString(R.string.stk_landing_performance_breakdown));
        // 12,500.00 at the account's 4.20 % APY, compounded monthly for the three years that the analysis shows
        see(StartApp.top().getString(R.string.potential_data, "$14,175.41", 3));
    }
}
