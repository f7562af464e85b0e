package tasks;

import android.os.AsyncTask;

import com.dralevan.common.objects.ApiResponse;

import transfers.TransferHistoryLoader;

/**
 * Loads the transfer accounts and then the transfers off the main thread (TransferHistoryLoader) and
 * hands the answer to the listener on the main thread; a null listener gets nothing.
 */
public class HistoryLoadTask extends AsyncTask<Void, Void, ApiResponse> {
    private final TransferHistoryLoader loader;
    private final TransferHistoryLoader.Listener listener;

    public HistoryLoadTask(TransferHistoryLoader loader, TransferHistoryLoader.Listener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    /** The accounts first; once they have come, the transfers (in process, scheduled, past), as the history screen loads them. */
    @Override
    protected ApiResponse doInBackground(Void... voids) {
        ApiResponse response = loader.fetchTransferAccounts();
        if (response != null && response.getError() == null) {
            response = loader.fetchTransferHistory("", "", "", "");
        }
        return response;
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        if (listener != null) {
            listener.onAccountsLoaded(response);
        }
    }
}
