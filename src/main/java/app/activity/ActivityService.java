/*
 * Gathers scheduled and pending activity from several sources and passes the results to one
 * ActivityManagerCallback. The constructor takes the transfer, bill pay and pop managers from
 * AppSession, and the shared ActivityCache. startAllFetches loads scheduled transactions on the
 * calling thread and starts one new thread for each manager fetch. Each manager reports back
 * through the listener interfaces this class implements, and notifyChanged hands every response to
 * the callback in a fixed argument slot. The getters then read the managers' loaded lists, and
 * release drops every reference so that later callbacks are discarded.
 */
package app.activity;

import android.os.AsyncTask;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.account.support.Logger;

import app.auth3.AppSession;
import app.auth3.BillPayManager;
import app.auth3.PopManager;

import app.bank.data.AccountListState;
import app.bank.data.BillPayment;
import app.bank.data.EbillDetails;
import app.bank.data.PayeeDetails;
import app.bank.data.Payment2;
import app.bank.data.RecurringPaymentInfo;
import app.bank.data.ServiceError;
import com.dralevan.common.objects.TransactionDetail;
import app.bank.data.TransferDetails2;

import app.deposit4.TransactionHistoryInteractorImpl;
import app.deposit4.TransactionInteractor;


import transfers.TransferHistoryLoader;

import com.dralevan.common.objects.ApiResponse;
import com.dralevan.MobileBanking.activity.objects.DepositItem;

public class ActivityService implements TransferHistoryLoader.Listener, BillPayManager.BillPayListener, PopManager.PopResultListener, TransactionInteractor.TransactionCallback {

    private ActivityManagerCallback listener;
    private TransferHistoryLoader transferManager = null;
    private BillPayManager billpayManager = null;
    private PopManager popmoneyManager = null;
    private ActivityCache activityCache;
    /**
     * Keeps callback delivery and the updateCount increment in step, since results can arrive from
     * several fetch threads at once; release sets it to null.
     */
    private ReentrantLock lock = new ReentrantLock();
    /**
     * Responses delivered to a listener since the last resetUpdateCount; each notifyChanged call
     * that reaches a listener adds one.
     */
    private int updateCount = 0;

    public ActivityService() {
        Logger.debug("Activity-ActivityService", "ActivityService : Constructor() START");
        activityCache = ActivityCache.getInstance();

        // A manager left null here, because there is no session or an exception was thrown, makes
        // its getter return null and its fetch log the resulting exception.
        try {
            AppSession appManagerInstance = AppSession.getInstance();
            if (appManagerInstance != null) {
                transferManager = appManagerInstance.getSecurityManager();
                billpayManager = appManagerInstance.getAccountManager();
                popmoneyManager = appManagerInstance.getBillManager();
            } else {
                Logger.debug("Activity-ActivityService", "App manager instance is null, can't proceed further");
            }
        } catch (Exception exc) {
            Logger.error("Activity-ActivityService", "Exception while fetching AppManager Instance:: " + exc.getMessage(), exc);
        }

        Logger.debug("Activity-ActivityService", "ActivityService : Constructor() END");
    }

    private void fetchBillpayActivities() {
        // Runs on a new thread made by startBillpayFetch, so this thread's Looper is prepared
        // exactly once; preparing twice on one thread would throw.
        Looper.prepare();

        try {
            // The listener is set before initialize so that the completion callbacks reach this
            // service.
            billpayManager.setListener(ActivityService.this);
            billpayManager.initialize();
        } catch (Exception exc) {
            Logger.error("Activity-ActivityService", "Exception while fetching Scheduled billpay activities:: " + exc.getMessage(), exc);
        }
    }

    private void fetchPopmoneyActivities() {
        // Like the bill pay fetch, this runs on its own new thread, so prepare is called once per
        // thread.
        Looper.prepare();

        try {
            popmoneyManager.setListener(ActivityService.this);
            popmoneyManager.loadPopAccounts();
        } catch (Exception exc) {
            Logger.error("Activity-ActivityService", "Exception while fetching Scheduled popmoney activities:: " + exc.getMessage(), exc);
        }
    }

    private void fetchTransferActivities() {
        // Also runs on a fresh thread from startTransferFetch.
        Looper.prepare();

        try {
            transferManager.setListener(ActivityService.this);
            transferManager.loadInBackground();
        } catch (Exception exc) {
            Logger.error("Activity-ActivityService", "Exception while fetching Scheduled transfer activities:: " + exc.getMessage(), exc);
        }
    }

    private void fetchAccounts() {
        // Unlike the other fetches, this runs on the caller's thread; its result comes back
        // through onTransactionsLoaded.
        TransactionHistoryInteractorImpl interactor = new TransactionHistoryInteractorImpl();
        interactor.loadScheduledTransactions(ActivityService.this);
    }

    private void notifyActivity(ServiceError error) {
        // Wraps the error, or null, in a new ApiResponse and always sends it in the second slot.
        ApiResponse errorResponse = new ApiResponse();
        errorResponse.setError(error);

        notifyChanged(null, errorResponse, null, null);
    }

    /**
     * Counts an update and hands the responses, each in its argument slot, to the listener if one
     * is still set.
     */
    private void notifyChanged(ApiResponse first, ApiResponse second, ApiResponse third, ApiResponse fourth) {
        // The locals keep the check and the call consistent if release nulls listener or lock from
        // another thread in between; once either is null the response is dropped and not counted.
        ActivityManagerCallback callback = listener;
        ReentrantLock currentLock = lock;
        if (callback != null && currentLock != null) {
            currentLock.lock();
            try {
                updateCount++;
                callback.onActivitiesChanged(first, second, third, fourth);
            } finally {
                currentLock.unlock();
            }
        }
    }

    /**
     * Sends the cancel request on a background thread, so onPaymentCancelled is called from that
     * thread, not from the UI thread. Only the first parameter is used, as the payment id.
     */
    private class CancelPaymentTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            String pmtId = params[0];

            if (billpayManager != null) {
                Logger.debug("Activity-ActivityService", "Going to canel payment");
                ApiResponse response = billpayManager.cancelPayment(pmtId);
                // Read into a local so a concurrent release cannot null the listener between the
                // check and the call.
                ActivityManagerCallback callback = listener;
                if (callback != null) {
                    callback.onPaymentCancelled(response);
                }
                return null;
            }

            // With no bill pay manager the listener is never told, so no cancel response arrives.
            Logger.debug("Activity-ActivityService", "Billpay manager is null, request NOT sent, debug it");
            return null;
        }

    }

    /*****
     * Activity callback
     *****/
    public void setListener(ActivityManagerCallback newListener) {
        listener = newListener;
    }

    /*****
     * AppManager Listeners Interface Functions
     *****/
    @Override
    public void onError(ServiceError error) {
        // Errors reported here go in the second slot, the same slot onTransactionsLoaded uses.
        notifyActivity(error);
    }

    /**
     * Bill pay's scheduled payments are fetched (its fetch task ends here): sent in the second
     * argument slot, as bill pay's errors are.
     */
    @Override
    public void onSummaryLoaded(ApiResponse summaryResponse) {
        notifyChanged(null, summaryResponse, null, null);
    }

    /**
     * Account responses go in the third slot, the one ActivityManagerCallback names
     * summaryResponse.
     */
    @Override
    public void onAccountsLoaded(ApiResponse accountResponse) {
        notifyChanged(null, null, accountResponse, null);
    }

    /**
     * Bill pay's account list is not part of the activity; it is ignored like the limits.
     */
    @Override
    public void onAccountsLoaded(ApiResponse apiResponse, AccountListState state) {
    }

    /**
     * Ignored, like the other empty callbacks here: these results reach neither the listener nor
     * the update count.
     */
    @Override
    public void onLimitsLoaded(ApiResponse apiResponse, ArrayList<RecurringPaymentInfo> personalList, ArrayList<RecurringPaymentInfo> bizList, boolean isSSO) {
    }

    @Override
    public void onPaymentSubmitted(Payment2 payment, ApiResponse response, ServiceError error) {
    }

    /**
     * Payee responses go in the first slot.
     */
    @Override
    public void onPayeesLoaded(ApiResponse response) {
        notifyChanged(response, null, null, null);
    }

    @Override
    public void onEbillDetailsLoaded(PayeeDetails payeeDetails, ApiResponse response) {
    }

    @Override
    public void onBillDetailsLoaded(EbillDetails ebillDetails,
                                    ApiResponse response) {

    }

    /**
     * Pop results go in the fourth slot.
     */
    @Override
    public void onPopResult(ApiResponse response) {
        notifyChanged(null, null, null, response);
    }

    public void cancelPayment(String paymentId) {
        // A new task is made for each call, because an AsyncTask instance can run only once.
        CancelPaymentTask cancelPaymentTask = new CancelPaymentTask();
        cancelPaymentTask.execute(paymentId);
    }

    /**
     * After this call the getters return null and notifyChanged drops responses, while updateCount
     * keeps its value; fetch threads still running may call back, but nothing is delivered.
     */
    public void release() {
        listener = null;
        transferManager = null;
        activityCache = null;
        billpayManager = null;
        popmoneyManager = null;
        lock = null;
    }

    /**
     * Returns the transfer manager's in-process transfers, whereas getTransferHistory returns its
     * scheduled ones; returns null when there is no manager.
     */
    public List<TransferDetails2> getTransfers() {
        TransferHistoryLoader manager = transferManager;
        if (manager != null) {
            List<TransferDetails2> allTransfers = manager.getInProcessTransfers();
            return allTransfers;
        }

        Logger.debug("Activity-ActivityService", "Transfer manager is null, debug it.");
        return null;
    }

    public List<BillPayment> getBillpayActivities() {
        BillPayManager manager = billpayManager;
        if (manager != null) {
            List<BillPayment> billpayActivities = manager.getScheduledPayments();
            return billpayActivities;
        }

        return null;
    }

    public List<app.banking.model.Payment2> getPopmoneyPending() {
        PopManager manager = popmoneyManager;
        if (manager != null) {
            return manager.getInProgressRecords();
        }

        return null;
    }

    public List<app.banking.model.Payment2> getPopmoneyScheduled() {
        PopManager manager = popmoneyManager;
        if (manager != null) {
            return manager.getScheduledRecords();
        }

        return null;
    }

    /**
     * Returns the cache's own list, not a copy; it is null after release or after
     * ActivityCache.clear.
     */
    public List<DepositItem> getCachedActivities() {
        ActivityCache cache = activityCache;
        if (cache != null) {
            return cache.getActivities();
        }

        return null;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public List<TransferDetails2> getTransferHistory() {
        TransferHistoryLoader manager = transferManager;
        if (manager != null) {
            List<TransferDetails2> transfers = manager.getScheduledTransfers();
            return transfers;
        }

        Logger.debug("Activity-ActivityService", "Transfer manager is null, debug it.");

        return null;
    }

    /**
     * Start order is not completion order: the three threaded fetches finish in any order, so
     * responses reach the listener in any order and on different threads.
     */
    public void startAllFetches() {
        fetchAccounts();
        startBillpayFetch();
        startPopmoneyFetch();
        startTransferFetch();
    }

    public void startBillpayFetch() {
        (new Thread(() -> fetchBillpayActivities())).start();
    }

    public void startPopmoneyFetch() {
        (new Thread(() -> fetchPopmoneyActivities())).start();
    }

    public void startTransferFetch() {
        (new Thread(() -> fetchTransferActivities())).start();
    }

    @Override
    public void onTransactionsLoaded(ArrayList<DepositItem> arrayList) {
        notifyActivity(null);
    }

    public void onTransactionInfoLoaded(ApiResponse apiResponse, TransactionDetail transactionDetail2) {
    }

    /**
     * Setting this back to zero lets the count be restarted for the next set of fetches.
     */
    public void resetUpdateCount() {
        updateCount = 0;
    }
}
