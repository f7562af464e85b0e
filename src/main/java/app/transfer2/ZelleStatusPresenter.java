/*
 * Requests a quote for a transfer and routes the validation response to an InvoiceView.
 * submitTransfer shows progress and passes the six entered strings to a QuoteLoader, with this
 * presenter as callback. onResult then separates one specific error code from normal results.
 */
package app.transfer2;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;

import app.banking.model.ValidationAttemptsResponse;
import app.content.QuoteLoader;
import app.content.ResultCallback2;

import app.bank.data.ServiceError;

public class ZelleStatusPresenter implements ResultCallback2 {
    private final InvoiceView view;
    private final QuoteLoader injector;
    private final Context context;


    public ZelleStatusPresenter(InvoiceView view) {
        this.view = view;
        injector = new QuoteLoader();
        // The application context supplies the strings for the limit-exceeded dialog.
        context = AllyBankApplication.getAppContext();
    }


    @Override
    public void onResult(ValidationAttemptsResponse validationResponse) {
        // Only error code "USB_BUS_730", ignoring case, takes this branch. Within it, a remaining
        // validation count of "0" shows the limit-exceeded dialog; otherwise the remaining resend
        // attempts go to showInvoiceError. A null or different code shows the invoice.
        if(validationResponse.getErrorCode() !=null  && validationResponse.getErrorCode().equalsIgnoreCase("USB_BUS_730")){
            if(validationResponse.getRemainingValidationAttempts().equalsIgnoreCase("0")){
                view.showError(new ServiceError("", context.getString(R.string.limit_exceed_message_phone) ,context.getString(R.string.limit_exceed_title), false, true ));
            }else{
                view.showInvoiceError(validationResponse.getRemainingResendAttempts());
            }
        }else {
            view.showInvoice(validationResponse);
        }
    }

    public void onCancelled() {
        view.showLoading();
    }

    public void submitTransfer(String amountText, String amountLabel, String accountId, String recipientId, String dateText, String memoText) {
        view.showProgress();
        injector.loadQuote(amountText, amountLabel, accountId, recipientId, dateText, memoText, this);
    }
}
