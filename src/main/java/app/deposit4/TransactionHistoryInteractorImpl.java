/*
 * Loads the deposit transaction list page by page and keeps it in the shared ActivityCache
 * singleton, which holds two lists. The two public load methods answer from the cache when it is
 * not dirty and their list is non-empty. Otherwise they reset both lists and start a fetch. Each
 * response is parsed into the cache, and while the pagination data says more pages remain, a
 * follow-up "next" request is issued from inside the parse. After the last page, the cache is
 * marked dirty and the list that matches the action type goes to the callback. Items with status
 * APPROVED, REJECTED or empty go to the pending list, and all others go to the activities list.
 */
package app.deposit4;

import app.activity.ActivityCache;
import api3.BaseService;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import app.connection2.HttpMethod;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.rx.SchedulerTransformersImpl;
import app.rx.SchedulerTransformers;
import app.account.support.Logger;
import app.account.support.StringUtils;
import app.bank.data.ServiceError;

import java.util.ArrayList;

public class TransactionHistoryInteractorImpl extends BaseService implements TransactionInteractor {

    /**
     * A process-wide singleton, so the cached lists and dirty flag are shared with any other code
     * using ActivityCache.
     */
    private final ActivityCache cache;
    private final SchedulerTransformers schedulers;

    public TransactionHistoryInteractorImpl() {
        this.cache = ActivityCache.getInstance();
        this.schedulers = new SchedulerTransformersImpl();
    }

    private Observable<DefaultingJsonObject> buildHistoryRequest(final String cursor, final String action) {
        StringBuilder pairBuilder = new StringBuilder();
        pairBuilder.append(StringUtils.buildQueryParam("action", action, false));
        // pageSize is added only on the initial request, where both action and cursor are null or
        // empty. The cursor is never appended to the query; it only decides this, so the follow-up
        // "next" requests carry the action parameter alone.
        if (("".equals(action) || action == null) && ("".equals(cursor) || cursor == null)) {
            pairBuilder.append(StringUtils.buildQueryParam("pageSize", "35", false));
        }
        // Removes only a leading ampersand, keeping the ones that separate parameters.
        final String query = pairBuilder.toString().replaceFirst("^&", "");
        return Observable.create(emitter -> requestTransactions(query, emitter));
    }

    private void requestTransactions(final String query, final ObservableEmitter depositListener) throws Exception {
        // The built query is appended after "?" on the deposits path.
        depositListener.onNext(fetchResponseWithBody("GetRDCTransactionHistory", "/v2" + "/deposits?" + query, HttpMethod.GET, null));
        depositListener.onComplete();
    }

    private void parseTransactions(final String actionType, final TransactionCallback depositListener,
                                           final DefaultingJsonObject jsonObject) {

        // Both values default to 1, so a response without usable pagination is treated as the only
        // page: the lists are cleared and the result is delivered at once.
        int currentPage = 1;
        int maxPages = 1;

        ApiResponse depotistsObj = new ApiResponse(jsonObject,  jsonObject.getStatus());
        // All processing, including the callback, happens only for status code 0; for any other
        // code the method returns without notifying the callback.
        if (depotistsObj.getStatusCode() == 0) {
            if (jsonObject.has("pagination")) {
                try {
                    JSONObject pageObj = jsonObject.getJSONObject("pagination");

                    String pageNumber = pageObj.getString("pageNumber");
                    if (pageNumber != null && !pageNumber.isEmpty()) {
                        currentPage = Integer.parseInt(pageNumber);
                    }
                    // The record total is turned into a page count by StringUtils.toPageCount, and
                    // that count becomes the last page number to request.
                    int totalNunberOfRecords = StringUtils.toPageCount(Integer.parseInt(pageObj.getString("totalNumberOfRecords")));
                    maxPages = totalNunberOfRecords;
                } catch (NumberFormatException ne){
                    Logger.errorWithCause("TransactionInteractorImpl", ne.getMessage(), ne);
                } catch (JSONException pe) {
                    Logger.error("TransactionInteractorImpl", pe.getMessage());
                }
            }
            // The first page clears both cached lists so that a fresh walk never appends to older
            // items, while later pages append.
            if (currentPage == 1) {
                if (cache.getActivities() != null) {
                    cache.getActivities().clear();
                }
                if (cache.getPendingActivities() != null) {
                    cache.getPendingActivities().clear();
                }
            }
            JSONArray objects = (JSONArray) jsonObject.get("postedDepositSummary");
            if (objects != null && objects.length() > 0) {
                for (int i = 0; i < objects.length(); ++i) {
                    try {
                        // Each item is copied through its JSON text. An item that fails to parse,
                        // or whose status is null (switching on a null String throws), is logged
                        // and skipped, and the loop continues.
                        DefaultingJsonObject itemJson = new DefaultingJsonObject(objects.getJSONObject(i).toString());
                        DepositItem response = new DepositItem(itemJson);
                        switch (response.getDepositStatus()) {
                            case "APPROVED":
                            case "REJECTED":
                            case "":
                                // The lists are created on demand because the cache may hold null
                                // lists.
                                if (cache.getPendingActivities() == null) {
                                    cache.setPendingActivities(new ArrayList<DepositItem>());
                                }
                                cache.getPendingActivities().add(response);
                                break;
                            default:
                                if (cache.getActivities() == null) {
                                    cache.setActivities(new ArrayList<DepositItem>());
                                }
                                cache.getActivities().add(response);
                                break;

                        }

                    } catch (JSONException pe) {
                        Logger.logException(this, pe);
                    } catch (Exception e) {
                        Logger.error("TransactionInteractorImpl", "RDCTransactionResponse object failed to initalize");
                    }
                }

            }
            // keep requesting pages until the last one has been read
            if (currentPage < maxPages) {
                // Paging is recursive through fetchTransactions; with three pages the parse runs
                // three times, and only the run for page 3 (3 < 3 is false) delivers to the
                // callback.
                fetchTransactions(actionType, depositListener, "", "next");
            } else {
                // SCHEDULED_TRANSACTION delivers the activities list, HISTORY_TRANSACTION delivers
                // the pending list, and any other action type delivers null.
                cache.setDirty(true);
                switch (actionType) {
                    case "SCHEDULED_TRANSACTION":
                        depositListener.onTransactionsLoaded(cache.getActivities());
                        break;
                    case "HISTORY_TRANSACTION":
                        depositListener.onTransactionsLoaded(cache.getPendingActivities());
                        break;
                    default:
                        depositListener.onTransactionsLoaded(null);
                        break;
                }
            }
        }
    }

    private void fetchTransactions(final String actionType, final TransactionCallback historyListener,
                                   final String cursor, final String action) {
        buildHistoryRequest(cursor, action).compose(schedulers.<DefaultingJsonObject>observableTransformer())
                .subscribe(new Observer<DefaultingJsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final DefaultingJsonObject jsonObject) {
                        // A null response is routed through onError and becomes the apology error,
                        // like any transport failure.
                        if (jsonObject != null) {
                            ApiResponse response = new ApiResponse(jsonObject, jsonObject.getStatus());
                            if(response.getError() == null) {
                                parseTransactions(actionType, historyListener, jsonObject);
                            } else {
                                historyListener.onError(response.getError());
                            }
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        historyListener.onError(ServiceError.apologyError());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void loadScheduledTransactions(final TransactionCallback historyListener) {
        // An empty cached list counts as a miss, so it triggers a network fetch even when the
        // cache is not dirty.
        if (!cache.isDirty() &&
                (cache.getActivities() != null && cache.getActivities().size() > 0)) {
            historyListener.onTransactionsLoaded(cache.getActivities());
        } else {
            // Both lists are replaced before the fetch, so loading either kind also discards the
            // cached copy of the other.
            cache.setActivities(new ArrayList<DepositItem>());
            cache.setPendingActivities(new ArrayList<DepositItem>());

            fetchTransactions("SCHEDULED_TRANSACTION", historyListener, "", "");
        }
    }

    @Override
    public void loadHistoryTransactions(final TransactionCallback historyListener) {
        if(!cache.isDirty() &&
                (cache.getPendingActivities() != null && cache.getPendingActivities().size() > 0)) {
            historyListener.onTransactionsLoaded(cache.getPendingActivities());
        } else {
            cache.setActivities(new ArrayList<DepositItem>());
            cache.setPendingActivities(new ArrayList<DepositItem>());

            fetchTransactions("HISTORY_TRANSACTION", historyListener, "", "");
        }
    }
}
