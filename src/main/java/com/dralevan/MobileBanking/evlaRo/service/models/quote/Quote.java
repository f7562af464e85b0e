/*
 * Holds one market quote (price, bid/ask, day and 52-week ranges, volume, extended-hours data,
 * holding quantity and yield) as public mutable fields that Gson fills from JSON keys of the same
 * names. The same fields are flattened into an Android Parcel by writeToParcel and rebuilt by the
 * Parcel constructor, which reads them back in the identical order. Numeric fields are boxed
 * Doubles so that an absent value can stay null. On the Parcel these Doubles travel with a
 * one-byte presence flag, while Strings are written directly. isOTC is the only behaviour beyond
 * storage and transport.
 */
package com.dralevan.MobileBanking.evlaRo.service.models.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Quote implements Parcelable {

    @SerializedName("delay")
    public String delay = null;
    @SerializedName("feed")
    public String feed = null;
    @SerializedName("datatype")
    public String datatype = null;
    @SerializedName("grouptype")
    public String grouptype = null;
    @SerializedName("time")
    public String time = null;
    @SerializedName("symbol")
    public String symbol = null;
    @SerializedName("wsodIssue")
    public String wsodIssue = null;
    @SerializedName("issueType")
    public String issueType = null;
    @SerializedName("name")
    public String name = null;
    @SerializedName("exchange")
    public String exchange = null;
    /**
     * Has no explicit initializer but still starts as null, like the others; isOTC reads it.
     */
    @SerializedName("exchangeGroup")
    public String exchangeGroup;
    /**
     * From here on, numeric values are boxed Double rather than double, so an unset value is null,
     * not 0.0; the deserializer stores 0.0 only when the JSON value is null or "undefined".
     */
    @SerializedName("last")
    public Double last = null;
    @SerializedName("change")
    public Double change = null;
    @SerializedName("changePct")
    public Double changePct = null;
    @SerializedName("ask")
    public Double ask = null;
    @SerializedName("bid")
    public Double bid = null;
    @SerializedName("asksize")
    public Double asksize = null;
    @SerializedName("bidsize")
    public Double bidsize = null;
    @SerializedName("asktime")
    public String asktime = null;
    @SerializedName("bidtime")
    public String bidtime = null;
    @SerializedName("open")
    public Double open = null;
    @SerializedName("high")
    public Double high = null;
    @SerializedName("low")
    public Double low = null;
    @SerializedName("high52")
    public Double high52 = null;
    @SerializedName("low52")
    public Double low52 = null;
    @SerializedName("prevClose")
    public Double prevClose = null;
    @SerializedName("sharevolume")
    public Double sharevolume = null;
    @SerializedName("lastTradeTime")
    public String lastTradeTime = null;
    @SerializedName("outshares")
    public Double outshares = null;
    @SerializedName("marketcap")
    public Double marketcap = null;
    @SerializedName("week52high")
    public Double week52high = null;
    @SerializedName("week52low")
    public Double week52low = null;

    /**
     * The extended-hours values are Strings even where they hold numbers, so the deserializer
     * stores them with getAsString, not getAsDouble, and the Parcel carries them with writeString.
     */
    @SerializedName("exthrsInSession")
    public String exthrsInSession = null;
    @SerializedName("exthrslast")
    public String exthrslast = null;
    @SerializedName("exthrsbid")
    public String exthrsbid = null;
    @SerializedName("exthrsask")
    public String exthrsask = null;
    @SerializedName("exthrsvolume")
    public String exthrsvolume = null;
    @SerializedName("exthrstimestamp")
    public String exthrstimestamp = null;
    @SerializedName("exthrschange")
    public String exthrschange = null;
    @SerializedName("exthrschangepercent")
    public String exthrschangepercent = null;
    /** Shares held, when the quote comes with a position. */
    @SerializedName("quantity")
    public String quantity = null;
    @SerializedName("dividendYield")
    public String dividendYield = null;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read, so values land in the wrong
     * fields or reading runs past the data.
     */
    public Quote(Parcel in) {
        delay = in.readString();
        feed = in.readString();
        datatype = in.readString();
        grouptype = in.readString();
        time = in.readString();
        symbol = in.readString();
        wsodIssue = in.readString();
        issueType = in.readString();
        name = in.readString();
        exchange = in.readString();
        exchangeGroup = in.readString();
        // Each nullable Double is preceded by a flag byte: 0 means null and no double follows,
        // anything else means a double follows. For example, last = 101.5 is written as byte 1
        // then 101.5, while last = null is written as byte 0 alone, so the next byte read belongs
        // to change.
        if (in.readByte() == 0) {
            last = null;
        } else {
            last = in.readDouble();
        }
        if (in.readByte() == 0) {
            change = null;
        } else {
            change = in.readDouble();
        }
        if (in.readByte() == 0) {
            changePct = null;
        } else {
            changePct = in.readDouble();
        }
        if (in.readByte() == 0) {
            ask = null;
        } else {
            ask = in.readDouble();
        }
        if (in.readByte() == 0) {
            bid = null;
        } else {
            bid = in.readDouble();
        }
        if (in.readByte() == 0) {
            asksize = null;
        } else {
            asksize = in.readDouble();
        }
        if (in.readByte() == 0) {
            bidsize = null;
        } else {
            bidsize = in.readDouble();
        }
        // Strings need no flag byte because readString and writeString carry null themselves.
        asktime = in.readString();
        bidtime = in.readString();
        if (in.readByte() == 0) {
            open = null;
        } else {
            open = in.readDouble();
        }
        if (in.readByte() == 0) {
            high = null;
        } else {
            high = in.readDouble();
        }
        if (in.readByte() == 0) {
            low = null;
        } else {
            low = in.readDouble();
        }
        if (in.readByte() == 0) {
            high52 = null;
        } else {
            high52 = in.readDouble();
        }
        if (in.readByte() == 0) {
            low52 = null;
        } else {
            low52 = in.readDouble();
        }
        if (in.readByte() == 0) {
            prevClose = null;
        } else {
            prevClose = in.readDouble();
        }
        if (in.readByte() == 0) {
            sharevolume = null;
        } else {
            sharevolume = in.readDouble();
        }
        lastTradeTime = in.readString();
        if (in.readByte() == 0) {
            outshares = null;
        } else {
            outshares = in.readDouble();
        }
        if (in.readByte() == 0) {
            marketcap = null;
        } else {
            marketcap = in.readDouble();
        }
        if (in.readByte() == 0) {
            week52high = null;
        } else {
            week52high = in.readDouble();
        }
        if (in.readByte() == 0) {
            week52low = null;
        } else {
            week52low = in.readDouble();
        }
        exthrsInSession = in.readString();
        exthrslast = in.readString();
        exthrsbid = in.readString();
        exthrsask = in.readString();
        exthrsvolume = in.readString();
        exthrstimestamp = in.readString();
        exthrschange = in.readString();
        exthrschangepercent = in.readString();
        // quantity and dividendYield are read last; the long constructor never sets them, so only
        // the Parcel and JSON paths fill them.
        quantity = in.readString();
        dividendYield = in.readString();
    }

    /**
     * Android uses this to rebuild a Quote from a Parcel or to size an array of them. Each call
     * delegates to the Parcel constructor.
     */
    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };

    /**
     * The null check runs first, so equals is never called on null. The match is exact and
     * case-sensitive: "OTC" gives true, while "otc", "OTC " or null give false.
     */
    public boolean isOTC() {
        return exchangeGroup != null && exchangeGroup.equals("OTC");
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(delay);
        dest.writeString(feed);
        dest.writeString(datatype);
        dest.writeString(grouptype);
        dest.writeString(time);
        dest.writeString(symbol);
        dest.writeString(wsodIssue);
        dest.writeString(issueType);
        dest.writeString(name);
        dest.writeString(exchange);
        dest.writeString(exchangeGroup);
        // Writes flag 0 alone for null. For a value it writes flag 1 and then the unboxed double,
        // which is why the null check must come before writeDouble.
        if (last == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(last);
        }
        if (change == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(change);
        }
        if (changePct == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(changePct);
        }
        if (ask == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ask);
        }
        if (bid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(bid);
        }
        if (asksize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(asksize);
        }
        if (bidsize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(bidsize);
        }
        dest.writeString(asktime);
        dest.writeString(bidtime);
        if (open == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(open);
        }
        if (high == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(high);
        }
        if (low == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(low);
        }
        if (high52 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(high52);
        }
        if (low52 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(low52);
        }
        if (prevClose == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(prevClose);
        }
        if (sharevolume == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(sharevolume);
        }
        dest.writeString(lastTradeTime);
        if (outshares == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(outshares);
        }
        if (marketcap == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(marketcap);
        }
        if (week52high == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(week52high);
        }
        if (week52low == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(week52low);
        }
        dest.writeString(exthrsInSession);
        dest.writeString(exthrslast);
        dest.writeString(exthrsbid);
        dest.writeString(exthrsask);
        dest.writeString(exthrsvolume);
        dest.writeString(exthrstimestamp);
        dest.writeString(exthrschange);
        dest.writeString(exthrschangepercent);
        // These two come last, matching the final two reads in the Parcel constructor.
        dest.writeString(quantity);
        dest.writeString(dividendYield);
    }

    /**
     * Leaves every field null; QuoteDualityDeserializer starts from this and sets fields one by
     * one.
     */
    public Quote() {

    }

    /**
     * Assigns each parameter to the field of the same name. quantity and dividendYield are not
     * parameters, so they stay null.
     */
    public Quote(String delay, String feed, String datatype, String grouptype, String time, String symbol, String wsodIssue, String issueType, String name, String exchange, String exchangeGroup, Double last, Double change, Double changePct, Double ask, Double bid, Double asksize, Double bidsize, String asktime, String bidtime, Double open, Double high, Double low, Double high52, Double low52, Double prevClose, Double sharevolume, String lastTradeTime, Double outshares, Double marketcap, Double week52high, Double week52low, String exthrsInSession, String exthrslast, String exthrsbid, String exthrsask, String exthrsvolume, String exthrstimestamp, String exthrschange, String exthrschangepercent) {
        this.delay = delay;
        this.feed = feed;
        this.datatype = datatype;
        this.grouptype = grouptype;
        this.time = time;
        this.symbol = symbol;
        this.wsodIssue = wsodIssue;
        this.issueType = issueType;
        this.name = name;
        this.exchange = exchange;
        this.exchangeGroup = exchangeGroup;
        this.last = last;
        this.change = change;
        this.changePct = changePct;
        this.ask = ask;
        this.bid = bid;
        this.asksize = asksize;
        this.bidsize = bidsize;
        this.asktime = asktime;
        this.bidtime = bidtime;
        this.open = open;
        this.high = high;
        this.low = low;
        this.high52 = high52;
        this.low52 = low52;
        this.prevClose = prevClose;
        this.sharevolume = sharevolume;
        this.lastTradeTime = lastTradeTime;
        this.outshares = outshares;
        this.marketcap = marketcap;
        this.week52high = week52high;
        this.week52low = week52low;
        this.exthrsInSession = exthrsInSession;
        this.exthrslast = exthrslast;
        this.exthrsbid = exthrsbid;
        this.exthrsask = exthrsask;
        this.exthrsvolume = exthrsvolume;
        this.exthrstimestamp = exthrstimestamp;
        this.exthrschange = exthrschange;
        this.exthrschangepercent = exthrschangepercent;
    }
}
