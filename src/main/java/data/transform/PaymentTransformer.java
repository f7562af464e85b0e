package data.transform;

import payment.Payment;

/**
 * A Transformer interface specifically for Payment types
 */
public interface PaymentTransformer extends Transformer<Payment> {
    /**
     * Narrows transform to Payment.
     */
    Payment transform(Payment paymentInfo);
}
