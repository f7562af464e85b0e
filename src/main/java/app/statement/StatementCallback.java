/*
 * Receives the result of a statement delivery update: the saved value or a service error.
 */
package app.statement;

import app.bank.data.ServiceError;

public interface StatementCallback {
   void onSaved(String preference);
   void showResult(ServiceError error);
}
