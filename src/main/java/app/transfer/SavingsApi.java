/*
 * Declares two single-shot RxJava calls: one fetches a list of TransferSpeed values, and one
 * fetches a TransferWithdrawalDate for the given transfer parameters.
 */
package app.transfer;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import app.transfer.model.TransferSpeed;
import app.transfer.model.TransferWithdrawalDate;

public interface SavingsApi {

    Single<List<TransferSpeed>> fetchItems(String accountNumberAsString, String limitAsString);

    Single<TransferWithdrawalDate> fetchDetails(String token, String value, Date fromDate, String transferSpeed, String frequency);

}
