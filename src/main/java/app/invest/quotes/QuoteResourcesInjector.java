/*
 * Sets QuoteDetailPresenter's detailResources field directly, without the application component.
 */
package app.invest.quotes;

import android.content.res.Resources;

public final class QuoteResourcesInjector {
    public static void setResources(QuoteDetailPresenter quoteDetailPresenter, Resources resources) {
        quoteDetailPresenter.detailResources = resources;
    }
}
