package quotes;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The market-data service's quotes answer: the quotes of the symbols asked for.
 */
public class QuotesResponse {

    @SerializedName("quotesData")
    public QuotesData quotesData;

    /** The answer's payload. */
    public static class QuotesData {
        @SerializedName("quotes")
        public List<Quote> quotes;
    }
}
