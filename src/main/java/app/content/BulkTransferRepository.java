/*
 * Declares one call that submits a split payment for a list of participants with a shared note and
 * returns the response as a Single.
 */
package app.content;

import io.reactivex.Single;

import java.util.List;

import app.payment.Participant;

import app.token.CreateSplitInvoicesResponse;

public interface BulkTransferRepository {
    Single<CreateSplitInvoicesResponse> submitTransfers(List<Participant> participants, String note);
}
