/*
 * Persists investing-screen settings in the private "invest" SharedPreferences file through one
 * lazily created instance. Reads go straight to the preferences, while writes go through one
 * shared Editor field that edit() creates on first need and keeps afterwards. The
 * per-position-type chart setters build their keys from a fixed prefix plus the type's string
 * form, and they open, write and apply in one call. The chained setters only stage a value, so
 * callers must call edit() before them and apply() after. Recent quote symbols are kept as one
 * "|"-joined string, and the what's-new maps are stored as Gson JSON.
 */
package app.invest;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.format.TextFormatUtils;


import app.trading.SecurityType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class InvestPreferences {
    private final SharedPreferences preferences;
    /**
     * Stays null until edit() runs, so any put before that throws NullPointerException. Once
     * created it is never cleared, so values staged by any caller are committed by whichever
     * apply() comes next.
     */
    private SharedPreferences.Editor editor;

    private InvestPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Only stages the value; setQuotes and addQuote wrap it with edit() before and apply() after.
     */
    private InvestPreferences putQuotes(String quote) {
        editor.putString("quotes", quote);
        return this;
    }

    /**
     * Holder idiom: the JVM initializes this class only on the first getInstance() call, and reads
     * the "invest" preferences through the application context at that point.
     */
    private static class InstanceHolder {
        static final InvestPreferences instance =
                new InvestPreferences(AllyBankApplication.getAppContext()
                        .getSharedPreferences("invest", Context.MODE_PRIVATE));
    }

    public static InvestPreferences getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns newQuote followed by the older symbols, dropping any that match it ignoring case and
     * keeping only those at positions 1 to 16 of the old list, where dropped matches still count
     * toward i. Example: quotes "AAPL|MSFT|IBM" with newQuote "msft" gives "msft|AAPL|IBM". A null
     * newQuote yields "", which addQuote treats as nothing to store.
     */
    private String insertQuote(String quotes, String newQuote) {
        if (newQuote == null) {
            return "";
        }
        StringBuilder quoteBuilder = new StringBuilder();

        String[] quoteArray = quotes.split("\\|");
        int i = 1;
        for (String quote : quoteArray) {
            if (!quote.toUpperCase().equals(newQuote.toUpperCase())) {
                if (i < 17) {
                    quoteBuilder.append("|");
                    quoteBuilder.append(quote);
                }
            }
            i++;
        }
        quoteBuilder.insert(0, newQuote);
        return quoteBuilder.toString();
    }

    /**
     * Each chart setter opens the editor, writes under its prefix plus positionType.toString() and
     * applies at once; the matching getter reads the same key and defaults to "".
     */
    public void setChartCompare(String chartCompare, PositionType positionType) {
        edit();
        editor.putString("_chartCompare_" + positionType.toString(), chartCompare);
        apply();
    }

    public void setChartCompareKey(String chartCompareKey, PositionType positionType) {
        edit();
        editor.putString("_chartCompareKey_" + positionType.toString(), chartCompareKey);
        apply();
    }

    public void setChartCompareValue(String chartCompareValue, PositionType positionType) {
        edit();
        editor.putString("_chartCompareValue_" + positionType.toString(), chartCompareValue);
        apply();
    }

    /**
     * The key is built from the value, a position type's name, so getChartGroupType finds it under
     * that type.
     */
    public void setChartGroupType(String chartGroupType) {
        edit();
        editor.putString("_chartGroupType_" + chartGroupType, chartGroupType);
        apply();
    }

    public void setChartLowerIndicator(String chartLowerIndicator, PositionType positionType) {
        edit();
        editor.putString("_chartLowerIndicator_" + positionType.toString(), chartLowerIndicator);
        apply();
    }

    public void setChartStyle(String chartStyle, PositionType positionType) {
        edit();
        editor.putString("_chartStyle_" + positionType.toString(), chartStyle);
        apply();
    }

    public void setChartTimeframe(String chartTimeframe, PositionType positionType) {
        edit();
        editor.putString("_chartTimeframe_" + positionType.toString(), chartTimeframe);
        apply();
    }

    public void setChartUpperIndicator(String chartUpperIndicator, PositionType positionType) {
        edit();
        editor.putString("_chartUpperIndicator_" + positionType.toString(), chartUpperIndicator);
        apply();
    }

    /**
     * Like the other setters that return this, it stages the value without applying it and needs
     * edit() to have been called first.
     */
    public InvestPreferences setDarkTheme(boolean darkTheme) {
        editor.putBoolean("darkTheme", darkTheme);
        return this;
    }

    public InvestPreferences setDefaultStockQuantity(String quantity) {
        editor.putString("DEFAULT_STOCK_QUANTITY", quantity);
        return this;
    }

    public InvestPreferences setDefaultTradeType(int tradeType) {
        editor.putInt("defaultTradeType", tradeType);
        return this;
    }

    public InvestPreferences setTalviVelDisruption(boolean displayed) {
        editor.putBoolean("talviVelDisruption", displayed);
        return this;
    }

    public InvestPreferences setLogoutNotification(boolean notify) {
        editor.putBoolean("logoutNotification", notify);
        return this;
    }

    public void setMarketMoverExchange(String marketMoverExchange) {
        edit();
        editor.putString("_marketMoverExchange", marketMoverExchange);
        apply();
    }

    public void setMarketMoverExchangeCriteria(String marketMoverExchangeCriteria) {
        edit();
        editor.putString("_marketMoverExchangeCriteria", marketMoverExchangeCriteria);
        apply();
    }

    public void setLastAccountNum(String accountNum) {
        edit();
        editor.putString("_lastAccountNum", accountNum);
        apply();
    }

    public InvestPreferences setStreamingQuotes(boolean streamingQuotes) {
        editor.putBoolean("streamingquotes", streamingQuotes);
        return this;
    }

    public void setUserInfo(String idValue) {
        editor.putString("user_info", idValue);
    }

    /**
     * Joins with "|" and replaces the whole stored list in one write; because getQuoteList splits
     * on "|", an element containing "|" comes back as two entries.
     */
    public void setQuotes(List<String> quotes) {
        String quote = TextFormatUtils.join(quotes, "|");
        this.edit().putQuotes(quote).apply();
    }

    /**
     * Does not call edit() itself, so the editor must already exist; markWhatsNew and
     * setWhatsNewTimestamp call edit() before this. The value is applied immediately.
     */
    public void putObject(String key, Object quotes) {
        String quote = new Gson().toJson(quotes);
        editor.putString(key, quote);
        this.apply();
    }

    /**
     * With no stored quotes the symbol is stored as given; otherwise insertQuote moves it to the
     * front of the list. A null or empty result returns before edit(), so nothing is written.
     */
    public void addQuote(String quote) {
        String existingQuotes = getQuotes();
        if (!existingQuotes.equals("")) {
            quote = insertQuote(existingQuotes, quote);
        }
        if (quote == null || quote.isEmpty()) {
            return;
        }
        this.edit().putQuotes(quote).apply();
    }

    /**
     * Returns an empty map when nothing is stored; otherwise it decodes the Gson JSON, and the
     * TypeToken makes the keys come back as Integer.
     */
    public HashMap<Integer, Boolean> getWhatsNew() {
        edit();
        String urls = preferences.getString("WHATSNEW", "");
        if (urls.isEmpty()) {
            return new HashMap<>();
        }
        Type type = new TypeToken<HashMap<Integer, Boolean>>() { }.getType();
        return new Gson().fromJson(urls, type);
    }

    /**
     * Read-modify-write: loads the whole map, sets this id to true and stores the map back as
     * JSON, so marking one id twice keeps a single entry.
     */
    public void markWhatsNew(int whatsNewID) {
        edit();
        HashMap<Integer, Boolean> med = getWhatsNew();
        med.put(whatsNewID, true);
        putObject("WHATSNEW", med);
    }

    public void setWhatsNewTimestamp(int whatsNewID, Long timestamp) {
        edit();
        HashMap<Integer, Long> med = getWhatsNewTimestamp();
        med.put(whatsNewID, timestamp);
        putObject("WHATSNEW_TIMESTAMP", med);
    }

    /**
     * Decodes the same way as getWhatsNew, but with Long values.
     */
    public HashMap<Integer, Long> getWhatsNewTimestamp() {
        edit();
        String quote = "";
        try {
            quote = preferences.getString("WHATSNEW_TIMESTAMP", "");
        } catch (ClassCastException e) {
            // a value stored with another type is treated as missing
        }
        if (quote.isEmpty()) {
            return new HashMap<>();
        }
        Type type = new TypeToken<HashMap<Integer, Long>>() { }.getType();
        return new Gson().fromJson(quote, type);
    }

    /**
     * Commits through the shared editor with SharedPreferences.apply, which writes to disk
     * asynchronously; edit() must have run at least once before this.
     */
    public void apply() {
        editor.apply();
    }

    public String getChartCompare(PositionType positionType) {
        return preferences.getString("_chartCompare_" + positionType.toString(), "");
    }

    public String getChartCompareKey(PositionType positionType) {
        return preferences.getString("_chartCompareKey_" + positionType.toString(), "");
    }

    public String getChartCompareValue(PositionType positionType) {
        return preferences.getString("_chartCompareValue_" + positionType.toString(), "");
    }

    public String getChartGroupType(PositionType positionType) {
        return preferences.getString("_chartGroupType_" + positionType.toString(), "");
    }

    public String getChartLowerIndicator(PositionType positionType) {
        return preferences.getString("_chartLowerIndicator_" + positionType.toString(), "");
    }

    public String getChartStyle(PositionType positionType) {
        return preferences.getString("_chartStyle_" + positionType.toString(), "");
    }

    public String getChartTimeframe(PositionType positionType) {
        return preferences.getString("_chartTimeframe_" + positionType.toString(), "");
    }

    public String getChartUpperIndicator(PositionType positionType) {
        return preferences.getString("_chartUpperIndicator_" + positionType.toString(), "");
    }

    public boolean isDarkTheme() {
        return preferences.getBoolean("darkTheme", false);
    }

    public String getDefaultStockQuantity() {
        return preferences.getString("DEFAULT_STOCK_QUANTITY", "");
    }

    public int getDefaultTradeType() {
        // With no saved trade type, it falls back to the id of SecurityType.None.
        return preferences.getInt("defaultTradeType", SecurityType.None.getId());
    }

    /**
     * Edit the Preferences.
     * @return this
     */
    public InvestPreferences edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return this;
    }

    public boolean isLogoutNotification() {
        return preferences.getBoolean("logoutNotification", false);
    }

    public String getMarketMoverExchange() {
        return preferences.getString("_marketMoverExchange", "");
    }

    public String getMarketMoverExchangeCriteria() {
        return preferences.getString("_marketMoverExchangeCriteria", "");
    }

    public String getLastAccountNum() {
        return preferences.getString("_lastAccountNum", "");
    }

    public String getQuotes() {
        return preferences.getString("quotes", "");
    }

    /**
     * Splits on "|", escaped because split takes a regex. A blank stored value gives an empty
     * list, and the list can be modified either way.
     */
    public ArrayList<String> getQuoteList() {
        ArrayList<String> quotes = new ArrayList<>();
        if (!TextFormatUtils.isNullOrBlank(getQuotes())) {
            quotes.addAll(Arrays.asList(getQuotes().split("\\|")));
        }
        return quotes;
    }

    public boolean isStreamingQuotes() {
        return preferences.getBoolean("streamingquotes", false);
    }
}
