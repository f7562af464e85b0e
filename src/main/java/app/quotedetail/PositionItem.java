package app.quotedetail;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.account.support.Logger;

/**
 * One holding of a quote's portfolio list: its name and its price change over one month, three
 * months and one year (percent).
 */
public class PositionItem extends app.invest.JsonFieldReader implements Serializable {

    private final String name;
    private final double change1M;
    private final double change3M;
    private final double change1Y;

    public PositionItem(JSONObject json) {
        name = getString(json, "name");
        change1M = getRoundedDouble(json, "chg_1m");
        change3M = getRoundedDouble(json, "chg_3m");
        change1Y = getRoundedDouble(json, "chg_1y");
    }

    /**
     * Reads results.portfolio.positions; a missing or broken list gives the positions read so far.
     */
    public static ArrayList<PositionItem> parseList(JSONObject json) {
        ArrayList<PositionItem> items = new ArrayList<>();
        try {
            JSONArray positions = json.getJSONObject("results").getJSONObject("portfolio").getJSONArray("positions");
            for (int i = 0; i < positions.length(); i++) {
                items.add(new PositionItem(positions.getJSONObject(i)));
            }
        } catch (Exception e) {
            Logger.e("PositionItem", e.getMessage());
        }
        return items;
    }

    public String getName() {
        return name;
    }

    public double get1MChange() {
        return change1M;
    }

    public double get3MChange() {
        return change3M;
    }

    public double get1YChange() {
        return change1Y;
    }
}
