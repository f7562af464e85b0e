/*
 * Creates a watchlist on the server from a chosen name. When the account cached in
 * WatchlistManager already holds items, it follows with a chain of three calls: create, add
 * positions, then fetch the saved list. Each step runs in a Retrofit callback and starts the next
 * one only on success; a failure, an error body or an empty body hides the loading indicator and
 * reports to the view. The cached account is shared state: the create response sets its symbol and
 * name, which later key the local cache. onCancelled clears view and context, and every callback
 * stops early once view is null.
 */
package app.watchlist.presenter;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.watchlist.CreateWatchListView;
import com.dralevan.MobileBanking.evlaRo.watchlist.WatchListCallback;

import evlaro.positions.Position;
import evlaro.positions.PositionEntry;
import evlaro.positions.PositionGroup;

import app.model.Watchlist;

import api.AuthService;

import app.account.support.Logger;
import app.home.BasePortfolioPresenter;
import app.invest.model2.HoldingList;
import app.galretro.ApiResponse;
import app.quotedetail.Quote2;
import app.support.DateUtils2;
import app.support.ErrorMapper;
import app.util3.NumberFormatter;

import network.PositionRequest;
import network.TapiRequestUtil;

import app.watchlist.WatchlistManager;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateWatchlistPresenterImpl extends BasePortfolioPresenter implements WatchListCallback {

    /**
     * Package-visible so CreateWatchlistPresenterInjector can assign it when the application
     * component does not inject it in the constructor.
     */
    @Inject
    AuthService api;

    private CreateWatchListView view;
    private Context context;

    public CreateWatchlistPresenterImpl(CreateWatchListView view, Context context) {
        this.view = view;
        this.context = context;

        // With no component available, api stays unset until the injector class assigns it, and it
        // must be set before onNameChosen is called.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }
    }

    @Override
    public void onCancelled() {
        // The view and context are cleared here; callbacks already enqueued return early once view
        // is cleared.
        view = null;
        context = null;
    }

    @Override
    public void onNameChosen(final String name) {
        // The loading indicator shown here stays up through the whole create, add and fetch chain;
        // only a final or failing step hides it.
        view.showLoading(false, R.string.watchlist_creat_load);
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("wListName", name);
        api.createWatchlist(TapiRequestUtil.toJson(params)).enqueue(new Callback<Watchlist>() {
            @Override
            public void onResponse(Call<Watchlist> call, Response<Watchlist> response) {
                if (view == null) {
                    return;
                }
                Watchlist watchlist = response.body();
                if (watchlist == null) {
                    view.hideLoading();
                    view.showEmptyResponse();
                } else if (watchlist.isSuccess()) {
                    // The server id of the new list becomes the cached account's symbol, and the
                    // chosen name becomes its name. These are the values loadWatchlist later uses
                    // as cache keys.
                    String accountId = watchlist.id;
                    if (WatchlistManager.getInstance().getAccount() != null) {
                        WatchlistManager.getInstance().getAccount().setSymbol(accountId);
                        WatchlistManager.getInstance().getAccount().setName(name);
                    }
                    // Positions are sent only when the id is non-empty and the cached account has
                    // at least one item. Otherwise the flow ends here with the view told the list
                    // was saved.
                    if (!accountId.isEmpty() && WatchlistManager.getInstance().getAccount() != null && WatchlistManager.getInstance().getAccount().getItems().size() > 0) {
                        // Loading is not hidden on this branch; addPositions and loadWatchlist
                        // hide it when they finish.
                        reloadPositions(accountId);
                    } else {
                        view.hideLoading();
                        view.onWatchlistSaved();
                    }
                } else {
                    view.hideLoading();
                    view.showError(watchlist.getError());
                }
            }

            @Override
            public void onFailure(Call<Watchlist> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(ErrorMapper.toErrorResult(t));
            }
        });
    }

    /**
     * Re-checks the account and its items, then sends the entries returned by getChangedEntries
     * rather than the full item list.
     */
    private void reloadPositions(String accountId) {
        if (WatchlistManager.getInstance().getAccount() != null) {
            if (!WatchlistManager.getInstance().getAccount().getItems().isEmpty()) {
                List<PositionEntry> addedList = WatchlistManager.getInstance().getAccount().getChangedEntries();
                addPositions(accountId, addedList);
            }
        }
    }

    /**
     * Builds a request with the list id and a "posns" array. Each entry holds the symbol,
     * quantity, current price as purchase price, today's date, type 3 and the legacy id of the
     * issue type.
     */
    private PositionRequest buildPositionsRequest(String accountId, List<PositionEntry> addedList) {
        PositionRequest request = new PositionRequest();

        try {
            request.putString("wListId", accountId);

            JSONArray journal = new JSONArray();
            for (PositionEntry entry : addedList) {
                Position pos = entry.getPosition();
                String symbol = pos.getSymbol();
                double qty = pos.getWeight();
                // Quantity is capped at Integer.MAX_VALUE; for example, a weight of 3e9 is sent as
                // 2147483647.
                if (qty > Integer.MAX_VALUE) {
                    qty = Integer.MAX_VALUE;
                }
                double last = pos.getCurrentPrice();
                JSONObject position = new JSONObject();
                position.put("sym", symbol);
                // Any commas in the formatted number text are stripped before it goes into the
                // request.
                position.put("qty", NumberFormatter.format2(qty).replace(",", ""));
                position.put("purPr", NumberFormatter.format2(last).replace(",", ""));
                position.put("purDate", DateUtils2.formatRequestDate(new Date()));
                position.put("type", 3);
                position.put("posType", Quote2.toLegacyTypeId(pos.getIssueType()));
                journal.put(position);
            }
            request.putArray("posns", journal);

        } catch (Exception e) {
            // An exception is only logged, and whatever the request holds at that point is still
            // returned and sent.
            Logger.e("CreateWatchlistPresenterImpl", e.getMessage());
        }

        return request;
    }

    /**
     * Posts the positions for the new list; on success it hands over to loadWatchlist, which keeps
     * the loading indicator up until the fetch completes.
     */
    public void addPositions(final String accountId, List<PositionEntry> addedList) {
        PositionRequest request = buildPositionsRequest(accountId, addedList);

        api.addWatchlistPositions(TapiRequestUtil.toJsonWithDefaults(request)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (view == null) {
                    return;
                }
                ApiResponse updateWatchListResponse = response.body();
                if (updateWatchListResponse == null) {
                    view.hideLoading();
                    view.showEmptyResponse();
                } else if (updateWatchListResponse.isSuccess()) {
                    loadWatchlist(accountId);
                } else {
                    view.hideLoading();
                    view.showError(updateWatchListResponse.getError());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(ErrorMapper.toErrorResult(t));
            }
        });

    }

    /**
     * Fetches the list by id and stores it in the local cache under the cached account's symbol
     * and name before telling the view it was saved.
     */
    public void loadWatchlist(final String accountId) {

        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("wListId", accountId);
        api.getWatchlist(TapiRequestUtil.toJson(params)).enqueue(new Callback<Watchlist>() {
            @Override
            public void onResponse(Call<Watchlist> call, Response<Watchlist> response) {
                if (view == null) {
                    return;
                }
                Watchlist watchlist = response.body();
                if (watchlist == null) {
                    view.hideLoading();
                    view.showEmptyResponse();
                } else if (watchlist.isSuccess()) {
                    // update local cache
                    PositionGroup list = WatchlistManager.getInstance().getAccount();
                    // With no cached account the cache is left untouched, but the view is still
                    // told the list was saved.
                    if (list != null) {
                        HoldingList merged = new HoldingList(watchlist);
                        merged.setAccountId(list.getSymbol());
                        merged.setLabel(list.getName());

                        // Uses the context field, which onCancelled clears; the view-null check
                        // above returns before this point once cancelled.
                        WatchlistManager.getInstance().saveWatchlist(context, list.getSymbol(), list.getName(), merged);
                    }
                    view.hideLoading();
                    view.onWatchlistSaved();
                } else {
                    view.hideLoading();
                    view.showError(watchlist.getError());
                }
            }

            @Override
            public void onFailure(Call<Watchlist> call, Throwable t) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(ErrorMapper.toErrorResult(t));
            }
        });
    }

}
