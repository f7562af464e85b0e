package tasks;

import android.os.AsyncTask;

import com.dralevan.common.objects.ApiResponse;

import transfers.TransferHistoryLoader;

/**
 * Loads the transfer accounts off the main thread (TransferHistoryLoader.fetchTransferAccounts) and
 * hands the answer to the listener on the main thread; a null listener gets nothing.
 */
public class HistoryLoadTask extends AsyncTask<Void, Void, ApiResponse> {
    private final TransferHistoryLoader loader;
    private final TransferHistoryLoader.Listener listener;

    public HistoryLoadTask(TransferHistoryLoader loader, TransferHistoryLoader.Listener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    protected ApiResponse doInBackground(Void... voids) {
        return loader.fetchTransferAccounts();
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        if (listener != null) {
            listener.onAccountsLoaded(response);
        }
    }
}
