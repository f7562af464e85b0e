package marketdata;

import java.util.List;

/** The market indices reply: response.data.items holds the indices; Gson model. */
public class MarketIndicesResponse {

    public Response response;

    public static class Response {
        public Data data;
    }

    public static class Data {
        public List<MarketIndex> items;
    }
}
