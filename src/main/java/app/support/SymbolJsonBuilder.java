package app.support;

import java.util.List;

import org.json.JSONArray;

/**
 * Builds the symbol parameter of a quotes request: the symbols as a JSON array, e.g.
 * ["ABC","XYZ"].
 */
public final class SymbolJsonBuilder {
  public static String build(List<String> symbols) {
    return new JSONArray(symbols).toString();
  }
}
