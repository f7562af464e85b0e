package app.products

import rates.CDRate

object ProductCache {
    /**
     * Cached products, keyed by product ID.
     */
    var products: HashMap<String, CDRate>? = null
        /**
         * Callers can replace the map only through cacheProducts or clear.
         */
        private set
    /**
     * Whether the products were already loaded.
     */
    var loaded = false

    /**
     * Clear cached items.
     */
    fun clear() {
        // The old map is emptied as well, so any code still holding a reference sees no products.
        products?.clear()
        products = null
    }

    /**
     * Caches the given products by product ID; a null list leaves the cache unchanged.
     */
    fun cacheProducts(productList: ArrayList<CDRate>?) {
        productList?.let {
            // A later product with the same ID overwrites an earlier one.
            products = it.associateBy { product -> product.productID } as HashMap<String, CDRate>
        }
    }
}
