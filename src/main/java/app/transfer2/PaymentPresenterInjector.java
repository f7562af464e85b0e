/*
 * Static setter for PaymentPresenter's package-visible injected formatter field.
 */
package app.transfer2;

import app.zelle.core.ZelleErrorParser;

public final class PaymentPresenterInjector {

    public static void injectFormatter(PaymentPresenter instance, ZelleErrorParser formatter) {
        instance.formatter = formatter;
    }
}
