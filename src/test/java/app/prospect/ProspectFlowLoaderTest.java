/*
 * Loads the prospect landing page through ProspectFlowLoader.populate for a given deep link. It
 * then reads the first carousel card's title from the ProspectViewModel, and that title shows
 * which flow was chosen. Robolectric supplies the real Activity that populate needs.
 */
package app.prospect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import garnevio.ProspectViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The prospect home: a deep link of type "stk" (any case) opens the campaign flow, anything else the general one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProspectFlowLoaderTest {

    private static String firstCardTitle(String deepLink) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProspectViewModel viewModel = new ProspectViewModel();
        // A null link is passed as a null Uri instead of being parsed, which covers a screen
        // opened without a deep link.
        new ProspectFlowLoader().populate(activity, deepLink == null ? null : Uri.parse(deepLink), viewModel);
        // getValue is read at once, so populate must have set the prospect before it returns.
        return viewModel.getProspect().getValue().getLandingPage().getCarouselItems().get(0).getCardDetails().getTitle();
    }

    @Test
    public void stkLinksLoadTheCampaignAndOtherLinksTheGeneralFlow() {
        // Upper-case STK still picks the campaign flow, so the type match ignores case.
        assertEquals("Robo portfolios campaign", firstCardTitle("ally://prospect?type=STK"));
        assertEquals("Robo portfolios", firstCardTitle("ally://prospect?type=other"));
        assertEquals("Robo portfolios", firstCardTitle(null));
    }
}
