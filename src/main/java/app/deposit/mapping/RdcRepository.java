/*
 * Implements DepositRepository over the deposit, account and config APIs, SharedPreferences and
 * the shared DepositState. Remote calls fail with ServiceException values in place of transport
 * errors, then switch to the computation scheduler, where response bodies are checked for embedded
 * errors before mapping. Successful account, session and FAQ responses are written into
 * DepositState as side effects, so its getters reflect the latest fetch. Two boolean flags are
 * kept in preferences.
 */
package app.deposit.mapping;

import android.content.SharedPreferences;

import com.dralevan.MobileBanking.rdc.model.Deposit;
import com.dralevan.MobileBanking.rdc.model.DepositResponse;
import com.dralevan.MobileBanking.rdc.model.DepositRiskKt;
import com.dralevan.cms.network.model.HelpFAQ;
import com.dralevan.cms.network.model.HelpFAQs;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.deposit5.AccountSummary;
import app.deposit5.DepositConfirmation;
import app.deposit5.RiskPayload;

import app.model.customer.ErrorBody;

import app.connection2.WebService;

import app.rx.SchedulerTransformers;

import deposit.DepositRepository;

import deposit2.ApiErrorException;
import deposit2.AppConfigApi;
import deposit2.DepositApi;
import deposit2.NoDataException;
import deposit2.RdcAccountsApi;

import app.util3.NumberFormatter;

import app.bank.data.ServiceError;
import app.bank.data.ServiceException;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

public class RdcRepository implements DepositRepository {

    private final RdcAccountsApi accountService;
    private final DepositApi depositService;
    private final AppConfigApi riskService;
    private final DepositState depositState;
    private final SharedPreferences prefs;
    private final SchedulerTransformers scheduler;

    public RdcRepository(DepositApi depositService,
                         RdcAccountsApi accountService,
                         AppConfigApi riskService, DepositState depositState,
                         SharedPreferences prefs, SchedulerTransformers scheduler) {
        this.depositService = depositService;
        this.accountService = accountService;
        this.riskService = riskService;
        this.depositState = depositState;
        this.prefs = prefs;
        this.scheduler = scheduler;
    }

    @Override
    public void setFlashEnabled(boolean front) {
        // Writes the "RDC_FRONT" key that isFrontCapture reads; that read defaults to false when
        // the key was never written.
        prefs.edit().putBoolean("RDC_FRONT", front).apply();
    }

    @Override
    public boolean isFrontCapture() {
        return prefs.getBoolean("RDC_FRONT", false);
    }

    @Override
    public void setCaptureEnabled(boolean enabled) {
        // Shares the "RDC_BACK" key with isDepositEligible, which also defaults to false.
        prefs.edit().putBoolean("RDC_BACK", enabled).apply();
    }

    @Override
    public boolean isDepositEligible() {
        return prefs.getBoolean("RDC_BACK", false);
    }

    @Override
    public Single<DepositConfirmation> submitDeposit(String accountId, double amount,
                                                    boolean backExists, boolean verifyB1, boolean verifyB2) {
        // Uses the server's date, not the device clock; an empty string is sent when no server
        // date is known.
        String toDate = todayDate();
        String toAmount = NumberFormatter.formatNumber(amount, 2, false, true);
        // onErrorResumeNext sits before the maps, so only failures of the call itself become the
        // apology error; exceptions raised by unwrapDeposit or checkRisk reach subscribers
        // unchanged.
        return depositService.submitDeposit(accountId, toDate, toAmount, backExists)
                .onErrorResumeNext(RdcRepository::completeOnError)
                .observeOn(scheduler.computationScheduler())
                .map(RdcRepository::unwrapDeposit)
                .map(deposit ->  checkRisk(verifyB1, verifyB2, deposit));
    }

    private static DepositConfirmation checkRisk(boolean b1, boolean b2, Deposit deposit) throws Exception {
        List<DepositRiskKt> depositRiskList = deposit.getDepositRisk();
        // Any non-empty risk list fails the Single with the mapped risk groups instead of
        // returning a confirmation; propagate rethrows runtime exceptions as they are and wraps
        // checked ones in RuntimeException.
        if (depositRiskList != null && depositRiskList.size() > 0) {
            throw io.reactivex.exceptions.Exceptions.propagate(DepositMapperKt.toRiskGroups(deposit));
        }
        return DepositMapperKt.toDepositItem(deposit, b1, b2);
    }

    private static SingleSource<DepositResponse> completeOnError(Throwable throwable) throws Exception {
        // The incoming throwable is dropped: every failure of the call becomes the same apology
        // error.
        return Single.error(new ServiceException(ServiceError.apologyError()));
    }

    @Override
    public io.reactivex.Completable clearSession() {
        // Completes only after the fetched payload has written the memo and image fields into
        // DepositState; ignoreElement then drops the payload.
        return riskService.getRdcStrings()
                .doOnSuccess(RdcRepository.this::storeRiskData)
                .ignoreElement();
    }

    @Override
    public io.reactivex.Completable saveDepositImage(boolean front, String path) {
        io.reactivex.Completable imageCall;
        if (front) {
            imageCall = depositService.uploadFrontImage(path);
        } else {
            imageCall = depositService.uploadBackImage(path);
        }
        return imageCall.onErrorResumeNext(RdcRepository::toRecoverableError);
    }

    private static io.reactivex.CompletableSource toRecoverableError(Throwable throwable) throws Exception {
        // A socket timeout maps to the timeout error; every other upload failure maps to the
        // apology error.
        if (throwable instanceof SocketTimeoutException) {
            return io.reactivex.Completable.error(new ServiceException(ServiceError.timeoutError()));
        }
        return io.reactivex.Completable.error(new ServiceException(ServiceError.apologyError()));
    }

    private String todayDate() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; Locale.US keeps the
        // yyyy-MM-dd digits ASCII.
        SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return WebService.getServerDate() != null ? format.format(WebService.getServerDate()) :
                "";
    }

    private void storeRiskData(RiskPayload result) throws Exception {
        depositState.setMemo(result.getMemo());
        depositState.setFrontImage(result.getFrontImage());
        depositState.setBackImage(result.getBackImage());
    }

    private static Deposit unwrapDeposit(DepositResponse response) throws Exception {
        ErrorBody error = response.getError();
        if (error == null) {
            return response.getDeposit();
        }
        // Only error code USB_BUS_118, compared ignoring case, surfaces the server's description
        // as ApiErrorException; any other embedded error becomes the apology error.
        if ("USB_BUS_118".equalsIgnoreCase(error.getErrorCode())) {
            throw io.reactivex.exceptions.Exceptions.propagate(new ApiErrorException(error.getErrorDescription()));
        } else {
            throw io.reactivex.exceptions.Exceptions.propagate(new ServiceException(ServiceError.apologyError()));
        }
    }

    @Override
    public Single<List<Account2>> getAccounts(String timestamp) {
        return accountService.getRdcAccounts(timestamp)
                .onErrorResumeNext(RdcRepository::accountsError)
                .observeOn(scheduler.computationScheduler())
                .map(RdcRepository::validateAccounts)
                .doOnSuccess(RdcRepository.this::storeAccounts)
                .map(AccountSummary::getAccountSummary);
    }

    private static AccountSummary validateAccounts(AccountSummary result) throws Exception {
        // An embedded error wins over data; a null account list is NoDataException, while an empty
        // list passes.
        if (result.getError() != null) {
            throw new ServiceException(result.getError().toError());
        }
        if (result.getAccountSummary() == null) {
            throw new NoDataException();
        }
        return result;
    }

    private static SingleSource<AccountSummary> accountsError(Throwable throwable) throws Exception {
        return Single.error(new ServiceException(ServiceError.apologyError()));
    }

    private void storeAccounts(AccountSummary accountSummary) throws Exception {
        // The stored amount is the remaining deposit limit from the server, so getFormattedAmount
        // shows that limit.
        depositState.setAmount(accountSummary.getRemainingAmountLimit());
        depositState.setAccounts(accountSummary.getAccountSummary());
    }

    @Override
    public Single<List<HelpFAQ>> getHelpFaqs() {
        List<HelpFAQ> helpFaqs = depositState.getHelpFaqs();
        // Empty means not yet cached; a server reply with no FAQs stays empty, so each call then
        // fetches again.
        if (helpFaqs.isEmpty()) {
            return riskService.getDepositLimits()
                    .<List<HelpFAQ>>map(HelpFAQs::getHelpFAQS)
                    .doOnSuccess(RdcRepository.this::storeHelpFaqs);
        } else {
            return Single.just(helpFaqs);
        }
    }

    private void storeHelpFaqs(List<HelpFAQ> items) {
        depositState.setHelpFaqs(items);
    }
}
