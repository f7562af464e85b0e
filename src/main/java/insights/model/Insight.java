/*
 * Carries one insight as Gson reads it from JSON: identifiers, dates kept as strings, category
 * labels, ranking data, display flags and a list of teaser blocks. Every field maps to a key of
 * the same name except display, whose key is "display?". Getters return the stored values as they
 * are. The one exception is getTeaserTemplate, which converts the stored name to a TeaserTemplate
 * on each call.
 */
package insights.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import teaser.TeaserTemplate;

import java.util.List;

/**
 * Data Object to hold insight properties.
 */
public class Insight {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("businessId")
    @Expose
    private String businessId;

    @SerializedName("insightId")
    @Expose
    private String insightId;

    @SerializedName("useCaseId")
    @Expose
    private String useCaseId;

    @SerializedName("displayDate")
    @Expose
    private String displayDate;

    @SerializedName("generatedDate")
    @Expose
    private String generatedDate;

    @SerializedName("presentedDate")
    @Expose
    private String presentedDate;

    @SerializedName("selectedDate")
    @Expose
    private String selectedDate;

    @SerializedName("category1")
    @Expose
    private String category1;

    @SerializedName("category2")
    @Expose
    private String category2;

    @SerializedName("category3")
    @Expose
    private String category3;

    @SerializedName("deepLink")
    @Expose
    private String deepLink;

    @SerializedName("highlighted")
    @Expose
    private boolean highlighted;

    @SerializedName("insightType")
    @Expose
    private String insightType;

    @SerializedName("lineOfBusiness")
    @Expose
    private String lineOfBusiness;

    @SerializedName("rank")
    @Expose
    private int rank;

    @SerializedName("score")
    @Expose
    private double score;

    @SerializedName("segment")
    @Expose
    private String segment;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("teaserTemplate")
    @Expose
    private String teaserTemplate;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The JSON key includes the question mark, so a payload that sends a plain "display" key
     * leaves this field null.
     */
    @SerializedName("display?")
    @Expose
    private String display;

    @SerializedName("shouldDisplay")
    @Expose
    private boolean shouldDisplay;

    /**
     * Stays null, not empty, when the JSON has no teaserBlocks key, so callers of getTeaserBlocks
     * must handle null.
     */
    @SerializedName("teaserBlocks")
    @Expose
    private List<TeaserBlock> teaserBlocks = null;

    public String getDeepLink() {

        return deepLink;
    }

    public String getDisplay() {

        return display;
    }

    public String getId() {

        return id;
    }

    public String getInsightId() {

        return insightId;
    }

    public int getRank() {

        return rank;
    }

    public double getScore() {

        return score;
    }

    public List<TeaserBlock> getTeaserBlocks() {

        return teaserBlocks;
    }

    /**
     * Looks up the template by its stored name on every call instead of caching the result; the
     * raw string has no getter.
     */
    public TeaserTemplate getTeaserTemplate() {

        return TeaserTemplate.byName(teaserTemplate);
    }

    public String getUseCaseId() {

        return useCaseId;
    }

    /**
     * Package-private, so only code in insights.model can read this flag.
     */
    boolean isShouldDisplay() {

        return shouldDisplay;
    }
}
