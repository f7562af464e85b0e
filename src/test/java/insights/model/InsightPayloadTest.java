/*
 * Tests InsightPayload.mapInsights, which turns Gson-parsed Insight objects into BannerData
 * teasers whose texts come from blocks keyed by blockId. The first test mixes four insights and
 * checks which ones survive and how the single and double figure boxes are filled. The second test
 * checks a text teaser's content description and its button, which comes from the insight's
 * deepLink and a buttons block, and checks that a teaser with no buttons has no offer details.
 */
package insights.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import teasers.BannerData;
import teasers.DoubleFigureTeaserModel;
import teasers.SimpleTextTeaserModel;
import teasers.SingleFigureTeaserModel;

/** The insights tab's teasers: the blocks of an insight give its teaser's texts, figures and button. */
@RunWith(RobolectricTestRunner.class)
public class InsightPayloadTest {

    private static Insight insight(String json) {
        // Turns every single quote into a double quote, so no text in these fixtures may contain
        // an apostrophe.
        return new Gson().fromJson(json.replace('\'', '"'), Insight.class);
    }

    @Test
    public void figureTeasersCarryTheirBlocksAndInsightsWithoutBlocksOrOfAnUnknownTemplateAreDropped() {
        List<BannerData> teasers = new InsightPayload().mapInsights(Arrays.asList(
                insight("{'id':'1','teaserTemplate':'SINGLE_BOX','rank':1,'teaserBlocks':[{'blockId':'title','text':'Spending'},"
                        + "{'blockId':'box-label1','text':'Spent so far'},{'blockId':'box-value1','text':'$919.72'}]}"),
                insight("{'id':'2','teaserTemplate':'TEXT','text':'No blocks'}"),
                insight("{'id':'3','teaserTemplate':'GAUGE','teaserBlocks':[{'blockId':'title','text':'Unknown'}]}"),
                insight("{'id':'4','teaserTemplate':'DOUBLE_BOX','teaserBlocks':[{'blockId':'box-label1','text':'Housing'},"
                        + "{'blockId':'box-value1','text':'$1,200.00'},{'blockId':'box-label2','text':'Utilities'},"
                        + "{'blockId':'box-value2','text':'$775.55'}]}")));

        // Two of the four insights survive: id 2 has no teaserBlocks and id 3 has the GAUGE
        // template. The survivors keep their input order, so id 1 comes before id 4.
        assertEquals(2, teasers.size());
        SingleFigureTeaserModel total = (SingleFigureTeaserModel) teasers.get(0);
        assertEquals("Spending", total.getTitle());
        // "box-label1" fills the label and "box-value1" fills the value, while the "title" block
        // fills the title.
        assertEquals("Spent so far", total.getLabel());
        assertEquals("$919.72", total.getValue());
        // The rank comes from the insight's own rank field, not from a block.
        assertEquals(1, total.getRank());
        DoubleFigureTeaserModel top = (DoubleFigureTeaserModel) teasers.get(1);
        assertEquals("Housing", top.getLabel1());
        // Values pass through as text without parsing, so "$1,200.00" keeps its comma and sign.
        assertEquals("$1,200.00", top.getValue1());
        assertEquals("Utilities", top.getLabel2());
        assertEquals("$775.55", top.getValue2());
    }

    @Test
    public void theFirstButtonOpensTheInsightsDeepLink() {
        List<BannerData> teasers = new InsightPayload().mapInsights(Arrays.asList(
                insight("{'id':'5','teaserTemplate':'TEXT_AND_BUTTON','deepLink':'/bank/accounts/savingsBucketManage',"
                        + "'teaserBlocks':[{'blockId':'title','text':'Save'},{'blockId':'teaser-text','text':'Use buckets'},"
                        + "{'blockId':'buttons','options':[{'id':'1','active':true,'text':'Manage buckets'},{'id':'2','text':'Later'}]}]}"),
                insight("{'id':'6','teaserTemplate':'TEXT','teaserBlocks':[{'blockId':'teaser-text','text':'Just text'}]}")));

        SimpleTextTeaserModel tip = (SimpleTextTeaserModel) teasers.get(0);
        // Joins the title block and the teaser-text block with a newline: "Save" + "\n" + "Use
        // buckets".
        assertEquals("Save\nUse buckets", tip.getContentDescription());
        assertEquals("/bank/accounts/savingsBucketManage", tip.getOfferDetails().getUrl());
        // The label is the first option's text, which is also the active one; "Later" is not used.
        assertEquals("Manage buckets", tip.getOfferDetails().getLabel());
        // A TEXT insight without a buttons block yields null offer details.
        assertNull(teasers.get(1).getOfferDetails());
    }
}
