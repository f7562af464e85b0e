package app.transfer;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

import app.transfer.model.TransferSpeed2;
import app.transfer.model.TransferWithdrawalDate2;

public interface SavingsApi {

    /**
     * Account number and limit are passed as strings, not as numbers.
     */
    Single<List<TransferSpeed2>> fetchItems(String accountNumberAsString, String limitAsString);

    Single<TransferWithdrawalDate2> fetchDetails(String token, String value, Date fromDate, String transferSpeed, String frequency);

}
