/*
 * Holds a recurring payment's amount, formatted as dollars through CurrencyFormatter, and its raw
 * frequency string; both are read once from JSON and are final.
 */
package app.bank.data;

import app.util3.CurrencyFormatter;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class RecurringPaymentInfo {
    public final String amount;
    public final String frequency;

    public RecurringPaymentInfo (DefaultingJsonObject response) {
        amount = CurrencyFormatter.formatStringDollars(response.getString("amount"));
        frequency = response.getString("frequency");
    }
}
