/*
 * Screen contract for maturity confirmation: receives the summary rows to list and a signal that
 * the renewal was saved.
 */
package app.cd.management;

import java.util.ArrayList;

import model.CDItem;
import mvp.MvpView;

public interface MaturityConfirmationView extends MvpView {

  void showSummary(ArrayList<CDItem> items);

  void onSubmitSuccess();

}
