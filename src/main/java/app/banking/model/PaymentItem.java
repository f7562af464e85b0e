package app.banking.model;

/**
 * One line of a payment draft (app.payment.PaymentDraft keeps a list of them); written from that
 * one caller, which only holds and clears the list and reads no member.
 */
public class PaymentItem {
}
