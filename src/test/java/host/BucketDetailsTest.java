package host;

import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.dralevan.velrerio.ui.bucket.details.ElmeVioActivity;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * A bucket's details: from the savings account's toolkit, the Vacation bucket's row opens its details; from
 * there money is moved between buckets twice, held at the bank, and Back shows the savings account with them
 * (BucketEditTest: the bucket renamed and deleted).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BucketDetailsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    /** Signed in, from the savings account's toolkit to the Vacation bucket's details. */
    static void openVacation() throws Exception {
        StartApp.logIn(StartApp.launch());
        StartApp.tap("Online Savings");
        StartApp.tap("Vacation");
        see(java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(Double.parseDouble(balance("B3"))));
    }

    @Test
    public void moveMoneyBetweenBuckets() throws Exception {
        openVacation();
        StartApp.picture("bucket-details");

        // Core savings gives $200.00 to Vacation, then Emergency takes $250.00 more from it.
        distribute("Vacation", "120000");
        see("$1,200.00");
        assertEquals("1200.00", balance("B3"));
        assertEquals("8300.00", balance("B1"));
        distribute("Emergency", "325000");
        assertEquals("3250.00", balance("B2"));
        assertEquals("8050.00", balance("B1"));

        // Back from the bucket's details: the savings account, its buckets as the bank now holds them.
        StartApp.back();
        assertFalse(StartApp.top() instanceof ElmeVioActivity);
        see("$3,250.00");
        StartApp.scrollTo("$8,050.00");
        StartApp.picture("bucket-details-back");
    }

    /** From the bucket's details, sets a bucket's amount on the distribute screen and saves. */
    static void distribute(String bucket, String cents) throws Exception {
        StartApp.tap(StartApp.top().getString(R.string.distribute_money));
        View row = see(bucket);
        while (row.findViewById(R.id.amount_text) == null) {
            row = (View) row.getParent();
        }
        ((EditText) row.findViewById(R.id.amount_text)).setText(cents);
        StartApp.idle(200);
        StartApp.tap(StartApp.top().getString(R.string.save_changes));
    }

    static String balance(String bucketId) {
        return ServerState.bucket("1002", bucketId).get("bucketBalance").getAsString();
    }
}
