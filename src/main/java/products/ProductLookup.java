package products;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The product table of res/raw/products.json: each product key with the key it resolves to.
 */
public class ProductLookup {

    @SerializedName("products")
    private Map<String, String> products;

    /** The key the product key resolves to, or null when the table has none for it. */
    public String lookup(String key) {
        return products == null ? null : products.get(key);
    }
}
