/*
 * Drives the split review screen. It builds the participant list with the user's own portion
 * first, splits the total evenly in cents, and submits the invoices through the bulk transfer
 * repository. Each invoice in the response is checked, and the view is told whether every invoice
 * failed, some failed or none did, with the first non-zero status code mapped to a message. The
 * participant list is built once and cached. Limits come from the shared payee store, whose
 * current value is cleared after a send in which no invoice failed.
 */
package app.transfer2;

import android.text.TextUtils;

import app.auth3.AppSession;
import app.auth3.PopManager;
import app.content.BulkTransferRepository;
import app.content.PayeeRepository;
import app.customer.data.CustomerSession;
import app.enroll.model.ErrorCode2;
import app.payment.Participant;
import app.payments.Contact;
import app.payments.InvoiceLimits;
import app.rx.SchedulerTransformers;
import app.token.CreateSplitInvoicesResponse;
import app.token.SplitInvoiceResponse;
import app.zelle.core.ZelleErrorParser;
import com.dralevan.lib_ally_bank_user.customer.model.CustomerInfo;
import app.util3.CurrencyFormatter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.bank.data.ServiceError;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class PaymentPresenter2 implements ZelleReviewView {
    private final ZelleReviewView.ZelleReviewCallbacks view;
    private final BulkTransferRepository transferService;
    private final SchedulerTransformers schedulers;
    private final PayeeRepository store;
    /**
     * The amount being split. It is fixed at construction and is also what availableBalance
     * returns.
     */
    private final double totalAmount;
    private final ZelleErrorParser errorMapper;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Built lazily by showProgress or rebuilt by showEmpty; the split writes amounts into these
     * participant objects in place.
     */
    private List<Participant> recipients;

    public PaymentPresenter2(ZelleReviewView.ZelleReviewCallbacks view, BulkTransferRepository transferService,
                             PayeeRepository store, SchedulerTransformers schedulers, double totalAmount,
                             ZelleErrorParser error) {
        this.view = view;

        this.transferService = transferService;
        this.schedulers = schedulers;
        this.store = store;
        this.totalAmount = totalAmount;
        this.errorMapper = error;
    }

    /**
     * Handles a send that failed outright. The error body is parsed, and when nothing is parsed
     * the generic error code's enum name is used instead. The first argument, true, marks the
     * whole send as failed.
     */
    private void showSendError(Throwable throwable) throws IOException {
        // onRetry is called first on both outcomes of a send, before the result is examined.
        view.onRetry();

        CreateSplitInvoicesResponse error = errorMapper.parseErrorBody(throwable);
        String errorCode = error != null ? firstErrorCode(error) : ErrorCode2.GENERIC_ERROR.name();
        String message = errorMapper.getErrorMessageForCode(errorCode);
        ServiceError serviceError = new ServiceError(errorCode, message);
        view.onResultChanged(true, serviceError);
    }

    private void handleResponseErrors(CreateSplitInvoicesResponse response) {
        view.onRetry();

        // An invoice counts as failed when its status code is anything but "0". With 3 invoices
        // and 3 failures the failed flag is true; with 1 failure out of 3 it is false, yet the
        // error is still passed on.
        int totalRecipients = response.getInvoices().size();
        int errorCount = countErrors(response);
        if (errorCount > 0) {
            String errorCode = firstErrorCode(response);
            String message = errorMapper.getErrorMessageForCode(errorCode);
            ServiceError error = new ServiceError(errorCode, message);
            boolean failed = (errorCount == totalRecipients);
            view.onResultChanged(failed, error);
        } else {
            // With no failures, the stored current limits are cleared before the view moves on.
            clearErrorState();
            view.onEdit();
        }
    }

    // The first enabled recipient also takes the cents left over by rounding down.
    private void splitAmountEvenly(double totalAmount, List<Participant> recipients) {
        if (recipients.size() > 0) {
            int recipientCount = recipients.size();
            // The guard reads the field, not the parameter; both hold the same value when called
            // from buildRecipients. A zero or negative total leaves every amount untouched.
            if (this.totalAmount > 0) {
                BigDecimal total = BigDecimal.valueOf(totalAmount);
                // Example: 10.00 over 3 floors each share to 3.33, and 10.00 - 9.99 leaves 0.01,
                // so the shares become 3.34, 3.33 and 3.33.
                BigDecimal floored = total.divide(BigDecimal.valueOf(recipientCount), 2, RoundingMode.FLOOR);
                BigDecimal reduced = total.subtract(floored.multiply(BigDecimal.valueOf(recipientCount)));
                BigDecimal rounded = BigDecimal.ZERO;
                for (Participant recipient : recipients) {
                    if (recipient.isEnabled()) {
                        rounded = floored.add(reduced);
                        reduced = BigDecimal.ZERO;
                    }
                    // A disabled entry is set to the last share assigned before it, or to zero if
                    // it comes before every enabled entry.
                    recipient.setAmount(rounded);
                }
            }
        }
    }

    private void clearErrorState() {
        store.setCurrent(null);
    }

    private List<Participant> buildRecipients() {
        List<Participant> items = new ArrayList<>();
        // The user's own entry comes first, named from the customer profile when one is available
        // and marked as your portion; the session's selected contacts follow it.
        PopManager popManager = AppSession.getInstance().getBillManager();
        Contact contact = new Contact();
        CustomerInfo customerInfo = CustomerSession.INSTANCE.getCustomerInfo();
        if (customerInfo != null && customerInfo.getName() != null) {
            contact.setFirstName(customerInfo.getName().getFirst());
            contact.setLastName(customerInfo.getName().getLast());
        }
        Participant starred = new Participant(contact, null);
        starred.setYourPortion(true);
        items.add(starred);
        items.addAll(popManager.getContactList());
        // Every entry is enabled so that the even split covers all of them.
        for (Participant p : items) {
            p.setEnabled(true);
        }
        splitAmountEvenly(this.totalAmount, items);
        return items;
    }

    private int countErrors(CreateSplitInvoicesResponse response) {
        int errorCount = 0;
        // Matches "0" ignoring case while firstErrorCode uses an exact match; for this digit both
        // give the same result.
        for (SplitInvoiceResponse invoice : response.getInvoices()) {
            if (!invoice.getStatusCode().equalsIgnoreCase("0"))
                errorCount++;
        }
        return errorCount;
    }

    private String firstErrorCode(CreateSplitInvoicesResponse response) {
        for (SplitInvoiceResponse invoice : response.getInvoices()) {
            if (!invoice.getStatusCode().equals("0")) {
                return invoice.getStatusCode();
            }
        }
        // Returns "0" when every invoice has status "0" or the list is empty.
        return "0";
    }

    // Turned on as soon as any recipient is no longer part of the automatic split.
    private void updateContinueState(List<Participant> list) {
        if (list != null) {
            for (Participant recipient : list) {
                if (!recipient.isEnabled()) {
                    view.onToggle(true);
                    return;
                }
            }
        }
        // A null list, or one whose entries are all enabled, turns the toggle off.
        view.onToggle(false);
    }

    @Override
    public double availableBalance() {
        // Returns the amount being split, not an account balance.
        return totalAmount;
    }

    @Override
    public InvoiceLimits currentLimits() {
        return store.getCurrentDetails();
    }

    @Override
    public void showEmpty() {
        // Drops any cached participants and rebuilds them, which re-enables every entry and resets
        // all amounts to the even split.
        this.recipients = buildRecipients();
        view.onItemsChanged(recipients);
        view.onToggle(false);
    }

    @Override
    public int indexOfAccount(String noteTxt) {
        // Counts the characters left from a limit of 140. A 20-character note gives 120, null or
        // empty text gives 140, and a note longer than 140 gives a negative number.
        if (!TextUtils.isEmpty(noteTxt)) {
            int noteLength = noteTxt.length();
            return 140 - noteLength;
        } else {
            return 140;
        }
    }

    @Override
    public void showLimitExceeded() {
        view.onCancel();
    }

    @Override
    public void showItems(List<Participant> list, String amountToSplit) {
        // The view is notified before the submit. The participants and the amount string go to the
        // repository as passed, and the result reaches handleResponseErrors or, on failure,
        // showSendError.
        view.onDismiss();

        Disposable disposable = transferService.submitTransfers(list, amountToSplit).compose(this.schedulers.singleTransformer())
                .subscribe((result) -> handleResponseErrors(result),
                        result -> showSendError(result)
                );
        this.disposables.add(disposable);
    }

    @Override
    public void showProgress() {
        // Participants are built only on the first display, so amounts the user has since changed
        // survive later calls.
        if (recipients == null) {
            this.recipients = buildRecipients();
        }
        view.onItemsChanged(recipients);

        // The same formatted total is sent to two view callbacks.
        String amountFormattedText = CurrencyFormatter.formatDollars(totalAmount);
        view.onNoteChanged(amountFormattedText);
        view.onAccountSelected(amountFormattedText);

        updateContinueState(recipients);
    }

    @Override
    public void hideProgress() {
        view.onRefresh();
    }

    @Override
    public double totalAmount(List<Participant> participants) {
        double amount = 0;
        // Skips the first entry, the user's own portion, and sums the rest as doubles. With shares
        // of 3.34, 3.33 and 3.33 it returns 6.66. An empty list makes subList throw.
        participants = participants.subList(1, participants.size());
        for (Participant participant : participants) {
            amount += participant.getAmount().doubleValue();
        }
        return amount;
    }
}
