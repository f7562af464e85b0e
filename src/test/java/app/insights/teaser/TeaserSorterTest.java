/*
 * Sorts four teasers with TeaserSorterKt.getSorter(): lower position first, and within a tied
 * position the larger amount first. So position 0 leads, the 10.0 and 5.0 pair at position 1
 * follows, and position 3 comes last despite its 900.0 amount. Each TeaserModel is an empty
 * anonymous subclass.
 */
package app.insights.teaser;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The order of the teaser cards on the insights screen. */
public class TeaserSorterTest {

    private static TeaserModel teaser(String id, int position, double amount) {
        return new TeaserModel(id, "", "", position, amount, "", "", "", true) { };
    }

    @Test
    public void lowerPositionFirstAndTiesPutTheLargerAmountFirst() throws Exception {
        List<TeaserModel> sorted = TeaserSorterKt.getSorter().apply(Arrays.asList(
                teaser("late", 3, 900.0),
                teaser("small", 1, 5.0),
                teaser("large", 1, 10.0),
                teaser("first", 0, 1.0)));

        assertEquals("first", sorted.get(0).getInstanceId());
        assertEquals("large", sorted.get(1).getInstanceId());
        assertEquals("small", sorted.get(2).getInstanceId());
        assertEquals("late", sorted.get(3).getInstanceId());
    }
}
