package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;
import com.dralevan.MobileBanking.evlaRo.quote.QuoteAttributionView;

import javax.inject.Inject;

import api.DarkChartApi;
import app.rx.SchedulerTransformers;

/**
 * Recently viewed quotes of the research tab (list of RecentQuotesCache); its views are bound by
 * RecentQuotesFragment_ViewBinding and its services set by RecentQuotesFragmentInjector.
 */
public class RecentQuotesFragment extends EvlaRoBaseFragment {

    @Inject
    Resources resources;
    @Inject
    SchedulerTransformers scheduler;
    @Inject
    DarkChartApi quoteRepository;

    TextView recentQuotesTitleText;
    TextView noRecentQuotesText;
    LinearLayout quoteHeaderLayout;
    View quoteDivider;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    QuoteAttributionView quoteAttributionView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AllyBankApplication.getComponent().inject(this);
    }
}
