/*
 * Declares, as an MvpView, what a CD withdrawal form screen must offer its caller: setters for
 * individual text fields, visibility and enabled toggles, and methods that receive lists of
 * choices to display. It holds no logic; all behaviour lives in the class that implements it.
 */
package app.cd.management;

import java.util.ArrayList;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import app.account3.AccountTermDetails;
import app.account3.AlertMessage;
import terms.TermOption;
import mvp.MvpView;

public interface CdWithdrawalFormView extends MvpView {

  void showCdAccount(AccountTermDetails cd);

  void setDetailsVisible(boolean visible);

  void setDateText(String text);

  void setAccountText(String text);

  void setInterestText(String text);

  void showDisbursementChoices(ArrayList<AlertMessage> options);

  /**
   * Receives two separate lists, the second named for stock accounts, so an implementation can
   * render the two groups apart; showAccountLists has the same two-list shape.
   */
  void showAccountChoices(ArrayList<Account2> options,
                          ArrayList<Account2> stockOptions);

  void setPhoneText(String text);

  void setHintText(String text);

  void setMaskVisible(boolean visible);

  void setLinkVisible(boolean visible);

  void setInfoVisible(boolean visible);

  void showPayments(ArrayList<TermOption> messages);

  void showAccountLists(ArrayList<Account2> accounts,
                        ArrayList<Account2> stockAccounts);

  void setRetryVisible(boolean visible);

  void setStatusText(String text);

  void setFooterText(String text);

  void setTitle(final String text);

  void setLoading(boolean loading);

  void setLabelText(final String text);

  void setBalanceText(String text);

  void setAmountText(String text);

  void setEmailText(String text);

  void setDeliveryVisible(boolean visible);

  void setCheckVisible(boolean visible);

  void setAddressText(String text);

  void setWarningVisible(boolean visible);

  void setEditable(boolean editable);

  void setCounterText(String text);

  void showChecks(ArrayList<AlertMessage> options);

  void  setFlagVisible(boolean show);

  void setNoteText(String text);

  void setPayoutText(String text);

  void setDateLabel(String text);

  void setSwitchOn(boolean on);

  void clearErrors();

  void showDisbursementOptions(ArrayList<AlertMessage> options);

  void showOptionChoices(ArrayList<AlertMessage> options);

  /**
   * Save, button and submit enablement are three separate toggles, so an implementation can keep
   * each control's state independent of the others.
   */
  void setSaveEnabled(boolean enable);

  void setButtonEnabled(boolean enable);

  void setSubmitEnabled(boolean enable);

  void setProgressVisible(boolean loading);

  /**
   * The message arrives as an int identifier rather than text, paired with an action string, so
   * the implementation must resolve it to displayable text.
   */
  void showFieldError(String action, int messageId);

  void showDetailsPanel();

}
