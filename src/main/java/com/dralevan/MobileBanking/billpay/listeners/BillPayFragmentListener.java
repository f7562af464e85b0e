/*
 * Callback a bill-pay screen uses to report the chosen payee, with a pay-person flag, or the
 * chosen ebill.
 */
package com.dralevan.MobileBanking.billpay.listeners;

import com.dralevan.common.objects.Ebills;
import com.dralevan.common.objects.Payee;

public interface BillPayFragmentListener {

	void onToAccountSelected(Payee payeeObject, boolean isPayPerson);

	void onToAccountSelected(Ebills ebillObject);
}
