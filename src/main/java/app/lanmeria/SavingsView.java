/*
 * Interface extending BasePresenter with callbacks for loading, error, empty and content states, a
 * load trigger, and booster type, frequency and date display.
 */
package app.lanmeria;

import com.dralevan.velrerio.network.FrequencyId;

import java.util.Date;

import app.loading.BasePresenter;
import account5.Account;

public interface SavingsView extends BasePresenter {
  void showLoading();

  void showBoosterType(Account account2);

  void showError();

  void showContent();

  void load();

  void showEmptyState();

  void showFrequency(FrequencyId frequencyId);

  void hideLoading();

  void showDate(Date date);
}
