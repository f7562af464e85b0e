/*
 * Requests the statements for one year on a background thread through
 * StatementsManager.requestStatementsByYear. The returned object goes to the same manager's
 * handleStatementsResponse on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.StatementsManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class FetchTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final String forYear;
    private final StatementsManager service;

    public FetchTask(StatementsManager service, String year) {
        this.service = service;
        this.forYear = year;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        return service.requestStatementsByYear(forYear);
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        this.service.handleStatementsResponse(result);
    }
}
