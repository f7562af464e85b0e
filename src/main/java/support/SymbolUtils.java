package support;

/**
 * The symbol rules of the trade search: a symbol with option details after a space (as OptionSymbol
 * parses it, e.g. "ABC 230120C00050000") names an option, not a stock.
 */
public final class SymbolUtils {

    private SymbolUtils() {
    }

    /** A symbol that is not a plain stock ticker: it carries option details after a space. */
    public static boolean isInvalidSymbol(String symbol) {
        return symbol.trim().contains(" ");
    }
}
