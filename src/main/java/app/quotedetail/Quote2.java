/*
 * Holds a security quote for the quote detail screens. It carries identity and type, last and
 * change, bid/ask with sizes and times, the day and 52-week range, volume, fund minimums,
 * extended-hours values, and the optionable and marginable flags. It is built either from a
 * service Quote model, where failures are only logged, or from a JSON object, where failures
 * become a DataParseException. The getEffective methods choose between regular and extended-hours
 * values by extHrsInSession. It also carries an OptionSelection as its session, and static helpers
 * map issue types to legacy ids and turn a list of quotes into a watch list request.
 */
package app.quotedetail;

import com.dralevan.MobileBanking.evlaRo.utility.enumtype.AssetClass;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.SecurityType;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.support.DateUtils2;
import app.util3.NumberFormatter;
import app.account.support.Logger;
import network.PositionRequest;

public class Quote2 extends app.invest.JsonFieldReader implements Serializable {

    /**
     * The option picked on this quote; null when none has been picked, and again after
     * clearSelection.
     */
    private OptionSelection session;

    /**
     * These defaults remain whenever a constructor does not set a field, for example in the
     * no-argument constructor or after an early exception in the Quote constructor.
     */
    private SecurityType dataType = SecurityType.NotSupport;
    private PositionType groupType = PositionType.NotSupport;
    private String symbol = "";
    private String wsodIssue = "";
    private InstrumentType issueType;
    private String name = "";
    private String exchange = "";
    private String exchangeGroup = "";
    private double last = 0.0;
    private double change = 0.0;
    private double changePct = 0.0;

    private double ask = 0.0;
    private double bid = 0.0;
    private double askSize = 0.0;
    private double bidSize = 0.0;
    private String askTime;
    private String bidTime;

    private double open = 0.0;
    private Double high;
    private Double low;
    private double high52Week = 0.0;
    private double low52Week = 0.0;

    private double prevClose = 0.0;

    /**
     * shareVolume, high and low are boxed so that they can hold null when the source has no value.
     */
    private Double shareVolume;

    private double ytdChange;
    private double ytdPercent;
    private String minimumSubsequent;
    private String minimumInitial;
    private String subsequentIra;
    private String minimumIra;

    private Boolean complete = true;

    /**
     * Extended-hours values may be null, and the getEffective methods return that null while
     * extHrsInSession is true.
     */
    private Double extHrsLast;
    private Double extHrsBid;
    private Double extHrsAsk;
    private Double extHrsChange;
    private Double extHrsChangePct;
    private Boolean extHrsInSession = false; // extended hours attribute
    /** The server's "optionable" and "marginable" flags: options trade on the symbol; it can be bought on margin. */
    private boolean optionable, marginable;

    /**
     * Maps the instrument type to a legacy asset class id: OP to Option, MF to MutualFund, and
     * null or any other type to Equity.
     */
    public static int toLegacyTypeId(InstrumentType issueType) {
        if (issueType == null) {
            return AssetClass.Equity.getId();
        }

        switch (issueType) {
            case OP:
                return AssetClass.Option.getId();
            case MF:
                return AssetClass.MutualFund.getId();
            default:
                return AssetClass.Equity.getId();
        }
    }

    /**
     * Assigns the same OptionSelection object, not a copy, so both quotes see later changes to it.
     * Returns combined for chaining.
     */
    public static Quote2 copySession(Quote2 data, Quote2 combined) {
        combined.setSession(data.getSession());
        return combined;
    }

    /**
     * Turns the exact string "N/A" into "0"; any other value, null included, passes through
     * unchanged.
     */
    private String nullIfNa(String value) {
        if (value != null && value.equals("N/A"))
            return "0";

        return value;
    }

    // builds the watch list request with one position per quote
    public static PositionRequest buildWatchlistParams(ArrayList<Quote2> quotes, String watchlistId) {
        // Stays null only if constructing PositionRequest throws. A later failure returns the params
        // partly filled.
        PositionRequest params = null;
        try {
            params = new PositionRequest();
            params.putString("wListId", watchlistId);
            JSONArray positions = new JSONArray();
            // Each quote becomes a position of quantity 1 bought today at its formatted last
            // price, with posType from toLegacyTypeId. A null list throws inside the try, so the
            // returned params then hold only wListId.
            for (Quote2 quote : quotes) {
                JSONObject position = new JSONObject();
                position.put("sym", quote.getSymbol());
                position.put("qty", 1);
                position.put("purPr", NumberFormatter.formatDecimal(quote.getLast()));
                position.put("purDate", DateUtils2.formatRequestDate(new Date()));
                position.put("type", 3);
                position.put("posType", toLegacyTypeId(quote.getIssueType()));
                positions.put(position);
            }
            params.putArray("posns", positions);
        } catch (Exception ex) {
            Logger.e("QuoteBase", ex.getMessage());
        }
        return params;
    }

    public Double getExtHrsAsk() {
        return extHrsAsk;
    }

    public Double getExtHrsBid() {
        return extHrsBid;
    }

    public Double getExtHrsChange() {
        return extHrsChange;
    }

    public Double getExtHrsChangePct() {
        return extHrsChangePct;
    }

    public Double getExtHrsLast() {
        return extHrsLast;
    }

    public PositionType getGroupType() {
        return groupType;
    }

    public Double getHigh() {
        return high;
    }

    public double getHigh52Week() {
        return high52Week;
    }

    public InstrumentType getIssueType() {
        return issueType;
    }

    public double getLast() {
        return last;
    }

    public Double getLow() {
        return low;
    }

    public double getLow52Week() {
        return low52Week;
    }

    public String getMinimumIra() {
        return nullIfNa(minimumIra);
    }

    public String getMinimumInitial() {
        return nullIfNa(minimumInitial);
    }

    public String getMinimumSubsequent() {
        return nullIfNa(minimumSubsequent);
    }

    public String getName() {
        return name;
    }

    public Boolean getComplete() {
        return complete;
    }

    public double getOpen() {
        return open;
    }

    public OptionSelection getSession() {
        return session;
    }

    /**
     * Returns 10 for an adjusted option and 100 for every other quote, equities included.
     */
    public int getLotSize() {
        if (isAdjustedOption()) {
            return 10;
        }
        return 100;
    }

    public double getPrevClose() {
        return prevClose;
    }

    /**
     * While extHrsInSession is true these return the extended-hours value, which may be null;
     * otherwise they box the regular value. For example, getEffectiveLast gives extHrsLast 101.2
     * in session and last 100.5 outside it.
     */
    public Double getEffectiveAsk() {
        return getExtHrsInSession() ? getExtHrsAsk() : Double.valueOf(getAsk());
    }

    public Double getEffectiveBid() {
        return getExtHrsInSession() ? getExtHrsBid() : Double.valueOf(getBid());
    }

    public Double getEffectiveChange() {
        return getExtHrsInSession() ? getExtHrsChange() : Double.valueOf(getChange());
    }

    public Double getEffectiveChangePct() {
        return getExtHrsInSession() ? getExtHrsChangePct() : Double.valueOf(getChangePct());
    }

    public Double getEffectiveLast() {
        return getExtHrsInSession() ? getExtHrsLast() : Double.valueOf(getLast());
    }

    public Double getShareVolume() {
        return shareVolume;
    }

    public String getSubsequentIra() {
        return nullIfNa(subsequentIra);
    }

    public String getSymbol() {
        return symbol;
    }

    public String getWsodIssue() {
        return wsodIssue;
    }

    public double getYtdChange() {
        return ytdChange;
    }

    public double getYtdPercent() {
        return ytdPercent;
    }

    public Boolean getExtHrsInSession() {
        return extHrsInSession;
    }

    /**
     * Applies only to an OP group type: the result is true when the first space-separated token of
     * the symbol contains the digit 7. For example, "ABC7 ..." gives true and "ABC ..." gives
     * false.
     */
    public Boolean isAdjustedOption() {
        if (getGroupType() == PositionType.OP) {
            String[] symbolTokens = getSymbol().split(" ");
            if (symbolTokens.length > 0) {
                return symbolTokens[0].contains("7");
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Index quotes are the IN group type; isEquityLike counts them together with EQ.
     */
    public boolean isIndexType() {
        return getGroupType() == PositionType.IN;
    }

    /**
     * Compares exactly with "OTC", case-sensitive; a null exchange group gives false.
     */
    public boolean isOtc() {
        return getExchangeGroup() != null && getExchangeGroup().equals("OTC");
    }


    public void setName(String name) {
        this.name = name;
    }

    /**
     * The passed selection is stored by reference, so it is shared with the caller.
     */
    public void setSession(OptionSelection session) {
        this.session = session;
    }

    /** Drops the option picked on this quote (its session), so the quote opens without a preset selection. */
    public void clearSelection() {
        this.session = null;
    }

    public boolean isOptionable() {
        return optionable;
    }

    public boolean isMarginable() {
        return marginable;
    }

    /**
     * For option quotes, changing the symbol also changes isAdjustedOption and therefore
     * getLotSize.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setWsodIssue(String wsodIssue) {
        this.wsodIssue = wsodIssue;
    }

    //***************************************************
    // Public Getters
    // **************************************************

    public double getAsk() {
        return ask;
    }

    /**
     * True for the EQ and IN group types; any other group type gives false.
     */
    public Boolean isEquityLike() {
        return getGroupType() == PositionType.EQ || getGroupType() == PositionType.IN;
    }

    public double getAskSize() {
        return askSize;
    }

    public String getAskTime() {
        return askTime;
    }

    public double getBid() {
        return bid;
    }

    public double getBidSize() {
        return bidSize;
    }

    public String getBidTime() {
        return bidTime;
    }

    public double getChange() {
        return change;
    }

    public double getChangePct() {
        return changePct;
    }

    public SecurityType getDataType() {
        return dataType;
    }

    public String getExchange() {
        return exchange;
    }

    public String getExchangeGroup() {
        return exchangeGroup;
    }

    //***************************************************
    // Constructors
    // **************************************************

    public Quote2() {
    }

    /**
     * Copies the service Quote model. Any exception is logged and swallowed, so the quote keeps
     * each field assigned before the failure and the defaults for the rest. For example, an
     * exthrsbid of "abc" leaves extHrsAsk, both change values and extHrsInSession at their
     * defaults.
     */
    public Quote2(Quote quote) {
        try {

            String wsodFeed = quote.delay;
            dataType = SecurityType.convertStringToEnum(quote.datatype);
            groupType = PositionType.convertStringToEnum(quote.grouptype);


            symbol = quote.symbol;
            this.wsodIssue = quote.wsodIssue;
            issueType = InstrumentType.convertStringToEnum(quote.issueType);
            name = quote.name;
            exchange = quote.exchange;
            exchangeGroup = quote.exchangeGroup;
            last = quote.last;
            change = quote.change;
            changePct = quote.changePct;

            ask = quote.ask;
            bid = quote.bid;
            askSize = quote.asksize;
            bidSize = quote.bidsize;
            askTime = quote.asktime;
            bidTime = quote.bidtime;

            open = quote.open;
            high = quote.high;
            low = quote.low;
            high52Week = quote.high52;
            low52Week = quote.low52;

            prevClose = quote.prevClose;
            shareVolume = quote.sharevolume;

            // These values are not taken from the model; they are set to 0 and empty strings.
            ytdChange = 0.0;
            ytdPercent = 0.0;
            minimumSubsequent = "";
            minimumInitial = "";
            subsequentIra = "";
            minimumIra = "";


            if (quote.outshares != null && quote.outshares != 0.0) {
                Double.toString(quote.outshares);
            }
            if (quote.marketcap != null && quote.marketcap != 0.0) {
                Double.toString(quote.marketcap);
            }

            // An empty string becomes 0.0 and a null value stays null.
            extHrsLast = (quote.exthrslast == null ? null : quote.exthrslast.equalsIgnoreCase("") ? 0.0 : Double.parseDouble(quote.exthrslast));
            extHrsBid = quote.exthrsbid == null ? null : quote.exthrsbid.equalsIgnoreCase("") ? 0.0 : Double.parseDouble(quote.exthrsbid);
            extHrsAsk = quote.exthrsask == null ? null : quote.exthrsask.equalsIgnoreCase("") ? 0.0 : Double.parseDouble(quote.exthrsask);
            // The parsed value itself is not stored.
            if (quote.exthrsvolume != null && !quote.exthrsvolume.equalsIgnoreCase("")) {
                Integer.parseInt(quote.exthrsvolume);
            }
            // isEmpty treats "" the same way as the equalsIgnoreCase("") checks above.
            extHrsChange = quote.exthrschange == null ? null : quote.exthrschange.isEmpty() ? 0.0 : Double.parseDouble(quote.exthrschange);
            extHrsChangePct = quote.exthrschangepercent == null ? null : quote.exthrschangepercent.isEmpty() ? 0.0 : Double.parseDouble(quote.exthrschangepercent);
            // Only the text "true", in any letter case, sets the flag; null or any other text
            // gives false.
            extHrsInSession = (quote.exthrsInSession != null) && quote.exthrsInSession.equalsIgnoreCase("true");
        } catch (Exception ex) {
            Logger.e("QuoteBase", "Quote to QuoteBase conversion failed due to " + ex.getMessage());
        }
    }

    /**
     * Fills the quote from JSON through the inherited readers. Any exception is logged and
     * rethrown as a DataParseException, so no half-filled quote leaves this constructor.
     */
    public Quote2(JSONObject json) throws app.parsing.DataParseException {
        try {
            getString(json, "delay");
            getString(json, "feed");
            dataType = SecurityType.convertStringToEnum(getString(json, "datatype"));
            groupType = PositionType.convertStringToEnum(getString(json, "grouptype"));
            getString(json, "time");
            symbol = getString(json, "symbol");
            this.wsodIssue = getString(json, "wsodIssue");
            issueType = InstrumentType.convertStringToEnum(getString(json, "issueType"));
            name = getString(json, "name");
            exchange = getString(json, "exchange");
            exchangeGroup = getString(json, "exchangeGroup");
            last = getRoundedDouble(json, "last");
            change = getRoundedDouble(json, "change");
            changePct = getRoundedDouble(json, "changePct");

            ask = getRoundedDouble(json, "ask");
            bid = getRoundedDouble(json, "bid");
            askSize = getRoundedDouble(json, "asksize");
            bidSize = getRoundedDouble(json, "bidsize");
            askTime = getString(json, "asktime");
            bidTime = getString(json, "bidtime");

            open = getRoundedDouble(json, "open");
            // high, low and sharevolume use getRoundedDoubleOrNull so their fields can stay null,
            // while the other prices use getRoundedDouble.
            high = getRoundedDoubleOrNull(json, "high");
            this.low = getRoundedDoubleOrNull(json, "low");
            this.complete = !json.has("high") || !json.has("low");
            high52Week = getRoundedDouble(json, "high52");
            low52Week = getRoundedDouble(json, "low52");

            prevClose = getRoundedDouble(json, "prevClose");
            shareVolume = getRoundedDoubleOrNull(json, "sharevolume");

            getString(json, "lastTradeTime");

            getString(json, "outshares");
            getString(json, "marketcap");

            getRoundedDoubleOrNull(json, "week52high");
            getRoundedDoubleOrNull(json, "week52low");

            // Unlike the Quote constructor, this one reads the YTD values and fund minimums from
            // the response.
            ytdChange = getRoundedDouble(json, "YTDchange");
            ytdPercent = getRoundedDouble(json, "YTDpercent");
            minimumSubsequent = getString(json, "minimumsubsequent");
            minimumInitial = getString(json, "minimuminitial");
            subsequentIra = getString(json, "subsequentira");
            minimumIra = getString(json, "minimumira");

            // extended hour attributes
            extHrsInSession = Boolean.valueOf(getString(json, "exthrsInSession"));
            // Boolean.parseBoolean, like Boolean.valueOf above, gives true only for "true" in any
            // letter case, and false for null.
            optionable = Boolean.parseBoolean(getString(json, "optionable"));
            marginable = Boolean.parseBoolean(getString(json, "marginable"));
            // While in session, the getEffective methods return these values, so a null here makes
            // the matching getter, such as getEffectiveLast, return null.
            extHrsLast = getRoundedDoubleOrNull(json, "exthrslast");
            extHrsBid = getRoundedDoubleOrNull(json, "exthrsbid");
            extHrsAsk = getRoundedDoubleOrNull(json, "exthrsask");
            getInt(json, "exthrsvolume");
            getString(json, "exthrstimestamp");
            extHrsChange = getRoundedDoubleOrNull(json, "exthrschange");
            extHrsChangePct = getRoundedDoubleOrNull(json, "exthrschangepercent");


        } catch (Exception ex) {
            Logger.e("QuoteBase", "QuoteBase de-serialization failed due to " + ex.getMessage());
            throw new app.parsing.DataParseException(ex.toString());
        }
    }
}
