package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Asked for the next page of a list: it gets the footer's loading row and its "more" view, and
 * shows the "more" view again once the page has arrived.
 */
public interface LoadingViewsListener {
    void attachLoadingViews(LinearLayout loadingLayout, View loadingView);
}
