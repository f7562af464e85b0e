/*
 * Keeps a process-wide, newest-first list of recent quotes and their issue identifiers. The
 * identifier list is seeded from InvestPreferences when the instance is first created. addQuote
 * skips one instrument type, moves a repeated issue to the front, drops the last entry when the
 * list is long, and saves the identifiers back; quotes themselves are only held in memory.
 */
package com.dralevan.MobileBanking.evlaRo.research.quotes;

import app.invest.InvestPreferences;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;

import java.util.ArrayList;
import java.util.List;

public class RecentQuotesCache {

    private static RecentQuotesCache instance;
    /**
     * Same order as wsodIssues, newest first, but it can hold fewer entries, for example when the
     * issues came from preferences.
     */
    private List<Quote> quotes;
    private List<String> wsodIssues;

    /**
     * Created once, under a lock that is checked twice; the first call loads the saved quote list
     * from preferences.
     */
    public static RecentQuotesCache getInstance() {
        if (instance == null) {
            synchronized (RecentQuotesCache.class) {
                if (instance == null) {
                    instance = new RecentQuotesCache();
                    instance.setWsodIssues(InvestPreferences.getInstance().getQuoteList());
                }
            }
        }
        return instance;
    }

    public void addQuote(Quote quote) {
        // Do not save OP to recent instrument
        InstrumentType instrumentType = InstrumentType.convertStringToEnum(quote.issueType);
        if (instrumentType == InstrumentType.OP) {
            return;
        }

        // Both lists can still be null here, so they are created on the first add.
        if (wsodIssues == null) {
            wsodIssues = new ArrayList<>();
        }
        if (quotes == null) {
            quotes = new ArrayList<>();
        }
        //remove duplicate quote
        int duplicateIndex = wsodIssues.indexOf(quote.wsodIssue);
        if (duplicateIndex >= 0) {
            wsodIssues.remove(duplicateIndex);
            if (quotes.size() > duplicateIndex) {
                quotes.remove(duplicateIndex);
            }
        }
        //remove oldest quote
        if (wsodIssues.size() > 15) {
            int oldestIndex = wsodIssues.size() - 1;
            wsodIssues.remove(oldestIndex);
            if (quotes.size() > oldestIndex) {
                quotes.remove(oldestIndex);
            }
        }
        wsodIssues.add(0, quote.wsodIssue);
        quotes.add(0, quote);
        // Only the identifiers are persisted.
        InvestPreferences.getInstance().setQuotes(wsodIssues);
    }

    /**
     * Joins entries with a vertical bar, so A, B and C give A|B|C; it reads only its argument, not
     * the cache.
     */
    public String joinIssues(List<String> wsodIssues) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String entry : wsodIssues) {
            if (first) {
                first = false;
            } else {
                sb.append("|");
            }
            sb.append(entry);
        }
        return sb.toString();
    }

    public List<Quote> getQuotes() {
        return quotes;
    }

    public List<String> getWsodIssues() {
        return wsodIssues;
    }

    /**
     * False for a null or an empty list.
     */
    public boolean hasQuotes() {
        return getQuotes() != null && getQuotes().size() > 0;
    }

    public boolean hasWsodIssues() {
        return getWsodIssues() != null && getWsodIssues().size() > 0;
    }

    public void setQuotes(List<Quote> recentQuotes) {
        this.quotes = recentQuotes;
    }

    public void setWsodIssues(List<String> wsodIssues) {
        this.wsodIssues = wsodIssues;
    }
}
