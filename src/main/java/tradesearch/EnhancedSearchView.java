package tradesearch;

import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;

import java.util.List;

import app.bank.data.ServiceError;
import app.home.PortfolioView;

/**
 * The trade screen's search start page: told when its tiles are ready and given each list of
 * quotes it shows (recently searched, watchlist, trending by volume and by dollar gain).
 */
public interface EnhancedSearchView extends PortfolioView {
    void onTilesReady();

    void onSearchInitialized();

    void onRecentlySearchedLoaded(List<Quote> quotes);

    void onWatchlistLoaded(List<Quote> quotes);

    void onTrendingByVolumeLoaded(List<Quote> quotes);

    void onTrendingByDollarGainLoaded(List<Quote> quotes);

    void handleError(ServiceError error);
}
