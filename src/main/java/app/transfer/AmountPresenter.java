package app.transfer;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * Presenter of the transfer amount entry. AppComponent injects it when it is created.
 */
public class AmountPresenter {

  public AmountPresenter() {
    AllyBankApplication.getComponent().inject(this);
  }
}
