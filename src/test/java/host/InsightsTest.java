package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.whatsnew.WhatsNewActivity;
import com.dralevan.insights.personetics.teaser.view.DoubleFigureTeaserView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.Locale;

import insights.ui.InsightsFragment;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * The insights tab shows the customer's what's-new cards (a card opens What's new at its page; a card that What's
 * new marks completed goes when the coachmarks next load), this month's purchases as the bank figures them (after Log
 * out, as the bank then holds them), and the bank's tip with its button, which opens the savings bucket that the tip names.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsightsTest {

    /**
     * The words of the what's-new pages of the seeded coachmarks CM1 (the status tracker's), CM2 (the debit card's) and
     * CM3 (invest transfers').
     */
    private static final String STATUS_TRACKER = "Follow your wires, transfers and check orders in the status tracker, from your snapshot.";
    private static final String DEBIT_CARD = "Your debit card, your controls";
    private static final String INVEST_TRANSFERS = "Move money to and from your investment accounts.";

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void spendingAndTeaser() throws Exception {
        // The bank has a what's-new card for the managed portfolio too (CM4).
        ServerState.coachmarks().add(com.google.gson.JsonParser.parseString("{\"id\": \"CM4\", \"name\": \"MP-EDUCATION\", "
                + "\"accountNumberPvtEncrypt\": null, \"version\": \"1\", \"ignored\": false, \"completed\": false}"));
        StartApp.logIn(StartApp.launch());
        StartApp.tap(StartApp.top().findViewById(R.id.nav_insights));
        StartApp.follow();
        assertTrue("the insights tab shows", ((FragmentActivity) StartApp.top()).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof InsightsFragment && f.isVisible()));
        StartApp.waitFor("Spending this month");
        shows(NumberFormat.getCurrencyInstance(Locale.US).format(spentThisMonth()));
        // Above it, a what's-new card for each of the customer's open coachmarks, in the words of its what's-new page.
        StartApp.waitFor(STATUS_TRACKER);
        StartApp.waitFor(DEBIT_CARD);
        StartApp.picture("insights");
        // A card opens What's new at its page (invest transfers', which the customer's open accounts make due), and the
        // bank holds that page as seen.
        assertEquals(WhatsNewActivity.class, StartApp.tap(INVEST_TRANSFERS).getClass());
        assertTrue("its page shows", StartApp.inWindow(StartApp.waitFor(INVEST_TRANSFERS)));
        StartApp.picture("insights-whats-new-card");
        assertTrue("marked completed at the bank", ServerState.coachmark("CM3").get("completed").getAsBoolean());
        assertFalse("the page not shown is not", ServerState.coachmark("CM2").get("completed").getAsBoolean());
        // Back steps through the pages before it, then leaves.
        StartApp.back();
        StartApp.back();
        // What's new, from the snapshot's chip, marks the card it shows completed at the bank; when the coachmarks
        // next load (What's new opened again), the insights tab drops that card and keeps the other.
        StartApp.tap(StartApp.top().findViewById(R.id.nav_snapshot));
        StartApp.tap(StartApp.screen(StartApp.follow()).findViewById(R.id.whats_new_chip));
        StartApp.waitFor(DEBIT_CARD);
        assertTrue("marked completed at the bank", ServerState.coachmark("CM2").get("completed").getAsBoolean());
        StartApp.back();
        StartApp.tap(StartApp.screen(StartApp.top()).findViewById(R.id.whats_new_chip));
        StartApp.waitFor(DEBIT_CARD);
        StartApp.back();
        StartApp.tap(StartApp.top().findViewById(R.id.nav_insights));
        StartApp.waitFor("Spending this month");
        shows(STATUS_TRACKER);
        assertNull("the completed coachmark's card is gone", StartApp.find(StartApp.screen(StartApp.top()), DEBIT_CARD));
        assertNull("the completed coachmark's card is gone", StartApp.find(StartApp.screen(StartApp.top()), INVEST_TRANSFERS));
        StartApp.picture("insights-after-whats-new");

        // The what's-new card for the managed portfolio opens its page (its title and words), whose Go to
        // portfolio opens the portfolio; leaving investing from there (Back) comes back to the dashboard, whose insights tab
        // has its list loaded anew.
        StartApp.tap(StartApp.waitFor(StartApp.top().getString(R.string.mp_go_to_portfolio)));
        assertEquals(WhatsNewActivity.class, StartApp.follow().getClass());
        StartApp.waitFor("An expanded managed portfolio experience");
        // Go to portfolio shows whole above the pager's bar before any scroll.
        View go = StartApp.top().findViewById(R.id.goToPortfolioButton);
        Rect shown = new Rect();
        assertTrue("Go to portfolio whole", go.getGlobalVisibleRect(shown) && shown.height() == go.getHeight());
        Rect bar = new Rect();
        StartApp.top().findViewById(R.id.whatsnew_tablayout).getGlobalVisibleRect(bar);
        assertTrue("above the bar", shown.bottom <= bar.top);
        StartApp.picture("insights-whats-new-portfolio");
        // Its chart is a donut: the hole in its middle shows the page's background.
        View donut = StartApp.top().findViewById(R.id.donut_view);
        assertEquals(StartApp.top().getColor(R.color.background_ally), pixel(donut, donut.getWidth() / 2, donut.getHeight() / 2));
        // The pager's bar holds a dot for each page, the page shown marked.
        TabLayout dots = StartApp.top().findViewById(R.id.whatsnew_tablayout);
        int pages = ((ViewPager) StartApp.top().findViewById(R.id.whatsnew_viewpager)).getAdapter().getCount();
        assertEquals(pages, dots.getTabCount());
        for (int i = 0; i < pages; i++) {
            View dot = dots.getTabAt(i).view;
            Rect at = new Rect();
            dot.getGlobalVisibleRect(at);
            assertEquals(StartApp.top().getColor(dot.isSelected() ? R.color.colorAccent : R.color.slate_3),
                    pixel(dot.getRootView(), at.centerX(), at.centerY()));
        }
        // Above it, the page's words read whole as its column scrolls.
        ((ViewGroup) go.getParent()).getChildAt(0).scrollTo(0, go.getRootView().getHeight());
        StartApp.idle(200);
        StartApp.picture("insights-whats-new-portfolio-text");
        assertTrue("marked completed at the bank", ServerState.coachmark("CM4").get("completed").getAsBoolean());
        StartApp.tap(StartApp.top().findViewById(R.id.goToPortfolioButton));
        StartApp.waitFor("View goal");
        StartApp.picture("insights-portfolio");
        StartApp.back();
        assertEquals(com.dralevan.MobileBanking.dashboard.ui.DashboardActivity.class, StartApp.follow().getClass());
        StartApp.tap(StartApp.top().findViewById(R.id.nav_insights));
        StartApp.waitFor("Spending this month");
        StartApp.scroll(StartApp.screen(StartApp.top()), 1);
        StartApp.idle(500);
        assertNull("the card seen is gone", StartApp.find(StartApp.screen(StartApp.top()), StartApp.top().getString(R.string.mp_go_to_portfolio)));
        StartApp.picture("insights-after-portfolio");

        // A transfer to the customer's own account by taps (from checking), then Log out; the bank posts a purchase, and
        // another customer signs in: the insights tab shows this month's purchases as the bank now holds them, the
        // new one counted and the transfer not.
        TransferTest.tap("Tasks");
        TransferTest.tap("Transfer");
        TransferTest.fill("Everyday Checking", "Money Market", "+$100");
        TransferTest.tap("Submit transfer");
        StartApp.waitFor("Your transfer is complete.");
        assertTrue("the transfer's debit on checking", ServerState.account("1001").getAsJsonArray("transactions").toString()
                .contains("Transfer to Money Market"));
        TransferTest.tap("Go to accounts");
        ((androidx.appcompat.widget.Toolbar) StartApp.top().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_logout, 0);
        StartApp.follow();
        ServerState.purchase("1001", "42.50", "Harbor Books");
        StartApp.logIn(StartApp.top(), "casey.morgan", "Maple-2025");
        StartApp.tap(StartApp.top().findViewById(R.id.nav_insights));
        StartApp.waitFor("Spending this month");
        StartApp.picture("insights-next-customer");
        shows(NumberFormat.getCurrencyInstance(Locale.US).format(spentThisMonth()));

        StartApp.scrollTo("View Emergency bucket");
        StartApp.picture("insights-tip");
        // The two biggest categories' figures each read whole, an amount on one line.
        View figures = StartApp.find(StartApp.screen(StartApp.top()), "Where your money went");
        while (!(figures instanceof DoubleFigureTeaserView)) {
            figures = (View) figures.getParent();
        }
        for (int figure : new int[] {R.id.figure1, R.id.figure2}) {
            assertEquals(1, ((TextView) figures.findViewById(figure).findViewById(R.id.value)).getLineCount());
        }
        // The tip's button opens the bucket that it names, with its balance at the bank.
        StartApp.tap("View Emergency bucket");
        StartApp.follow();
        shows(NumberFormat.getCurrencyInstance(Locale.US).format(
                new BigDecimal(ServerState.bucket("1002", "B2").get("bucketBalance").getAsString())));
        StartApp.picture("insights-teaser");
    }

    /** What the checking account's purchases of this month add up to at the bank. */
    private static BigDecimal spentThisMonth() {
        String month = LocalDate.now().toString().substring(0, 7);
        BigDecimal spent = BigDecimal.ZERO;
        for (JsonElement e : ServerState.account("1001").getAsJsonArray("transactions")) {
            JsonObject t = e.getAsJsonObject();
            BigDecimal amount = new BigDecimal(t.get("amount").getAsString());
            if (amount.signum() < 0 && "Purchase".equals(t.get("type").getAsString())
                    && t.get("postingDate").getAsString().startsWith(month)) {
                spent = spent.subtract(amount);
            }
        }
        return spent;
    }

    /** The colour of the view's pixel at x, y as it is drawn. */
    private static int pixel(View view, int x, int y) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    /** The screen shows the text now. */
    private static void shows(String text) {
        assertNotNull("the screen shows " + text, StartApp.find(StartApp.screen(StartApp.top()), text));
    }
}
