package evlaro.positions;

import android.content.Context;

import app.invest.model2.SecurityOrder;
import app.quotedetail.Quote2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns a watchlist's saved holdings into position entries, priced from the quotes given (by
 * symbol; options by description).
 */
public class PositionLoader {
    private static PositionLoader instance;

    public static PositionLoader getInstance() {
        if (instance == null) {
            instance = new PositionLoader();
        }
        return instance;
    }

    /**
     * One enabled entry per holding, appended to the given list (a new list when it is null).
     */
    public ArrayList<PositionEntry> loadPositions(Context context, HashMap<String, Quote2> quotes, List<SecurityOrder> holdings,
                                                  String accountId, boolean enabled, ArrayList<PositionEntry> into) {
        ArrayList<PositionEntry> entries = into != null ? into : new ArrayList<>();
        if (holdings == null) {
            return entries;
        }
        for (SecurityOrder holding : holdings) {
            Position position = new Position();
            position.setSymbol(holding.getSymbol()).setType(holding.getType()).setShares(holding.getQuantity())
                    .setLastPrice(holding.getPrice()).setCurrentPrice(holding.getPrice());
            if (!quotes.isEmpty()) {
                position.refreshFromQuotes(quotes);
            }
            PositionEntry entry = new PositionEntry(position);
            entry.setEnabled(enabled);
            entries.add(entry);
        }
        return entries;
    }
}
