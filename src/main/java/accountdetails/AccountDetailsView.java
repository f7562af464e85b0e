/*
 * Contract for a loading view that also receives rows to display.
 */
package accountdetails;

import app.dialog2.LoadingView;
import app.model.AccountRow;

import java.util.List;

public interface AccountDetailsView extends LoadingView {
  void showItems(List<? extends AccountRow> items);
}
