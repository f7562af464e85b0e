/*
 * Turns a TransferSelection into a transfer request, submits it, and maps the status reply to
 * callback calls. submitTransfer uses the selection's direction to decide which side is the bank
 * account (from getSchedule) and which is the brokerage account (from getPayee). It fills the
 * from/to fields to match and hands them to buildTransferRequest for the JSON body. The reply is
 * observed on the Android main thread, and its first status chooses between onTransferSuccess,
 * onServiceError and showGenericError.
 */
package app.invest.transfer3;

import android.text.TextUtils;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.transfer.TransferAmountMode;

import io.reactivex.Observer;

import accounts3.StatusResponse;

import app.account2.AccountGroup;
import app.account2.AccountType2;
import app.account2.TransferFrequency;
import app.bank.data.ServiceError;
import app.auth3.AppSession;
import app.invest.quotes.BaseQuotesPresenter;
import app.invest.transfer.TransferDirection;
import analytics.Analytics;
import app.logging6.Analytics2;
import app.support.ErrorMapper;
import app.transfer3.CalendarUtils;
import app.util3.CurrencyFormatter;

import network.TapiRequestUtil;

import java.util.Map;

import transfer.selection.TransferSelection;

public class TransferSubmitPresenter extends BaseQuotesPresenter implements TransferService {
    /**
     * Builds the JSON body on top of the TapiRequestUtil defaults. Empty values are still sent for
     * every key except fromAba, toAba and contributionYear, which are left out whenever
     * TextUtils.isEmpty holds for them.
     */
    public String buildTransferRequest(String amount, double allyBankBalance, String fromAccount, String toAccount, int toSubType, int fromSubType, int toType, int fromType, String startDate, int transferFrequency, String fromAba, String toAba, String contributionYear, String brokerageAccount, TransferAmountMode limit) {
        Map<String, Object> params = TapiRequestUtil.getDefaultParams();
        // FULL mode sends liquidationType = "FULL" and no amount key. Any other mode, including
        // null, sends the amount string as parsed by CurrencyFormatter.
        if (limit == TransferAmountMode.FULL) {
            params.put("liquidationType", limit.name());
        } else {
            params.put("amount", CurrencyFormatter.parseDouble(amount));
        }
        // This key is sent in both directions; it stays 0.0 when the bank side has no balance.
        params.put("allyBankBalance", allyBankBalance);
        params.put("fromAccount", fromAccount);
        params.put("toAccount", toAccount);
        params.put("toSubType", toSubType);
        params.put("fromSubType", fromSubType);
        params.put("toType", toType);
        params.put("fromType", fromType);
        params.put("startDate", startDate);
        params.put("transferFrequency", transferFrequency);
        if (!TextUtils.isEmpty(fromAba)) {
            params.put("fromAba", fromAba);
        }
        if (!TextUtils.isEmpty(toAba)) {
            params.put("toAba", toAba);
        }
        if (!TextUtils.isEmpty(contributionYear)) {
            params.put("contributionYear", contributionYear);
        }
        params.put("brokerageAccount", brokerageAccount);
        return TapiRequestUtil.toJson(params);
    }

    @Override
    public void dispose() {
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    @Override
    public void submitTransfer(TransferSelection transferSelection, final TransferCallback callback) {
        // The selection carries the start date in getNote and the frequency in getReference. Both
        // are converted here, before the direction-specific fields are picked.
        String startDate = CalendarUtils.toIsoDate(transferSelection.getNote());
        int id = TransferFrequency.getId(transferSelection.getReference());
        TransferDirection account = transferSelection.getAccount();
        TransferDirection transferDirection = TransferDirection.IN;
        // These defaults apply when the bank account has no account type or no balance: sub-type 0
        // and balance 0.0.
        int bankSubType = 0;
        double accountBalance = 0.0d;
        String brokerageAccount;
        String toAba;
        String contributionYear;
        int toType;
        int fromType;
        int toSubType;
        String fromAba;
        int fromSubType;
        String toAccount;
        String fromAccount;
        // For direction IN, the source is the bank side and the destination is the brokerage
        // account. A missing schedule leaves the bank account number and ABA empty, and a missing
        // payee leaves both the brokerage account and the contribution year empty.
        if (account == transferDirection) {
            // Bank account into the brokerage account
            if (transferSelection.getSchedule() != null) {
                fromAccount = transferSelection.getSchedule().number;
                if (transferSelection.getSchedule().getAccountType() != null) {
                    bankSubType = transferSelection.getSchedule().getAccountType().getId();
                }
                // The schedule's name field is what gets sent as the ABA value.
                fromAba = transferSelection.getSchedule().name;
                if (transferSelection.getSchedule().getBalance() != null) {
                    accountBalance = CurrencyFormatter.parseDouble(transferSelection.getSchedule().getBalance());
                }
            } else {
                fromAccount = "";
                fromAba = "";
            }
            fromType = AccountGroup.BANKING.getId();
            if (transferSelection.getPayee() != null) {
                brokerageAccount = transferSelection.getPayee().getAccountNumber();
                // A contribution year is sent only for IN transfers. OUT sets it to empty, so
                // buildTransferRequest omits it.
                contributionYear = transferSelection.getDescription() != null ? transferSelection.getDescription() : "";
            } else {
                brokerageAccount = "";
                contributionYear = "";
            }
            toType = AccountGroup.BROKERAGE.getId();
            toSubType = AccountType2.BROKERAGE.getId();
            toAba = "";
            fromSubType = bankSubType;
            // toAccount and brokerageAccount hold the same number here, so the brokerage account
            // appears under both keys.
            toAccount = brokerageAccount;
        } else if (transferSelection.getAccount() == TransferDirection.OUT) {
            // Brokerage account out to the bank account
            brokerageAccount = transferSelection.getPayee() != null ? transferSelection.getPayee().getAccountNumber() : "";
            // Direction OUT mirrors IN: the brokerage account becomes the source, with the fixed
            // brokerage group and sub-type, and the bank account from getSchedule becomes the
            // destination.
            fromType = AccountGroup.BROKERAGE.getId();
            fromSubType = AccountType2.BROKERAGE.getId();
            if (transferSelection.getSchedule() != null) {
                toAccount = transferSelection.getSchedule().number;
                if (transferSelection.getSchedule().getBalance() != null) {
                    accountBalance = CurrencyFormatter.parseDouble(transferSelection.getSchedule().getBalance());
                }
                if (transferSelection.getSchedule().getAccountType() != null) {
                    bankSubType = transferSelection.getSchedule().getAccountType().getId();
                }
                toAba = transferSelection.getSchedule().name;
            } else {
                toAccount = "";
                toAba = "";
            }
            toType = AccountGroup.BANKING.getId();
            fromAba = "";
            contributionYear = "";
            fromAccount = brokerageAccount;
            // Here the bank account type feeds toSubType rather than fromSubType.
            toSubType = bankSubType;
        } else {
            // Any other direction, including null, still submits, with zero types and empty
            // account fields.
            toSubType = 0;
            fromSubType = 0;
            toType = 0;
            fromType = 0;
            fromAba = "";
            toAba = "";
            contributionYear = "";
            brokerageAccount = "";
            accountBalance = 0.0d;
            fromAccount = "";
            toAccount = "";
        }
        // Besides the resolved fields, the amount and its mode are read straight from the
        // selection.
        marketService.submitTransfer(buildTransferRequest(transferSelection.getAmount(), accountBalance, fromAccount, toAccount, toSubType, fromSubType, toType, fromType, startDate, id, fromAba, toAba, contributionYear, brokerageAccount, transferSelection.getLimit())).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<StatusResponse>() {
            @Override
            public void onComplete() {
            }

            // Failures of the call itself land here. A reply that carries a non-zero status code
            // arrives through onNext instead.
            @Override
            public void onError(Throwable error) {
                if (error != null) {
                    Analytics.log("Transfer Error: " + error.getMessage());
                }
                Analytics2.logWarningWithoutThrowable("Invest Transfer");
                TransferSubmitPresenter.this.handleError(error, R.string.transfer_error, callback);
            }

            @Override
            public void onNext(StatusResponse statusResponse) {
                // Only the first status is examined. A null reply, a missing or empty list, or a
                // null first entry counts as an invalid response and falls through to
                // showGenericError.
                if (statusResponse != null && statusResponse.statuses != null && !statusResponse.statuses.isEmpty() && statusResponse.statuses.get(0) != null) {
                    // Code 0 means success, and the reply's requestId and processDateTime go to
                    // onTransferSuccess.
                    if (statusResponse.statuses.get(0).code.intValue() == 0) {
                        Analytics2.logWarningMessage("Invest Transfer");
                        callback.onTransferSuccess(statusResponse.requestId, statusResponse.processDateTime);
                        return;
                    }
                    String statusMessage = statusResponse.statuses.get(0).message;
                    Analytics.log("Transfer Error: " + statusMessage);
                    Analytics2.logWarningWithoutThrowable("Invest Transfer");
                    // A non-zero code with an empty or null message leaves nothing specific to
                    // show, so the generic error is used.
                    if (TextUtils.isEmpty(statusMessage)) {
                        callback.showGenericError();
                        return;
                    }
                    // A message that ErrorMapper recognises as a code is replaced by the
                    // ServiceError that AppSession looks up for it. Any other message is wrapped
                    // as-is in a new ServiceError.
                    boolean isKnownErrorCode = ErrorMapper.isKnownErrorCode(statusMessage);
                    if (isKnownErrorCode) {
                        ServiceError knownError = AppSession.lookupError(statusMessage);
                        callback.onServiceError(knownError);
                        return;
                    }
                    ServiceError error = new ServiceError("", statusMessage, "Error");
                    callback.onServiceError(error);
                    return;
                }
                Analytics.log("Transfer Error: invalid response");
                Analytics2.logWarningWithoutThrowable("Invest Transfer");
                callback.showGenericError();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // The subscription is tracked so that dispose can cancel a submission still in
                // progress.
                TransferSubmitPresenter.this.disposables.add(d);
            }
        });
    }
}
