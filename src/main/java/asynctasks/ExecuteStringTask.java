/*
 * Requests a tax form URL for a tax year and state on a background thread through
 * StatementsManager.getTaxFormUrl. The returned string is passed to the same manager's
 * onStatementsError on the UI thread.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.StatementsManager;

public class ExecuteStringTask extends AsyncTask<Void, Void, String> {

    private final String taxYear;
    private final String state;
    private final StatementsManager service;

    public ExecuteStringTask(StatementsManager service, String year, String state) {
        this.service = service;
        this.taxYear = year;
        this.state = state;
    }

    @Override
    protected String doInBackground(Void... params) {
        return service.getTaxFormUrl(taxYear, state);
    }

    @Override
    protected void onPostExecute(String object) {
        this.service.onStatementsError(object);
    }
}
