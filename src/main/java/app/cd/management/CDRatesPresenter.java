package app.cd.management;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rates.CDRate;

/**
 * Presenter of the CD rates screen: groups the cached products (keyed by product id) by product
 * name, the category the rates list shows one table for.
 */
public class CDRatesPresenter {
    private final CDRatesView view;

    public CDRatesPresenter(CDRatesView view) {
        this.view = view;
    }

    /**
     * Nothing is shown while no products are cached.
     */
    public void loadRates(Map<String, CDRate> products) {
        if (products == null || products.isEmpty()) {
            return;
        }
        HashMap<String, ArrayList<CDRate>> rates = new HashMap<>();
        for (CDRate product : products.values()) {
            if (product == null) {
                continue;
            }
            ArrayList<CDRate> group = rates.get(product.getProductName());
            if (group == null) {
                group = new ArrayList<>();
                rates.put(product.getProductName(), group);
            }
            group.add(product);
        }
        view.showRates(rates);
    }
}
