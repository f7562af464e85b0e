/*
 * Copies four strings, paymentLimit, amount, frequency and paymentMethod, from a
 * NullCheckingJSONObject response into public fields once in the constructor, with no parsing or
 * checks.
 */
package com.dralevan.common.objects;

public class PaymentLimit {
    public String paymentLimit;
    public String amount;
    public String frequency;
    public String paymentMethod;

    public PaymentLimit(NullCheckingJSONObject responseJSON) {
        paymentLimit = responseJSON.getString("paymentLimit");
        amount = responseJSON.getString("amount");
        frequency = responseJSON.getString("frequency");
        paymentMethod = responseJSON.getString("paymentMethod");

    }

}
