/*
 * Callbacks a bill-pay screen uses to pay, select or remove an e-bill, and to show e-bill lists or
 * a linked account's payment details.
 */
package app.listeners;

import java.util.ArrayList;

import app.bank.data.EBill;
import app.bank.data.LinkedAccount;

public interface BillPayListener {

	void payEBill(EBill ebill);

	void selectEBill(EBill ebill);

	void onItemRemoved(EBill ebill);

	void showPayeeEBills(LinkedAccount account, ArrayList<EBill> items, boolean isFastLoad);

	void showEBills(ArrayList<EBill> items, boolean forwardToWS);

	void showPaymentDetails(LinkedAccount account, boolean isFirstLoad);
}
