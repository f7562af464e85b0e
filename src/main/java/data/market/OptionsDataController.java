/*
 * Fetches option expiration dates and strike prices for a symbol and serves repeat requests from
 * two static caches. Each request carries a key made of a prefix plus the symbol. onResponse,
 * which the ConnectionController calls back, picks a handler by that prefix and recovers the
 * symbol from the rest of the key. fetchExpirationsWithStrikes makes a two-step chain: the
 * expirations arrive and are cached, then requestStrikes asks for strikes, and only the strike
 * reply reaches the listener.
 */
package data.market;

import analytics.Analytics;

import android.content.Context;

import app.account.support.Logger;
import app.cache.options.ExpirationOptionsCache;
import app.cache.options.ExpirationOptionsRepository;
import app.callback3.ItemListener;
import app.connection2.HttpMethod;
import app.orders.ExpiryInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import network.ConnectionController;
import network.ResponseCallback;
import network.WebServiceResponse;

import app.invest.InvestState;

public class OptionsDataController implements ResponseCallback {
  private ItemListener listener;
  private final ConnectionController requestHelper;
  /**
   * Both caches are static, so every controller shares them until clearCaches replaces them.
   * The replacements start out empty, so existing controllers keep working.
   */
  private static ExpirationOptionsCache strikeCache;
  private static ExpirationOptionsRepository expirationCache;

  public static void clearCaches() {
    strikeCache = new ExpirationOptionsCache();
    expirationCache = new ExpirationOptionsRepository();
  }

  /**
   * Sends the second request of the strike chain and is called only from onResponse, once the
   * expirations for symbol are cached.
   */
  private void requestStrikes(ArrayList<ExpiryInfo> options, String symbol) {
    String key;
    String url = "";
    StringBuilder expDays = new StringBuilder();
    for (ExpiryInfo opt : options) {
      expDays.append(String.format(Locale.US, "%d|", opt.getDay()));
    }
    // Each expiry's day is joined with '|' and the trailing separator is dropped, so days 3 and 17
    // give "3|17". An empty list sends "0".
    String exprDays = expDays.length() > 0 ? expDays.toString().substring(0, expDays.length() - 1) : "0";
    key = "KEY_OPTIONS_GETSTRIKES.".concat(symbol);
    try {
      // URLEncoder turns '|' into %7C, so the example above goes out as 3%7C17.
      url =
          InvestState.getInstance()
              .optionStrikesUrl
              .replace("{0}", URLEncoder.encode(symbol, "UTF-8"))
              .replace("{1}", URLEncoder.encode(exprDays, "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is a charset that every Java platform must support, so this branch is not expected
      // to run.
      Logger.e("OptionsDataController", e.getMessage());
    }
    Logger.e("Option GET StrikePrices URL Log:", url);
    Analytics.track("GetStrikePricesForExceptions" + symbol);

    requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
  }

  public OptionsDataController(Context context, ItemListener listener) {
    this.listener = listener;
    // Creates the shared caches only when they are absent, so later controllers reuse whatever
    // earlier ones or clearCaches left behind.
    if (strikeCache == null) {
      strikeCache = new ExpirationOptionsCache();
    }
    if (expirationCache == null) {
      expirationCache = new ExpirationOptionsRepository();
    }
    // Registers this controller as the callback, so replies to executeRequestAsync arrive in
    // onResponse.
    requestHelper = new ConnectionController(context, this);
  }

  @Override
  public void onResponse(WebServiceResponse resp, String key) {
    // Unsuccessful responses are dropped without any listener callback.
    if (resp.isSuccess()) {
      try {
        // Each substring offset equals the length of its prefix: 31 here, then 23 and 24 below.
        // This prefix does not contain "KEY_OPTIONS_GETEXPDATES." because an underscore follows
        // GETEXPDATES, so the branches do not overlap.
        if (key.contains("KEY_OPTIONS_GETEXPDATES_STRIKE.")) {
          String symbol = key.substring(31);
          strikeCache.cacheOptionsMap(resp.getJson(), symbol);
          requestStrikes(strikeCache.getCachedOptionsList(symbol), symbol);
        } else if (key.contains("KEY_OPTIONS_GETSTRIKES.")) {
          String symbol = key.substring(23);
          strikeCache.applyStrikePrices(resp.getJson(), symbol);
          listener.onItemsRefreshed(strikeCache.getCachedOptionsList(symbol));
        } else if (key.contains("KEY_OPTIONS_GETEXPDATES.")) {
          String symbol = key.substring(24);
          expirationCache.cacheOptions(resp.getJson(), symbol);
          listener.onItemsChanged(expirationCache.getCachedOptions(symbol));
        }
      } catch (Exception e) {
        // Any parse or cache failure goes to the connection controller's handler, and the listener
        // gets no callback.
        requestHelper.handleException(e);
      }
    }
  }

  public void fetchExpirationsWithStrikes(String symbol) {
    String key;
    String url = "";
    // A non-null cached list skips both requests and goes straight to onItemsRefreshed, which is
    // the same callback the network chain ends with.
    ArrayList<ExpiryInfo> expDates = strikeCache.getCachedOptionsList(symbol);

    if (expDates == null) {
      key = "KEY_OPTIONS_GETEXPDATES_STRIKE.".concat(symbol);
      try {
        url =
            InvestState.getInstance().optionExpirationsUrl.replace(
                "{0}", URLEncoder.encode(symbol, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        Logger.e("OptionsDataController", e.getMessage());
      }
      Logger.e("Option GET ExpiretionDates URL Log:", url);
      Analytics.track("GetExpirationDateWithStrikesForSymbol" + symbol);

      requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
    } else {
      listener.onItemsRefreshed(expDates);
    }
  }

  public void fetchExpirationDates(String symbol) {
    String key;
    String url = "";
    // Uses the separate expirationCache and reports through onItemsChanged, so this path shares no
    // data with the strike chain.
    ArrayList<ExpiryInfo> expDates = expirationCache.getCachedOptions(symbol);

    if (expDates == null) {
      key = "KEY_OPTIONS_GETEXPDATES.".concat(symbol);
      try {
        url =
            InvestState.getInstance().stockExpirationsUrl.replace(
                "{0}", URLEncoder.encode(symbol, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        Logger.e("OptionsDataController", e.getMessage());
      }
      Logger.e("Option GetExpirationDates URL:", url);
      Analytics.track("GetExpirationDatesForSymbol" + symbol);

      requestHelper.executeRequestAsync(url, HttpMethod.GET, null, null, key);
    } else {
      listener.onItemsChanged(expDates);
    }
  }
}
