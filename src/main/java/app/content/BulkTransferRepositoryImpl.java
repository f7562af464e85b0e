/*
 * Turns each participant into a split invoice request and sends them all together in a single call
 * on the service given at construction.
 */
package app.content;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import api2.ZelleService;

import app.extensions.StringExtensionsKt;

import app.payment.Participant;

import app.payments.model.CreateSplitInvoicesRequest;

import app.payments.model.SplitInvoiceRequest;

import app.token.CreateSplitInvoicesResponse;

public class BulkTransferRepositoryImpl implements BulkTransferRepository {
    private final ZelleService api;

    public BulkTransferRepositoryImpl(ZelleService api) {
        this.api = api;
    }

    @Override
    public Single<CreateSplitInvoicesResponse> submitTransfers(List<Participant> participants, String note) {
        List<SplitInvoiceRequest> requests = new ArrayList<>();
        for (Participant item : participants) {
            // Each entry takes the participant's wallet id, the amount converted with
            // String.valueOf, the shared note, the label after escapeUnicode, and the fixed action
            // "initiate". An empty participant list still produces one request with no entries.
            requests.add(new SplitInvoiceRequest(item.getWallet().getId(), String.valueOf(item.getAmount()), note, StringExtensionsKt.escapeUnicode(item.getLabel()), "initiate"));
        }
        CreateSplitInvoicesRequest request = new CreateSplitInvoicesRequest(requests);
        // The Single is returned unsubscribed, and no scheduler is applied here.
        return api.splitPayment(request);
    }
}
