package com.dralevan.MobileBanking.evlaRo.research.quotes;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment;

import java.util.Map;

import app.invest.InvestPreferences;
import app.invest.quotes.QuoteLifecycle;
import app.quotedetail.Quote2;
import app.quotes.LiteChartPresenter;

/**
 * The chart of a quote on its details screen: the chart image that LiteChartPresenter loads with
 * the saved chart settings (the same request as QuoteChartLandscapeActivity). Like the screen's
 * other parts, it tells its host (QuoteLifecycle) when its content has arrived.
 */
public class QuoteDetailsChartFragment extends EvlaRoBaseFragment implements QuoteDetailsContract {

    private Quote2 quote;
    private ImageView chartImage;
    private LiteChartPresenter chartLoader;

    public static QuoteDetailsChartFragment newInstance(Quote2 quote) {
        QuoteDetailsChartFragment fragment = new QuoteDetailsChartFragment();
        Bundle args = new Bundle();
        args.putSerializable("CURRENT_QUOTE", quote);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            quote = (Quote2) getArguments().getSerializable("CURRENT_QUOTE");
        }
        chartLoader = new LiteChartPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chartImage = new ImageView(getContext());
        chartImage.setAdjustViewBounds(true);
        return chartImage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadChart(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chartImage = null;
    }

    /**
     * Requests the chart of the current quote with the saved chart settings; the image replaces
     * the shown one when it arrives.
     */
    public void loadChart(boolean showProgress) {
        if (quote == null || chartLoader == null) {
            return;
        }
        if (showProgress) {
            showLoading();
        }
        chartLoader.onOptionSelected(quote.getWsodIssue(), null, InvestPreferences.getInstance().isDarkTheme());
    }

    /** The presenter's answer when no chart came (a failure or a refusal): the load has ended all the same. */
    @Override
    public void onLoadStart() {
        hideLoading();
        if (getActivity() != null) {
            ((QuoteLifecycle) getActivity()).onContentLoaded();
        }
    }

    @Override
    public void onChartLoaded(Bitmap bitmap, Map<String, String> metadata) {
        hideLoading();
        if (chartImage != null) {
            chartImage.setImageBitmap(bitmap);
        }
        if (getActivity() != null) {
            ((QuoteLifecycle) getActivity()).onContentLoaded();
        }
    }

    @Override
    public void refreshData() {
        loadChart(false);
    }
}
