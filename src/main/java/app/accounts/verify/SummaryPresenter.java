/*
 * Extends LoadingView with callbacks to resume, select a button by text, navigate to an Account
 * and show EavAccount details.
 */
package app.accounts.verify;

import account.eav.EavAccount;

import account5.Account;

import app.dialog2.LoadingView;

public interface SummaryPresenter extends LoadingView {

  void onResume2();

  void onSelect(final String buttonText);

  void navigateTo(final Account account);

  void showDetails(final EavAccount account);
}
