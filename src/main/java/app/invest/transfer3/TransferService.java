/*
 * Declares submission of a transfer selection, reporting success with a request id and process
 * time, or a generic error, through callbacks.
 */
package app.invest.transfer3;

import app.invest.quotes.QuotesView;

import transfer.selection.TransferSelection;

public interface TransferService {
    interface TransferCallback extends QuotesView {
        void onTransferSuccess(String requestId, String processDateTime);

        void showGenericError();
    }

    void dispose();
    void submitTransfer(TransferSelection transferSelection, TransferCallback callback);
}
