package app.transfer;

import com.dralevan.MobileBanking.AllyBankApplication;

/**
 * Listener of transfer amount changes. AppComponent injects it when it is created.
 */
public class AmountListener {

  public AmountListener() {
    AllyBankApplication.getComponent().inject(this);
  }
}
