package parsing;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.quotedetail.Quote2;

/**
 * Reads the quotes of a quotes response (its "quotes" list, or "quote", a list or a single quote)
 * into Quote2s and hands them to the listener with the request key; a quote that cannot be read
 * fails the whole response through onException.
 */
public class QuotesParser {

    public interface ParseListener {
        void onQuotes(ArrayList<Quote2> quotes, String key);

        void onException(Exception exception);
    }

    private final ParseListener listener;

    public QuotesParser(ParseListener listener) {
        this.listener = listener;
    }

    public void parse(JSONObject json, String key) {
        ArrayList<Quote2> quotes = new ArrayList<>();
        try {
            Object node = json == null ? null : json.opt("quotes");
            if (node == null && json != null) {
                node = json.opt("quote");
            }
            if (node instanceof JSONArray) {
                JSONArray array = (JSONArray) node;
                for (int i = 0; i < array.length(); i++) {
                    quotes.add(new Quote2(array.getJSONObject(i)));
                }
            } else if (node instanceof JSONObject) {
                quotes.add(new Quote2((JSONObject) node));
            }
        } catch (Exception e) {
            listener.onException(e);
            return;
        }
        listener.onQuotes(quotes, key);
    }
}
