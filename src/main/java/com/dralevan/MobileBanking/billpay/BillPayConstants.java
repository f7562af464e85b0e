/*
 * Gathers the fragment tags and bundle keys shared by bill-pay screens, so the code that writes an
 * argument and the code that reads it use the same string.
 */
package com.dralevan.MobileBanking.billpay;

/**
 *         Class with Billpay constants
 */

public class BillPayConstants {

    public static final String BILLPAY_FRAGMENT_TAG = "BillPayFragment";
    public static final String BILLPAY_TOACCOUNT_FRAGMENT_TAG = "BillPayToAccountFragment";
    public static final String BILLPAY_CONFIRMATION_TAG = "BillPayConfirmation";
    public static final String BILLPAY_OUTAGE_FRAGMENT_TAG = "BillPayOutageFragment";
    public static final String PAYMENTLIMIT_PAYMENT_SCREEN_TAG = "PaymentLimit";
    public static final String HELP_PAYMENTLIMIT_PAYMENT_SCREEN_TAG = "HelpPaymentLimit";

    /**
     * BillPayConfirmationFragment uses this key for the list of detail strings and
     * EXTRAS_CONFIRMATION_FRAGMENT for the parcelled payment.
     */
    public static final String EXTRAS_PAYMENT_CONFRIMATION_DETAILS = "paymentConfirmationDetails";
    public static final String EXTRAS_PAYEE_SELECTION = "payee";
    public static final String EXTRAS_CONFIRMATION_FRAGMENT = "paymentConfirmation";
    /**
     * This key and the ones through EXTRAS_SHOW_IN_WEBVIEW carry BillPayOutageFragment's title,
     * message, button text, icon and display flags.
     */
    public static final String EXTRAS_SHOW_OUTAGE_TEXT = "outageText";
    public static final String EXTRAS_SHOW_GOTO_WEBSITE = "gotToWebsite";
    public static final String EXTRAS_SHOW_CALL_ALLY = "callAlly";
    public static final String EXTRAS_TITLE = "title";
    public static final String EXTRAS_WEBSITE_BUTTON_TEXT = "websiteButtonText";
    public static final String EXTRAS_DRAWABLE = "drawable";
    public static final String EXTRAS_SHOW_IN_WEBVIEW = "showInWebView";
    public static final String EXTRAS_FAST_FORWARD_TO_PAYMENT = "FastForwardToPaymen";
    public static final String EXTRAS_BILLPAY_PAYEE = "billPay_payee";
	public static final String EXTRAS_BILLPAY_EBILLS = "billPay_eBills";
    public static final String EXTRAS_PREVIOUS_SCREEN_TITLE = "previoustitle";

    /**
     * Field positions used as indexes, with To at 1 and From at 2.
     */
    public static final int BILLPAY_FROM_FIELD_INDEX = 2;
    public static final int BILLPAY_TO_FIELD_INDEX = 1;

}
