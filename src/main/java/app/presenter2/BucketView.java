/*
 * Declares display callbacks for error, loading, amount, frequency and step, plus a nested
 * PresenterFactory that turns a BucketInputView into an AddLanmeRiaPresenter.
 */
package app.presenter2;

import com.dralevan.velrerio.network.FrequencyId;

import java.math.BigDecimal;

import app.loading.BasePresenter;

public interface BucketView extends BasePresenter {

  void showError();

  void hideLoading();

  void showAmount(BigDecimal minAmount);

  void showFrequency(FrequencyId selectedFrequency);

  void showStep(int numberOfTicks);

  interface PresenterFactory {
    AddLanmeRiaPresenter create(BucketInputView categoryAmountFragment);
  }
}
