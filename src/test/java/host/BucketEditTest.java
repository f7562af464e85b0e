package host;

import static host.BucketDetailsTest.balance;
import static host.BucketDetailsTest.distribute;
import static host.BucketDetailsTest.openVacation;
import static host.DebitCardControlsTest.press;
import static host.DebitCardControlsTest.see;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.dralevan.MobileBanking.R;
import com.dralevan.velrerio.ui.bucket.details.ElmeVioActivity;

import java.math.BigDecimal;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * A bucket's details: from the Vacation bucket's details, moving more than the account holds is refused on the
 * screen; the bucket is renamed, then deleted (its money back in core savings, the savings account shown without it),
 * each held at the bank.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BucketEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void renameAndDelete() throws Exception {
        openVacation();
        // More than the account holds: the screen says so and the bank keeps the buckets as they were.
        distribute("Vacation", "2000000");
        see(StartApp.top().getString(R.string.amount_exceeds_available_balance, "$10,500.00"));
        StartApp.picture("bucket-distribute-over");
        assertEquals("1000.00", balance("B3"));
        press(StartApp.top().getString(R.string.ok));
        StartApp.back();
        assertEquals(ElmeVioActivity.class, StartApp.top().getClass());

        StartApp.tap(StartApp.top().getString(R.string.bucket_edit_title));
        press("Vacation");
        ((EditText) StartApp.screen(StartApp.top()).findViewById(R.id.text_input)).setText("Beach trip");
        press(StartApp.top().getString(R.string.ok));
        StartApp.tap(StartApp.top().getString(R.string.save_changes));
        see("Beach trip");
        assertEquals("Beach trip", ServerState.bucket("1002", "B3").get("bucketNickName").getAsString());

        BigDecimal freed = new BigDecimal(balance("B3")).add(new BigDecimal(balance("B1")));
        StartApp.tap(StartApp.top().getString(R.string.bucket_edit_title));
        press(StartApp.top().getString(R.string.delete));
        press(StartApp.top().getString(R.string.delete));
        StartApp.follow();
        assertNull(ServerState.bucket("1002", "B3"));
        // Its money went back to core savings.
        assertEquals(freed.toPlainString(), balance("B1"));
        assertFalse(StartApp.top() instanceof ElmeVioActivity);
        // The app shows the savings account without the bucket, core savings holding its money.
        see(java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(freed));
        assertNull(StartApp.find(StartApp.screen(StartApp.top()), "Beach trip"));
        StartApp.picture("bucket-deleted");
    }
}
