package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dralevan.MobileBanking.helpandfaq.HelpAndFaqActivity;

import java.util.ArrayList;
import java.util.List;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** From the started app, the help screen opens (under the screens' common toolbar) and lists its help topics. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HelpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void helpListsTopics() throws Exception {
        Activity login = StartApp.launch();
        Activity help = Robolectric.buildActivity(HelpAndFaqActivity.class, new Intent(login, HelpAndFaqActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = StartApp.texts(help.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.containsAll(List.of("Accounts", "Transfers", "Bill pay", "Deposits", "Security", "Contact us")));
    }
}
