/*
 * Callback contract for reacting when a single PendingPayment is chosen.
 */
package accounts.ui2;

import app.token.PendingPayment;

public interface GoalsListener {
    void onGoalSelected(PendingPayment payment);
}
