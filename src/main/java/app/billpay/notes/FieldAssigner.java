/*
 * Sets the presenter field of a PaymentConfirmationFragment to the given BillPayService.
 */
package app.billpay.notes;

import billpay.BillPayService;

public final class FieldAssigner {
    public static void assign(PaymentConfirmationFragment fragment, BillPayService presenter2) {
        fragment.presenter = presenter2;
    }
}
