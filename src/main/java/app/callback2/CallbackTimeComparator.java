/*
 * Orders timer actions by absolute callback time, earliest first.
 */
package app.callback2;

import java.util.Comparator;

public class CallbackTimeComparator implements Comparator<CallbackTimerAction> {
    @Override
    public int compare(CallbackTimerAction action, CallbackTimerAction action2) {
        // Explicit comparisons avoid the overflow that casting the difference of two long times to
        // an int could cause.
        if (action.getCallbackTimeMs() < action2.getCallbackTimeMs()) {
            return -1;
        } else if (action.getCallbackTimeMs() > action2.getCallbackTimeMs()) {
            return 1;
        } else {
            return 0;
        }
    }
}
