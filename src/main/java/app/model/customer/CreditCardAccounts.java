package app.model.customer;

/**
 * The credit card part ("creditcard") of the customer's accounts reply, next to the deposit and invest parts of
 * PaymentAccounts; it carries the reply's errors like its siblings. No caller reads further into it.
 */
public class CreditCardAccounts extends BaseResponse2 {
}
