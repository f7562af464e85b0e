/*
 * Screen contract that LandingPresenter drives: progress bar, account name and selector, account
 * list, count, and the end of the first load.
 */
package app.cd.management;

import java.util.ArrayList;

import accounts.listitems.AccountListState;
import mvp.MvpView;

public interface LandingView extends MvpView {
  void hideProgressBar();

  void showProgressBar();

  void finishLoading();

  void setAccountName(String name);

  void setAccountSelectorVisible(boolean show);

  void showAccountList(ArrayList<AccountListState> data);

  void showAccountCount(int count);
}
