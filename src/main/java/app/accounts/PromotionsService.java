/*
 * Fetches products with their promotions through a GET request and stores the parsed products in
 * ProductCache. The contents of that cache decide whether ProductsPresenter asks for promotions
 * again.
 */
package app.accounts;

import app.connection2.HttpMethod;
import app.products.ProductCache;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import promotions.PromotionsResponse;

import api3.BaseService;

class PromotionsService extends BaseService {

    /**
     * Runs only on subscription. It emits the single response and completes, and a thrown
     * exception reaches the subscriber as onError.
     */
    private void sendPromotionsRequest(ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        DefaultingJsonObject data = fetchResponseWithBody("ProductsPromotions", "/products?include=promotions",
                HttpMethod.GET, "");
        emitter.onNext(data);
        emitter.onComplete();
    }

    /**
     * Reparses the response text into PromotionsResponse. A JsonSyntaxException propagates before
     * the cache is touched.
     */
    void parsePromotions(DefaultingJsonObject value) throws JsonSyntaxException {
        PromotionsResponse promotionsResponse = app.extensions.StringExtensionsKt.fromJsonClass(value.toString(), PromotionsResponse.class);
        ProductCache.INSTANCE.cacheProducts(promotionsResponse.getProducts());
    }

    Observable<DefaultingJsonObject> fetchPromotions() {
        return Observable.create(e -> sendPromotionsRequest(e));
    }
}
