/*
 * Submits a payment form on a background thread through BillPayManager.makePayment, using seven
 * strings captured at construction. The response is passed to the same manager's
 * handleSubmitResult on the UI thread, as AccountRequestTask's is.
 */
package asynctasks;

import android.os.AsyncTask;

import app.auth3.BillPayManager;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class SubmitFormTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

    private final String query;
    private final String interaction;
    private final String action;
    private final String command;
    private final String next;
    private final String code;
    private final String abandoned;
    private final BillPayManager activity;

    /**
     * Assignments run in a different order from the parameters, but each field gets its matching
     * parameter; cmd is stored as command.
     */
    public SubmitFormTask(BillPayManager activity, String query, String interaction, String action, String cmd, String next, String code, String abandoned) {
        this.activity = activity;
        this.query = query;
        this.command = cmd;
        this.interaction = interaction;
        this.next = next;
        this.action = action;
        this.abandoned = abandoned;
        this.code = code;
    }

    @Override
    protected DefaultingJsonObject doInBackground(Void... params) {
        // Argument order matches the constructor's parameter order, with command passed between
        // action and next.
        return activity.makePayment(query, interaction, action, command, next, code, abandoned);
    }

    @Override
    protected void onPostExecute(DefaultingJsonObject result) {
        activity.handleSubmitResult(result);
    }
}
