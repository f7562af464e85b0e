/*
 * Helpers for option orders: copying quote fields onto matching legs, producing signed price text
 * and Eastern-time date text, and listing symbols.
 */
package app.support;

import app.orders.OptionPosition;
import app.orders.OptionStrategy;
import app.quotedetail.Quote2;

import app.util3.NumberFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class OrderUtils {
  public static void applyQuote(Quote2 quote, OptionPosition position) {
    // A quote applies only to the leg whose display name equals the quote symbol; null arguments
    // do nothing.
    if (quote == null || position == null || !position.getDisplayName().equals(quote.getSymbol())) return;
    // ask goes to cost, last to quantity, bid to marketValue, change to strike and change percent
    // to premium; OrderRequestBuilder reads the first three back as ask, last and bid.
    position.setCost(quote.getEffectiveAsk());
    position.setQuantity(quote.getEffectiveLast());
    position.setMarketValue(quote.getEffectiveBid());
    position.setStrike(quote.getEffectiveChange());
    position.setPremium(quote.getEffectiveChangePct());
  }

  public static void applyQuotes(OptionStrategy strategy, List<Quote2> quotes) {
    if (strategy == null || strategy.getLegs() == null || quotes == null) return;
    // Every quote is tried against every leg, so if two quotes share a symbol, the later one wins.
    for (OptionPosition position : strategy.getLegs()) {
      for (Quote2 quote : quotes) {
        applyQuote(quote, position);
      }
    }
  }

  public static String formatSignedPrice(double price) {
    // Formats the magnitude and adds the sign itself, e.g. -3.5 becomes "-" plus format2(3.5).
    String result = NumberFormatter.format2(Math.abs(price));
    return price < 0 ? "-" + result : result;
  }

  /**
   * Converts a timestamp to a lowercase Eastern time string followed by " (ET)".
   * Returns the input unchanged if it cannot be parsed.
   */
  public static String formatEasternDate(String input) {
    String result = input;
    try {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
      sdf.setTimeZone(TimeZone.getTimeZone("America/New_York"));
      // The input needs a numeric zone offset such as -0500 to match pattern Z; on ParseException
      // the original string is returned.
      Date date = sdf.parse(input);
      SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ssa", Locale.US);
      outputFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
      // toLowerCase makes the AM/PM marker lowercase, e.g. "pm".
      result = outputFormat.format(date).toLowerCase() + " (ET)";
    } catch (ParseException exception) {

    }
    return result;
  }

  /**
   * Collects the symbols of the strategy's legs, optionally followed by the strategy's own symbol.
   */
  public static List<String> getSymbols(OptionStrategy strategy, boolean includeUnderlying) {
    List<String> symbols = new ArrayList<>();
    List<OptionPosition> legs = strategy.getLegs();
    if (legs != null) {
      for (OptionPosition leg : legs) {
        symbols.add(leg.getDisplayName());
      }
    }
    if (includeUnderlying) {
      // When requested, the strategy's own symbol is appended after all leg names.
      symbols.add(strategy.getSymbol());
    }
    return symbols;
  }
}
