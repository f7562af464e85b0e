package promotions;

import java.util.ArrayList;

import rates.CDRate;

/**
 * The products-with-promotions reply, parsed by Gson; its products fill ProductCache.
 */
public class PromotionsResponse {
    private ArrayList<CDRate> products;

    public ArrayList<CDRate> getProducts() {
        return products;
    }
}
