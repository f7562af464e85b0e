/*
 * Requests quotes, option chains, portfolio positions and company profiles over HTTP and reports
 * them to a WatchlistListener; batch quotes can also arrive from a streaming presenter. Every HTTP
 * request carries a key whose prefix, and for most kinds a trailing symbol or account id, tells
 * onResponse how to handle the reply. Quote replies go through QuotesParser, which gets this
 * controller as its ParseListener. onQuotes then updates the static quote cache and the
 * recent-symbol list. The static fields are shared by every instance, so clearCaches affects all
 * of them.
 */
package data.market;

import analytics.Analytics;

import android.content.Context;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.InstrumentType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.ResponseCode;

import app.account.support.Logger;
import app.callback3.WatchlistListener;
import app.connection2.HttpMethod;
import app.invest.quotes.BaseQuotesPresenter;
import app.quotedetail.CompanyProfile;
import app.quotedetail.FundSummary;
import app.quotedetail.OptionChain;
import app.quotedetail.PositionItem;
import app.quotedetail.Quote2;
import app.quotedetail.QuoteDetailBuilder;
import app.support.DateUtils2;
import app.invest.quotes.QuotesView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import network.ConnectionController;
import network.ResponseCallback;
import network.WebServiceResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import parsing.QuotesParser;

import app.invest.InvestState;

import app.bank.data.ServiceError;

public class QuotesDataController
        implements ResponseCallback, QuotesParser.ParseListener, QuotesView {
  private WatchlistListener listener;
  private Context context;
  private OptionChain optionChain;
  private String[][] urlCache;
  private ConnectionController requestHelper;
  /**
   * Holds the WsodIssue values of recent quotes, newest first, in step with recentQuotes. It is
   * loaded from the session manager and written back on each change.
   */
  private static ArrayList<String> recentSymbols;
  private final BaseQuotesPresenter streamer;
  private static ArrayList<Quote2> recentQuotes;
  /**
   * Keyed by the upper-cased symbol, so a lookup ignores the case of the caller's symbol.
   */
  private static HashMap<String, Quote2> quoteCache;
  private static ArrayList<Quote2> multiQuotes;

  /**
   * Sets the caches to null rather than emptying them. The next constructor recreates them and
   * fetchQuote recreates quoteCache itself; until then onQuotes skips caching and addRecentQuote
   * does nothing.
   */
  public static void clearCaches() {
    quoteCache = null;
    recentQuotes = null;
    recentSymbols = null;
    multiQuotes = null;
  }

  private void parseProfile(String symbol, JSONObject resp) throws Exception {

    JSONObject profileJson = null;
    JSONObject highlightJson = null;
    // Takes the first element of the profile and highlights arrays. A missing or empty array
    // leaves that part null and the builder is still sent, while a reply with no results object
    // sends nothing.
    if (resp.opt("results") != null) {
      // org.json's opt returns null for a missing name. A value that is not an array makes the
      // cast throw, and onResponse catches it.
      if (resp.getJSONObject("results").opt("profile") != null
          && JSONArray.class
                  .cast(resp.getJSONObject("results").opt("profile"))
                  .length()
              > 0) {
        profileJson =
            JSONObject.class.cast(
                JSONArray.class
                    .cast(resp.getJSONObject("results").getJSONArray("profile"))
                    .opt(0));
      }
      if (resp.getJSONObject("results").opt("highlights") != null
          && JSONArray.class
                  .cast(resp.getJSONObject("results").opt("highlights"))
                  .length()
              > 0) {
        highlightJson =
            JSONObject.class.cast(
                JSONArray.class
                    .cast(
                        resp.getJSONObject("results").getJSONArray("highlights"))
                    .opt(0));
      }
      CompanyProfile profile = null;
      FundSummary summary = null;
      if (profileJson != null) {
        profile = new CompanyProfile(profileJson);
      }

      if (highlightJson != null) {
        summary = new FundSummary(highlightJson);
      }

      QuoteDetailBuilder detailsBuilder = new QuoteDetailBuilder(profile, summary);
      listener.onItemUpdated(symbol, detailsBuilder);
    }
  }

  @Override
  public void showError(String key, String message, ResponseCode code) {

    listener.onListDeleted(message);
  }

  @Override
  public void onResponse(WebServiceResponse resp, String key) {
    // Failures reach the listener as onListDeleted with the server message, the same path that
    // showError and onServiceError use.
    if (resp.isSuccess()) {
      Logger.e("QuotesDataController", "KEY: " + key);
      try {
        // "quote_symbol." is not contained in "quote_symbol_streaming." because an underscore
        // follows quote_symbol, so these branches stay distinct. All four quote kinds go to the
        // same parser and are told apart again in onQuotes.
        if (key.contains("quote_symbol.")) {
          new QuotesParser(this).parse(resp.getJson(), key);
        } else if (key.contains("quote_symbol_streaming.")) {
          new QuotesParser(this).parse(resp.getJson(), key);
        }
        else if (key.equals("quote_multi_quotes_streaming")) {
          new QuotesParser(this).parse(resp.getJson(), key);
        } else if (key.equals("quote_quotes")) {
          new QuotesParser(this).parse(resp.getJson(), key);
        } else if (key.contains("quote_option.")) {
          // The key's suffix is not read here; the new chain replaces the stored optionChain and
          // goes straight to the listener.
          optionChain = new OptionChain(resp.getJson());
          listener.onPositionListSelected(optionChain);

        } else if (key.contains("quote_portfolio.")) {
          // 16 is the length of "quote_portfolio." and 14 below is the length of "quote_profile.",
          // so each substring is the account id or symbol the request was built with.
          String accountId = key.substring(16);
          ArrayList<PositionItem> items = PositionItem.parseList(resp.getJson());

          listener.onItemsLoaded(accountId, items);
        } else if (key.contains("quote_profile.")) {
          String symbol = key.substring(14);
          parseProfile(symbol, resp.getJson());
        }
      } catch (Exception e) {
        Logger.e("QuotesDataController", e.getMessage());
        requestHelper.handleException(e);
      }
    } else {
      listener.onListDeleted(resp.getMessage());
    }
  }

  @Override
  public void onServiceError(ServiceError resp) {

    listener.onListDeleted(resp.getMessage());
  }

  @Override
  public void onQuotes(ArrayList<Quote2> quotes, String key) {
    if (key.contains("quote_symbol.")) {
      // 13 is the length of "quote_symbol." and only the first quote is used. A null or empty list
      // still reports the symbol here with a null quote, while the streaming branch below reports
      // nothing.
      String symbol = key.substring(13);
      if (quotes != null && quotes.size() > 0) {
        addRecentQuote(quotes.get(0));
        if (quoteCache != null) {
          quoteCache.put(symbol.toUpperCase(), quotes.get(0));
        }
        listener.onItemAdded(symbol, quotes.get(0));
      } else {
        listener.onItemAdded(symbol, null);
      }
    } else if (key.contains("quote_symbol_streaming.")) {

      // 23 is the length of "quote_symbol_streaming.".
      String symbol = key.substring(23);
      if (quotes != null && quotes.size() > 0) {
        addRecentQuote(quotes.get(0));
        if (quoteCache != null) {
          quoteCache.put(symbol.toUpperCase(), quotes.get(0));
        }
        listener.onItemRemoved(symbol, quotes.get(0));
      }
    } else if (!key.equals("quote_multi_quotes_streaming") && key.equals("quote_quotes")) {
      multiQuotes = quotes;
      listener.onListsLoaded(quotes);
    }
  }

  @Override
  public void onException(Exception exception) {
    Logger.e("QuotesDataController", exception.getMessage());
    requestHelper.handleException(exception);
  }

  /**
   * Sets up only what is still null, so the static caches survive across instances. recentSymbols
   * is seeded from the session manager's saved list and stays null when there is none, which makes
   * addRecentQuote return without effect.
   */
  public QuotesDataController(Context context) {
    this.context = context;

    requestHelper = new ConnectionController(context, this);

    streamer = new BaseQuotesPresenter();

    if (quoteCache == null) {
      quoteCache = new HashMap<>();
    }
    if (recentQuotes == null) {
      recentQuotes = new ArrayList<>();
    }
    if (recentSymbols == null && requestHelper.getSessionManager() != null) {
      recentSymbols = requestHelper.getSessionManager().getQuoteList();
    }
    if (multiQuotes == null) {
      multiQuotes = new ArrayList<>();
    }
    if (urlCache == null) {
      urlCache = new String[][] {{""}, {""}};
    }
    if (optionChain == null) {
      optionChain = new OptionChain();
    }
  }

  public QuotesDataController(Context context, WatchlistListener listener) {
    this(context);
    this.context = context;
    this.listener = listener;
    // Replaces the ConnectionController that this(context) created, so requests and callbacks use
    // this second one.
    requestHelper = new ConnectionController(context, this);
  }

  public void fetchQuote(String symbol, boolean hasCache, boolean isDelayed) {
    String key;
    String url = "";

    if (quoteCache == null) {
      quoteCache = new HashMap<>();
    }
    // Passing hasCache as true forces a network request even for a cached symbol. Otherwise a
    // cached quote, looked up in upper case, is returned at once through onItemAdded with no
    // request.
    if (hasCache || !quoteCache.containsKey(symbol.toUpperCase())) {
      key = "quote_symbol.".concat(symbol);
      try {
        if (InvestState.getInstance().quoteUrl != null) {
          // realTime is 2 for delayed quotes and 1 otherwise; fetchQuotesBySymbols uses the same
          // rule, while streamQuote always sends 1.
          url =
              InvestState.getInstance()
                  .quoteUrl
                  .replace("{0}", URLEncoder.encode(symbol, "UTF-8"))
                  .concat("&realTime=" + (isDelayed ? "2" : "1"));
        }
      } catch (UnsupportedEncodingException e) {
        Logger.e("QuotesDataController", e.getMessage());
      }

      Analytics.track("GetQuoteForSymbol" + symbol);

      requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
    } else {
      // cached
      if (quoteCache.containsKey(symbol.toUpperCase())) {
        Quote2 quote = quoteCache.get(symbol.toUpperCase());
        addRecentQuote(quote);
        listener.onItemAdded(symbol, quote);
      }
    }
  }

  /**
   * Drops per-instance state and disposes the streamer; the static caches are left as they are,
   * which is why clearCaches is separate.
   */
  public void reset() {
    urlCache = null;
    optionChain = null;
    streamer.dispose5();
  }

  public void fetchOptionQuote(String symbol, String root, String expDate, boolean fullChain) {
    String key;
    String url = "";
    // -1 requests the full chain and otherwise 10 strikes; the value replaces {1} in the URL.
    int strikes = fullChain ? -1 : 10;

    // For symbol ABC, expDate E and root R the key is "quote_option.ABC_E_R"; onResponse checks
    // only the prefix.
    key = String.format("%s%s_%s_%s", "quote_option.", symbol, expDate, root);
    try {
      url =
          InvestState.getInstance()
              .optionChainsUrl
              .replace("{0}", URLEncoder.encode(symbol, "UTF-8"))
              .replace("{1}", String.valueOf(strikes))
              .concat("&root=" + URLEncoder.encode(root, "UTF-8"))
              .concat("&exp=" + expDate)
              .concat("&realTime=1");

    } catch (UnsupportedEncodingException e) {
      Logger.e("QuotesDataController", e.getMessage());
    }

    Analytics.track("GetQuoteOption" + symbol);

    requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
  }

  public void fetchPortfolioQuotes(String accountId) {
    String key;
    String url = "";

    key = "quote_portfolio.".concat(accountId);
    try {
      url =
          InvestState.getInstance()
              .stockPortfolioUrl
              .replace("{0}", URLEncoder.encode(accountId, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      Logger.e("QuotesDataController", e.getMessage());
    }

    Analytics.track("GetQuotePortfolio" + accountId);

    requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
  }

  public void fetchProfile(String symbol) {
    String key;
    String url = "";

    key = "quote_profile.".concat(symbol);
    try {
      url =
          InvestState.getInstance()
              .stockProfileUrl
              .replace("{0}", URLEncoder.encode(symbol, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      Logger.e("QuotesDataController", e.getMessage());
    }

    Analytics.track("GetQuoteProfile" + symbol);

    requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
  }

  public void streamQuote(String symbol) {
    String key;
    String url = "";

    key = "quote_symbol_streaming.".concat(symbol);
    try {
      url =
          InvestState.getInstance().quoteUrl.replace("{0}", URLEncoder.encode(symbol, "UTF-8"))
              .concat("&realTime=1");
    } catch (UnsupportedEncodingException e) {
      Logger.e("QuotesDataController", e.getMessage());
    }

    Analytics.track("StreamingQuoteForSymbol" + symbol);

    requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
  }

  public void fetchQuotesBySymbols(List<String> symbols, boolean isDelayed) {
    String key;
    String url = "";
    // The symbols are joined with '|' into one parameter, and the reply comes back under the fixed
    // key "quote_quotes".
    String syms = app.format.TextFormatUtils.join(symbols, "|");
    key = "quote_quotes";
    try {
      // URLEncoder writes a space as '+', so '+' is rewritten to %20. For example, ["A B", "C"]
      // joins to "A B|C", encodes to "A+B%7CC" and goes out as "A%20B%7CC".
      url =
          InvestState.getInstance()
              .quoteUrl
              .replace("{0}", URLEncoder.encode(syms, "UTF-8").replace("+", "%20"))
              .concat("&realTime=" + (isDelayed ? "2" : "1"));
    } catch (UnsupportedEncodingException e) {
      Logger.e("QuotesDataController", e.getMessage());
    }

    Analytics.track("GetQuotesBySymbols" + syms);

    requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
  }

  @Override
  public void onQuotesLoaded(List<Quote> quotes) {
    ArrayList<Quote2> newQuotes = new ArrayList<>();
    // Holds results from the streamer. A null or empty list returns with no callback. Unlike
    // onQuotes, nothing here is cached or added to the recent list.
    if (quotes == null || quotes.isEmpty()) return;
    for (Quote quote : quotes) {
      newQuotes.add(new Quote2(quote));
    }
    // More than one quote goes to onListsLoaded and exactly one goes to onItemAdded.
    if (newQuotes.size() > 1) {
      listener.onListsLoaded(newQuotes);
    } else {
      listener.onItemAdded(newQuotes.get(0).getSymbol(), newQuotes.get(0));
    }
  }

  public void fetchQuotes(String symbols) {
    // Passes the whole string as one list element without splitting it.
    List<String> symbolPairs = Collections.singletonList(symbols);
    streamQuotes(symbolPairs);
  }

  public void streamQuotes(List<String> symbols) {
    // This controller is passed as the QuotesView, so results come back through onQuotesLoaded.
    streamer.getQuotes(symbols, "2", this);
  }

  public void addRecentQuote(Quote2 quote) {
    // Option quotes never enter the recent list.
    if (quote.getIssueType() == InstrumentType.OP) return;

    int n;
    if (recentSymbols == null) {
      return;
    }
    // Moves the entry to the front: an existing entry is removed from both lists before it is
    // re-added at index 0, so each symbol appears once.
    if ((n = recentSymbols.indexOf(quote.getWsodIssue())) >= 0) {
      recentSymbols.remove(n);
      if (recentQuotes.size() > n) recentQuotes.remove(n);
    }
    // Limit the number of recent symbols
    if (recentSymbols.size() > 15) {
      // Trimming happens before the insert, so a list of 15 grows to 16 and a list of 16 stays at
      // 16.
      recentSymbols.remove(recentSymbols.size() - 1);
      // recentQuotes can be shorter than recentSymbols, because symbols loaded from the session
      // come without quotes; that is why the size checks are needed.
      if (recentQuotes.size() > 0) recentQuotes.remove(recentQuotes.size() - 1);
    }

    recentSymbols.add(0, quote.getWsodIssue());
    recentQuotes.add(0, quote);
    if (requestHelper.getSessionManager() != null) {
      // Saves the updated order through the session manager after each change.
      requestHelper.getSessionManager().setQuotes(recentSymbols);
    }
  }

  public void setListener(WatchlistListener listener) {
   this.listener = listener;
  }
}
