/*
 * Timer action parsed from JSON. It holds an absolute due time and its number;
 * CallbackTimeComparator orders these actions by that time.
 */
package app.callback2;

import org.json.JSONException;
import org.json.JSONObject;

import app.tracking.Csa;

/**
 * Contains the information for a callback action
 */
public class CallbackTimerAction extends CallbackAction {
    CallbackTimerAction(long callbackTimeMs, long csaNumber) {
        this.callbackTimeMs = callbackTimeMs;
        this.csaNumber = csaNumber;
    }

    ///////////
    // Parsing
    ///////////

    public static CallbackTimerAction parse(JSONObject callActionContainer)
            throws
            JSONException {
        // The JSON gives a delay relative to parse time, so the due time is now plus the delay.
        // For example, parsed at 1,000,000 ms with a delay of 5,000 gives 1,005,000. Parsing the
        // same JSON later gives a later due time.
        long callbackTimeDeltaMs = callActionContainer.getLong("csaCallbackTime");
        long callbackTimeMs = System.currentTimeMillis() +
                callbackTimeDeltaMs;
        // Both keys are required: getLong throws a JSONException if either one is missing or is
        // not a number.
        long csaNumber = callActionContainer.getLong("csaNumber");
        Csa.getLogger().logMessage("parsing callback action csaNumber=" + csaNumber + ";" +
                " delay=" + callbackTimeDeltaMs);

        return new CallbackTimerAction(callbackTimeMs, csaNumber);
    }

    ///////////////
    // Getters
    ///////////////

    public long getCallbackTimeMs() {
        return callbackTimeMs;
    }

    ////////////
    // Overrides
    ////////////
    @Override
    public String toString() {
        return "CallbackTimerAction for" +
                " csaNumber=" + csaNumber +
                "; callbackTimeMs=" + callbackTimeMs;
    }

    /**
     * Epoch milliseconds, fixed at parse time.
     */
    private final long callbackTimeMs;
    private final long csaNumber;
}
