/*
 * Screen contract for a payments list: totals, empty and loading states, a summary of counts, and
 * generic items.
 */
package accounts.ui2;

import app.dialog2.LoadingView;
import app.token.PendingPayment;

import java.util.List;

public interface GoalsView extends LoadingView {
  void showTotals(List<PendingPayment> payments);
  void showEmpty();
  void showLoading();
  void showSummary(boolean showIncomingPayments, int paymentCount, boolean showOutgoingPayments, int requestCount);
  void showItems(List<? extends Object> list, boolean b);
}
