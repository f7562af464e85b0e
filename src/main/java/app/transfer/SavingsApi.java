package app.transfer;

import io.reactivex.x_2;

import java.util.Date;
import java.util.List;

import app.transfer.model.TransferSpeed2;
import app.transfer.model.TransferWithdrawalDate2;

public interface SavingsApi {

    /**
     * Account number and limit are passed as strings, not as numbers.
     */
    x_2<List<TransferSpeed2>> fetchItems(String accountNumberAsString, String limitAsString);

    x_2<TransferWithdrawalDate2> fetchDetails(String token, String value, Date fromDate, String transferSpeed, String frequency);

}
