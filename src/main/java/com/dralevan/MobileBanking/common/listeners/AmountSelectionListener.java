package com.dralevan.MobileBanking.common.listeners;

/**
 * Allows the Transfer module to send the amount to the View. 
 *
 */
public interface AmountSelectionListener {
	void onAmountSelected(String amount);
	/**
	 * Receives a date string tied to the limit breach.
	 */
	void onPaymentLimtExceeded(String datefrom);
    void onHelpTextClicked();
}
