/*
 * Edits existing watchlists on the server: it updates positions, renames, deletes and re-fetches
 * lists into the local cache, and reports each outcome to the view. Each server call runs in a
 * Retrofit callback that stops early once onCancelled has cleared view, and that hides loading and
 * shows an error on failure, an error body or an empty body. The PositionGroup held by
 * WatchlistManager is shared state. saveWatchlistEdits builds it from a TradeRequest, and
 * updateWatchList and renameWatchList then read its entries and pending changes, so it must be set
 * before those calls. The remaining helpers change item lists in place: one drops a swiped row,
 * one marks items supported against quote data.
 */
package app.watchlist.presenter;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.service.models.quote.Quote;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.SecurityType;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.WatchListAction;
import com.dralevan.MobileBanking.evlaRo.watchlist.EditWatchListView;
import com.dralevan.MobileBanking.evlaRo.watchlist.WatchListPresenter;

import app.model.AlertItem;
import app.model.Watchlist;

import evlaro.positions.Position;
import evlaro.positions.PositionEntry;
import evlaro.positions.PositionGroup;

import api.AuthService;

import app.account.support.Logger;
import app.home.BasePortfolioPresenter;
import app.invest.model2.HoldingList;
import app.galretro.ApiResponse;
import app.options.OptionSymbol;
import app.support.DateUtils2;
import app.support.ErrorMapper;
import app.support.QuoteHelper;
import app.tracking2.AnalyticsTracker;
import app.util3.NumberFormatter;

import invest.swipe.SwipeTradeEvent;

import network.PositionRequest;
import network.TapiRequestUtil;

import app.watchlist.TradeRequest;
import app.watchlist.WatchlistManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditWatchlistPresenterImpl extends BasePortfolioPresenter implements WatchListPresenter {

    /**
     * Package-visible so EditWatchlistPresenterInjector can assign it when the application
     * component does not inject it in the constructor.
     */
    @Inject
    AuthService api;

    private EditWatchListView view;
    private Context context;

    public EditWatchlistPresenterImpl(EditWatchListView view, Context context) {
        this.view = view;
        this.context = context;

        // With no component available, api stays unset until the injector class assigns it.
        if (AllyBankApplication.getComponent() != null) {
            AllyBankApplication.getComponent().inject(this);
        }
    }

    @Override
    public void onCancelled() {
        view = null;
        context = null;
    }

    @Override
    public void updateWatchList(final String accountId) {
        // Loading is shown only here; removeWatchList and renameWatchList hide it but do not show
        // it themselves.
        view.showLoading(false, R.string.watchlist_editloading);
        PositionRequest request = null;
        try {
            request = buildWatchlistRequest(accountId);
        } catch (JSONException e) {
            Logger.e("EditWatchlistPresenterImpl", e.getMessage());
        }
        api.updateWatchlistPositions(TapiRequestUtil.toJsonWithDefaults(request)).enqueue(new Callback<ApiResponse>() {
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
                    // The cached account's name is passed as the list id to re-fetch.
                    // renameWatchList sets both name and symbol to the new name before calling
                    // this path.
                    String accountId = WatchlistManager.getInstance().getAccount().getName();
                    reloadWatchlist(accountId);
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
     * Only entries whose position is not yet loaded go into "posns". With no cached account, the
     * array is sent empty.
     */
    private PositionRequest buildWatchlistRequest(String accountId) throws JSONException {
        PositionRequest request = new PositionRequest();
        request.putString("wListId", accountId);
        JSONArray journal = new JSONArray();

        if (WatchlistManager.getInstance().getAccount() != null) {
            for (PositionEntry entry : WatchlistManager.getInstance().getAccount().getItems()) {
                if (!entry.getPosition().isLoaded()) {
                    JSONObject position = buildPositionJson(entry.getPosition());
                    journal.put(position);
                }
            }
        }
        request.putArray("posns", journal);

        return request;
    }

    /**
     * Builds one position entry: the symbol in OptionSymbol's compact form, the sort order as
     * posId, the quantity capped at Integer.MAX_VALUE, the current price as purchase price, and
     * today's date. Unlike the create flow, no type fields are added.
     */
    private JSONObject buildPositionJson(Position pos) throws JSONException {
        String symbol = pos.getSymbol();
        double qty = pos.getWeight();
        if (qty > Integer.MAX_VALUE) {
            qty = Integer.MAX_VALUE;
        }
        double last = pos.getCurrentPrice();
        int posId = pos.getSortOrder();

        JSONObject position = new JSONObject();
        symbol = new OptionSymbol(symbol).formatCompact();

        position.put("sym", symbol);
        position.put("posId", posId);
        // Any commas in the formatted number text are stripped before it goes into the request.
        position.put("qty", NumberFormatter.format2(qty).replace(",", ""));
        position.put("purPr", NumberFormatter.format2(last).replace(",", ""));
        position.put("purDate", DateUtils2.formatRequestDate(new Date()));

        return position;
    }

    /**
     * Fetches the list by id and merges it into a HoldingList labelled with the cached account's
     * symbol and name, then saves it through WatchlistManager.
     */
    public void reloadWatchlist(final String watchlistId) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("wListId", watchlistId);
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
                    PositionGroup list = WatchlistManager.getInstance().getAccount();
                    // With no cached account nothing is saved locally, but the view is still told
                    // the edit was saved.
                    if (list != null) {
                        HoldingList merged = new HoldingList(watchlist);
                        merged.setAccountId(list.getSymbol());
                        merged.setLabel(list.getName());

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

    @Override
    public void removeWatchList(final String watchlistId) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("wListId", watchlistId);
        api.deleteWatchlist(TapiRequestUtil.toJson(params)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (view == null) {
                    return;
                }
                ApiResponse deleteWatchListResponse = response.body();

                if (deleteWatchListResponse == null) {
                    view.hideLoading();
                    view.showEmptyResponse();
                } else if (deleteWatchListResponse.isSuccess()) {
                    // The local entry is removed and the view is notified without reloading the
                    // deleted id.
                    WatchlistManager.getInstance().removeWatchlist(watchlistId);
                    view.hideLoading();
                    view.onWatchlistSaved();
                    AnalyticsTracker.getInstance().trackAction("Edit Watchlist", "Delete Watchlist");
                } else {
                    view.hideLoading();
                    view.showError(deleteWatchListResponse.getError());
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

    @Override
    public void renameWatchList(final String watchlistId, final String name) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        params.put("wListId", watchlistId);
        params.put("wListName", name);
        api.renameWatchlist(TapiRequestUtil.toJson(params)).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (view == null) {
                    return;
                }
                ApiResponse renameWatchListResponse = response.body();
                if (renameWatchListResponse == null) {
                    view.hideLoading();
                    view.showEmptyResponse();
                } else if (renameWatchListResponse.isSuccess()) {
                    PositionGroup account = WatchlistManager.getInstance().getAccount();
                    if (account != null) {
                        account.setName(name);
                        account.setSymbol(name);
                    }

                    // A missing account yields three empty lists, so that case always takes the
                    // re-fetch branch.
                    List<PositionEntry> rebuiltlist = account != null ? account.getRebuiltEntries() : new ArrayList<PositionEntry>();
                    List<PositionEntry> addedList = account != null ? account.getAddedEntries() : new ArrayList<PositionEntry>();
                    List<PositionEntry> deletedList = account != null ? account.getChangedEntries() : new ArrayList<PositionEntry>();

                    // Any pending change counts: a true hasChanges or a non-empty rebuilt, added
                    // or getChangedEntries list. That clears the selected watchlist and sends the
                    // position update, which itself re-fetches on success.
                    if ((WatchlistManager.getInstance().getAccount() != null && WatchlistManager.getInstance().getAccount().hasChanges()) ||
                            addedList.size() > 0 ||
                            rebuiltlist.size() > 0 ||
                            deletedList.size() > 0) {
                        WatchlistManager.getInstance().setSelectedWatchList(null);
                        updateWatchList(name);
                        view.showLoading(false, R.string.watchlist_editloading);
                    } else {
                        reloadWatchlist(name);
                    }

                    // Tracked on every successful rename, whichever branch ran.
                    AnalyticsTracker.getInstance().trackAction("Edit Watchlist", "Edit Watchlist Name");
                } else {
                    view.hideLoading();
                    view.showError(renameWatchListResponse.getError());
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
     * Replaces WatchlistManager's cached account with a new group built from the request. The
     * group is marked as an edit and enabled, its symbol is the watchlist id, and it carries the
     * watchlist name. Each alert item whose symbol QuoteHelper.findQuote matches among the
     * request's quotes becomes a position; items with no quote are skipped, and null items give an
     * empty group. The method returns true on every path.
     */
    public boolean saveWatchlistEdits(TradeRequest request) {
        PositionGroup group = new PositionGroup();
        group.setAction(WatchListAction.EditWatchList);
        group.setSymbol(request.getWatchlist().id);

        List<PositionEntry> newPortfolioEntries = new ArrayList<>();
        if (request.getWatchlist().items != null) {
            for (AlertItem item : request.getWatchlist().items) {
                Quote quote = QuoteHelper.findQuote(item.symbol, request.getQuotes());
                if (quote == null)
                    continue;
                PositionEntry entry = new PositionEntry();
                entry.setPosition(new Position(quote));
                newPortfolioEntries.add(entry);
            }
        }
        group.setItems(newPortfolioEntries);
        group.setName(request.getWatchlist().name);
        group.setEnabled(true);
        WatchlistManager.getInstance().setAccount(group);

        return true;
    }

    /**
     * Rebuilds the payload's item list without the row at event.getPosition(). For example, with
     * three items and position 1, items 0 and 2 remain. A position outside the range keeps every
     * item, and a null anywhere along the event, payload, watchlist or items chain leaves
     * everything unchanged.
     */
    public void removePosition(SwipeTradeEvent event) {
        if (event != null) {
            if (event.getPayload() != null) {
                if (event.getPayload().getWatchlist() != null) {
                    if (event.getPayload().getWatchlist().items != null) {
                        List<AlertItem> updatePortfolioPosition = new ArrayList<>();
                        TradeRequest orders = event.getPayload();
                        for (int position = 0; position < orders.getWatchlist().items.size(); position++) {
                            if (position != event.getPosition()) {
                                updatePortfolioPosition.add(orders.getWatchlist().items.get(position));
                            }
                        }
                        orders.getWatchlist().items = updatePortfolioPosition;
                    }
                }
            }
        }
    }

    // marks each item as supported or not by the type of its matching quote
    public void applyQuoteData(List<AlertItem> quoteList, List<Quote> quotes) {
        // With a null item list or a null quote list, no item is touched.
        if (quoteList != null && quotes != null) {
            for (AlertItem alertItem : quoteList) {

                String needle = null;

                // The symbol is preferred and the underlying is the fallback; an item with neither
                // is marked unsupported and skipped.
                if (alertItem.symbol != null && !alertItem.symbol.isEmpty()) {
                    needle = alertItem.symbol;
                } else {
                    needle = alertItem.underlying;
                }

                if (needle == null || needle.isEmpty()) {
                    alertItem.supported = false;
                    continue;
                }

                boolean matchFound = false;
                boolean isOption = false;

                // When the symbol and underlying are both present and differ, the item is treated
                // as an option and matched on OptionSymbol's alternate display form of its symbol.
                // Otherwise the underlying is matched, falling back to the symbol; for example,
                // symbol and underlying both set to the same ticker match that ticker.
                if (alertItem.underlying != null && alertItem.symbol != null
                        && !alertItem.underlying.isEmpty() && !alertItem.symbol.isEmpty()
                        && !alertItem.underlying.equals(alertItem.symbol)) {
                    needle = new OptionSymbol(alertItem.symbol).formatAltDisplay();
                    isOption = true;
                } else {
                    needle = alertItem.underlying != null && !alertItem.underlying.isEmpty() ? alertItem.underlying : alertItem.symbol;
                }

                // The loop does not stop at the first match, so when several quotes share the
                // symbol, the last one sets the flags.
                for (Quote quote : quotes) {
                    if (quote.symbol != null && quote.symbol.equals(needle)) {
                        SecurityType type = SecurityType.convertStringToEnum(quote.datatype);
                        // Only the CS, ETF, OP and CSRT types count as supported. Options always
                        // record "OP", and CSRT records "CS"; any other type records the quote's
                        // own datatype.
                        alertItem.supported = type == SecurityType.CS || type == SecurityType.ETF
                                || type == SecurityType.OP || type == SecurityType.CSRT;
                        if (isOption) {
                            alertItem.securityType = "OP";
                        } else {
                            alertItem.securityType = type == SecurityType.CSRT ? "CS" : quote.datatype;
                        }
                        matchFound = true;
                    }
                }

                // With no matching quote the item is marked unsupported, and its securityType is
                // left as it was.
                if (!matchFound) {
                    alertItem.supported = false;
                }
            }
        }
    }

}
