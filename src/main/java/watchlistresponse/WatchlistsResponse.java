package watchlistresponse;

import java.util.List;

import app.galretro.ApiResponse;
import app.model.Watchlist;

/**
 * The answer of the watchlists call: the user's watchlists (app/watchlist2/WatchlistPresenter.loadWatchlist).
 */
public class WatchlistsResponse extends ApiResponse {
    public List<Watchlist> watchlists;
}
