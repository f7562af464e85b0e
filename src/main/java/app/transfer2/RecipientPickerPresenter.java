/*
 * Loads the user's contacts through a payee list loader that calls back into this presenter, and
 * decides which selected contact may be added. In split mode a selection is checked against two
 * caps, the remaining invoice limit from the shared store and a fixed maximum of five. Only then
 * is a contact with an active token added; other modes add any contact directly. Load failures are
 * mapped to a code and a message by the error parser and shown after loading is hidden.
 */
package app.transfer2;

import android.content.res.Resources;
import android.widget.TextView;

import app.auth3.AppSession;
import app.auth3.PopManager;
import app.content.PayeeListLoader;
import app.content.PayeeListLoaderImpl;
import app.content.PayeeRepository;
import app.payment.RequestMode;
import app.payments.Contact;
import app.payments.InvoiceLimitsResponse;
import app.zelle.core.ZelleErrorParser;
import com.dralevan.zelle.R;
import app.bank.data.ServiceError;

import java.util.List;

public class RecipientPickerPresenter implements RecipientPicker, PayeeListLoader.LoadCallback {
    private final RecipientPickerView view;
    private final PayeeRepository store;
    private final PayeeListLoader recipientLoader;
    private final Resources resources;
    private final PopManager session;
    private final ZelleErrorParser errorMapper;

    public RecipientPickerPresenter(Resources resources, RecipientPickerView view, PayeeRepository store, ZelleErrorParser errorMapper) {
        this.resources = resources;
        this.view = view;
        this.store = store;
        // The loader is given this presenter as its callback, so load results arrive at onSuccess
        // or onError.
        this.recipientLoader = new PayeeListLoaderImpl(this);
        // The session manager is captured once here, and the count of selected contacts is read
        // from it on every selection.
        session = AppSession.getInstance().getBillManager();
        this.errorMapper = errorMapper;
    }

    private int getMaxRecipients() {
        InvoiceLimitsResponse current = store.getCurrent();
        // No stored limits response, or no limits inside it, yields 0, so in split mode every
        // selection then hits the limit dialog.
        return current != null && current.getPopInvoiceLimits() != null ?
                current.getPopInvoiceLimits().getRemainingInvoiceLimit() : 0;
    }

    @Override
    public void onRecipientSelected(Contact contact, RequestMode requestMode) {
        if (requestMode == RequestMode.SPLIT) {
            int recipientCount = session.getContactList().size();
            int remaining = getMaxRecipients();
            // The remaining-limit check runs first. With 3 contacts chosen and a limit of 3, the
            // plural limit message is shown even though fewer than five are chosen.
            if (recipientCount >= remaining) {
                String title = resources.getString(R.string.max_recipients_selected_error_title);
                String message = resources.getQuantityString(R.plurals.max_recipients_remaining_message,
                        remaining, remaining);
                view.showErrorDialog(title, message);
            } else if (recipientCount < 5) {
                if (contact.hasActiveToken()) {
                    view.addRecipient(contact);
                }
            } else {
                // Reached with five or more contacts chosen and a remaining limit above that
                // count, for example 5 chosen with a limit of 10.
                String title = resources.getString(R.string.max_recipients_selected_error_title);
                String message = resources.getString(R.string.max_recipients_selected_message);
                view.showErrorDialog(title, message);
            }
        } else {
            view.addRecipient(contact);
        }
    }

    @Override
    public void loadRecipients() {
        view.showLoading();
        recipientLoader.load();
    }

    @Override
    public void showCounter(TextView counterText, int count) {
        view.setCounter(counterText, count);
    }

    @Override
    public void onDetach() {
        view.closeScreen();
    }

    /**
     * Hides loading on error and shows the error view.
     */
    @Override
    public void onError(Throwable error) {
        // The parser's first call gives the value used as the code, and the second maps that code
        // to the reason that is displayed.
        String errorCode = this.errorMapper.getErrorMessage(error);
        String errorReason = errorMapper.getErrorMessageForCode(errorCode);
        ServiceError serviceError = new ServiceError(errorCode, errorReason);
        view.hideLoading();
        view.showError(serviceError);
    }

    @Override
    public void onSuccess(List<Contact> contacts) {
        view.hideLoading();
        view.onSuccess(contacts);
    }
}
