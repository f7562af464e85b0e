/*
 * Loads the signed-in user's accounts from one of two backends, chosen by feature flags, and keeps
 * the result in shared lists and two BehaviorSubjects behind a single lazily created instance. A
 * load first pushes Loading to both subjects and clears the failure flags. A response mapper on
 * the main scheduler then clears and refills the all, standard, stock and invest lists and sets
 * the failure and booster flags, and finally the observer publishes Success or Failure.
 * loadAccounts only starts a fetch when the guarding subject is empty or failed, which is why
 * refresh resets the subjects through onLogout first. The savings pickers, session checks and
 * lookups scan the standard list as it stands at call time.
 */
package com.dralevan.MobileBanking.managers;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.common.objects.AllyUserRole;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.AfgAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.AfgAccountsResponse;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.AfgError;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;
import com.dralevan.lib.bank.accounts.domain.model.response.BoosterSummary;
import com.dralevan.lib.bank.accounts.domain.model.response.StkSummary;
import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsEnabled;
import com.dralevan.lib.bank.accounts.usecases.IsAFGAccountsV1Enabled;
import com.dralevan.lib.featureflags.FeatureManager;
import com.dralevan.zensario.usecases.IsWealthManagementEnabled;

import accounts.model.AccountInfo;
import app.accounts2.AccountsApi;
import session2.SessionStore;
import app.assets.factory.CDManageMockDataProvider;
import app.accounts.ui.AccountItem;
import app.model.customer.DepositAccountsResponse;
import app.model.customer.CustomerAccountsResponse;
import app.model.customer.ErrorBody;
import app.model.customer.InvestAccountsResponse;
import io.reactivex.disposables.Disposable;
import app.extensions.GsonExtensionsKt;
import io.reactivex.functions.Function;
import app.user.SessionHandler;
import api2.CustomerService;
import app.insights.mock.InsightsMockDataProvider;
import app.invest.InvestState;
import app.format.GsonFactory;
import app.accounts.AccountsRepository;
import app.result.EmptyState;
import app.result.Failure;
import app.result.Loading;
import app.result.Resource;
import app.result.ResultKt;
import app.result.Success;
import app.rx.SchedulerTransformers;
import app.auth3.AppSession;
import org.reactivestreams.Publisher;
import io.reactivex.subjects.BehaviorSubject;
import app.account.support.AccountMappingKtKt;
import app.account.support.Logger;
import app.injection2.UserInfoStore;
import userrole.UserRoleJsonKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.inject.Inject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Loads bank accounts from the AFG accounts service or the legacy insights service and keeps them,
 * normalized through {@link AccountMappingKtKt}, in {@link InvestAccount} and standard-account lists.
 */
public class AccountsManager implements AccountsRepository, SessionHandler {
    /**
     * Endpoint client for the AFG path; fetchAccountsV1 is called when the V1 flag is on,
     * fetchAccounts otherwise.
     */
    @Inject
    AccountsApi accountsService;

    /**
     * Supplies the bearer value for the Authorization header in buildHeaders; when this field is
     * null the header is left out.
     */
    @Inject
    SessionStore authTokenProvider;

    /**
     * Called only on the insights path, and only when neither mock flag replaces it.
     */
    @Inject
    CustomerService insightsService;

    /**
     * Provides the io scheduler that the request runs on and the main scheduler for response
     * mapping and callbacks.
     */
    @Inject
    SchedulerTransformers schedulerProvider;

    @Inject
    FeatureManager featureManager;

    /**
     * If either this flag or the V1 flag is on, loadAccounts takes the AFG path instead of
     * insights.
     */
    @Inject
    IsAFGAccountsEnabled afgAccountsEnabled;

    @Inject
    IsAFGAccountsV1Enabled afgAccountsV1Enabled;

    /**
     * When off, accounts of the wealth type are dropped from AFG responses before they are mapped.
     */
    @Inject
    IsWealthManagementEnabled wealthManagementEnabled;

    /**
     * Replaces the insights request when the CD manage mock flag is on: internal-only data for
     * rko, internal plus external data otherwise.
     */
    @Inject
    CDManageMockDataProvider mockAccountsProvider;
    /**
     * Replaces both insights service calls when the isInsightsMockDisabledSSBooster flag is on.
     */
    @Inject
    InsightsMockDataProvider mockInsightsProvider;
    /**
     * Non-external accounts that passed the identifier check and the 60-day closing filter; every
     * lookup and savings helper scans this list.
     */
    final ArrayList<Account2> standardAccounts = new ArrayList<>();
    private static volatile AccountsManager instance;
    /**
     * Every listed account in insertion order, so it holds the standard and stock accounts
     * together.
     */
    private final ArrayList<Account2> allAccounts = new ArrayList<>();
    private final ArrayList<Account2> stockAccounts = new ArrayList<>();
    /**
     * Managed accounts, re-sorted into their natural order after each add.
     */
    private final ArrayList<InvestAccount> investAccounts = new ArrayList<>();
    /**
     * Both subjects start as EmptyState so the first loadAccounts call passes its guard; a Success
     * or Loading value blocks further loads until onLogout resets it.
     */
    private final BehaviorSubject<Resource<List<Account2>>> allAccountsSubject = BehaviorSubject.createDefault(new EmptyState<>());
    private final BehaviorSubject<Resource<List<Account2>>> standardAccountsSubject = BehaviorSubject.createDefault(new EmptyState<>());
    private boolean                                                                                               loadingComplete      = false;
    /**
     * Set when any non-managed account in the response has a disabled FAS booster, checked before
     * the 60-day closing filter drops anything.
     */
    private boolean                                                                                               hasStockBooster      = false;
    /**
     * Cleared at the start of each load; clearAccounts also clears the deposit and invest flags,
     * while recordErrorFlags only sets flags to true.
     */
    private boolean                                                                                               depositFailure       = false;
    private boolean                                                                                               investFailure        = false;
    private boolean                                                                                               ccapiAaaFailure      = false;
    private boolean                                                                                               wealthFailure        = false;
    /**
     * Boxed, but only written through setWealthFlag with a primitive, so the unboxing in
     * getWealthFlag never meets null.
     */
    private Boolean                                                                                               wealthFlag           = false;

    /**
     * Indicates that a session retry has already been attempted for the current in-flight
     * request. Ensures the retry triggers exactly once so a persistent session error doesn't
     * spin a retry loop. Reset when the request finishes.
     */
    private final AtomicBoolean sessionRetried = new AtomicBoolean(false);

    private AccountsManager() {
        AllyBankApplication.getComponent().inject(this);
    }

    /**
     * Double-checked lazy init. The instance field is volatile, so other threads see only a fully
     * constructed instance.
     */
    public static AccountsManager getInstance() {
        if (instance == null) {
            synchronized (AccountsManager.class) {
                if (instance == null) {
                    instance = new AccountsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so a holder sees a later load clear and refill it in
     * place.
     */
    @Override
    public ArrayList<Account2> getStandardAccounts() {
        return standardAccounts;
    }

    public ArrayList<Account2> getAllAccounts() {
        return allAccounts;
    }

    public ArrayList<Account2> getStockAccounts() {
        return stockAccounts;
    }

    public BehaviorSubject<Resource<List<Account2>>> getStandardAccountsSubject() {
        return standardAccountsSubject;
    }

    /**
     * After a successful rko load this subject is set back to EmptyState rather than Success, so a
     * later non-rko loadAccounts call still fetches.
     */
    public BehaviorSubject<Resource<List<Account2>>> getAllAccountsSubject() {
        return allAccountsSubject;
    }

    public boolean getWealthFlag() {
        return wealthFlag;
    }


    public boolean isLoadingComplete() {
        return loadingComplete;
    }

    public boolean hasStockBoosterFlag() {
        return hasStockBooster;
    }

    /**
     * Among standard accounts that have a disabled FAS booster and are active savings with a
     * balance, picks the highest balance; ties go to the display name first in case-insensitive
     * order, and a tie with a null name keeps the current pick. Example: balances 100 (Beta) and
     * 250 (Gamma) give Gamma; two balances of 100 named Beta then alpha give alpha. Returns null
     * when no account qualifies.
     */
    public Account2 findPrimarySavingsAccount() {
        Account2 primaryAccount = null;
        for (Account2 account : getStandardAccounts()) {
            if ( hasDisabledFasBooster(account)) {
                if (account.getAccountStatus() != null && account.getAccountStatus().equalsIgnoreCase("Active") && account.getAccountType() == AccountType.SAVINGS && account.getBalance() != null) {
                    // The first qualifying account falls to the else branch and is taken directly;
                    // every later one is compared against it.
                    if (primaryAccount != null || account.getBalance() == null) {
                        if (primaryAccount == null || primaryAccount.getBalance() == null
                                || account.getBalance() == null) {
                            continue;
                        }
                        BigDecimal primBal = primaryAccount.getBalance();
                        BigDecimal newBal = account.getBalance();
                        if (newBal == null || primBal == null) {
                            continue;
                        }
                        int i = newBal.compareTo(primBal);
                        if (i > 0) {
                            primaryAccount = account;
                        } else {
                            if (i == 0) {
                                String newName = account.getDisplayName();
                                String primName = primaryAccount.getDisplayName();
                                if (primName == null || newName == null) {
                                    continue;
                                }
                                i = newName.compareToIgnoreCase(primName);
                                if (i < 0) {
                                    primaryAccount = account;
                                }
                            }
                        }
                    } else {
                        primaryAccount = account;
                    }
                }
            }
        }
        return primaryAccount;
    }

    public boolean hasCcapiAaaFailure() {
        return ccapiAaaFailure;
    }

    public boolean hasDepositFailure() {
        return depositFailure;
    }

    public boolean hasInvestFailure() {
        return investFailure;
    }

    public boolean hasWealthFailure() {
        return wealthFailure;
    }

    /**
     * Resets each subject to EmptyState unless it is Loading, so an in-flight request keeps its
     * state and later publishes over it. The account lists are not cleared here.
     */
    @Override
    public void onLogout() {
        if (standardAccountsSubject.getValue() != null && !standardAccountsSubject.getValue().isLoading()) {
            standardAccountsSubject.onNext(new EmptyState<>());
        }

        if (allAccountsSubject.getValue() != null && !allAccountsSubject.getValue().isLoading()) {
            allAccountsSubject.onNext(new EmptyState<>());
        }
    }

    /**
     * rko makes the standard subject the guard and, on success, leaves the all-accounts subject in
     * EmptyState. Only an EmptyState or Failure value lets a fetch start; Success or Loading
     * returns at once. Example: after a failed load the value is Failure, so calling again
     * refetches; after a success the call does nothing until refresh.
     */
    public void loadAccounts(boolean rko) {
        BehaviorSubject<Resource<List<Account2>>> subject = rko ? standardAccountsSubject : allAccountsSubject;
        Resource<List<Account2>> value = subject.getValue();

        if (value == null || value.isSuccess() || value.isLoading()) {
            return;
        }

        if (afgAccountsEnabled.invoke() || afgAccountsV1Enabled.invoke()) {
            fetchAfgAccounts(rko);
        } else {
            fetchInsightsAccounts(rko);
        }
    }

    /**
     * Built fresh from the current standard list on each call.
     */
    @Override
    public List<AccountInfo> getAccountSummaries() {
        return toAccountSummaries(standardAccounts);
    }

    @Override
    public Observable<Resource<List<AccountInfo>>> getWealthAccountsStream() {
        // As a BehaviorSubject replays its latest value, each new subscriber first receives the
        // mapped current state.
        return standardAccountsSubject.map(this::mapAccountsResult);
    }

    @Override
    public List<InvestAccount> getInvestAccounts() {
        return investAccounts;
    }

    /**
     * Sends the user's GUID as the access token and the role in the headers. onSubscribe moves
     * both subjects to Loading and clears the flags before the request runs. On success the
     * standard subject gets a Success wrapping the manager's own list, so its content changes when
     * a later response is applied.
     */
    private void fetchAfgAccounts(final boolean rko) {
        String accessToken = UserInfoStore.INSTANCE.getUserInfo().getGuid();
        AllyUserRole userRole = AppSession.getInstance().getRole();

        // The headers are built once here, so a session retry resubscribes to the same Single and
        // resends the same Authorization value.
        Single<AfgAccountsResponse> request = afgAccountsV1Enabled.invoke()
                ? accountsService.fetchAccountsV1(buildHeaders(userRole), accessToken, null)
                : accountsService.fetchAccounts(buildHeaders(userRole), accessToken, null);

        // The response is applied to the lists on the main scheduler before any observer
        // callback. Then a session error can retry once, the retry guard resets when the stream
        // terminates, and callbacks are delivered on main.
        request
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.mainScheduler())
                .map(this::onAccountsResponse)
                .retryWhen(sessionRetryHandler())
                .doFinally(this::clearSessionRetry)
                .observeOn(schedulerProvider.mainScheduler())
                .subscribe(new SingleObserver<AfgAccountsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        allAccountsSubject.onNext(new Loading<>());
                        standardAccountsSubject.onNext(new Loading<>());
                        resetFailureFlags();
                    }

                    @Override
                    public void onSuccess(AfgAccountsResponse response) {
                        standardAccountsSubject.onNext(new Success<>(standardAccounts));
                        // For rko the all-accounts subject goes back to EmptyState even though
                        // allAccounts was refilled by the mapper.
                        allAccountsSubject.onNext(rko ? new EmptyState<>() : new Success<>(allAccounts));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error body that parses as an AfgAccountsResponse is applied before
                        // Failure is published, so its accounts and error codes still fill the
                        // lists and flags.
                        applyResponseBody(extractErrorBody(e));
                        allAccountsSubject.onNext(new Failure<>(e, null, null, false, false));
                        standardAccountsSubject.onNext(new Failure<>(e, null, null, false, false));
                    }
                });
    }

    /**
     * Runs inside map on the main scheduler; an exception thrown while applying goes through
     * retryWhen, finds no HTTP body there, and reaches onError.
     */
    private AfgAccountsResponse onAccountsResponse(AfgAccountsResponse response) throws Exception {
        applyAfgResponse(response);
        return response;
    }

    /**
     * retryWhen passes in the stream of upstream errors; handleSessionError maps each one either
     * to a delay, which resubscribes, or to an error, which ends the request.
     */
    private Publisher retryOnSessionError(Flowable<Throwable> errors) throws Exception {
        return errors.flatMap(this::handleSessionError);
    }

    /**
     * Picks CD manage mock data when that flag is on, otherwise an insights call keyed by the
     * user's GUID. Unlike the AFG path there is no session retry, and errors do not apply the
     * error body.
     */
    @Deprecated
    private void fetchInsightsAccounts(final boolean rko) {
        Single<CustomerAccountsResponse> single;

        if (featureManager.isUseMockDataForCDManageLastDayOfMaturityAfter9()) {
            if (rko) {
                single = mockAccountsProvider.getInternalOnlyMockData();
            } else {
                single = mockAccountsProvider.getInternalExternalMockData();
            }
        } else {
            String accessToken = UserInfoStore.INSTANCE.getUserInfo().getGuid();
            if (accessToken != null) {
                // With the bypass flag on, an empty GUID falls back to the default accounts call
                // instead of the GUID call.
                if (featureManager.isForcedBypassEmptyGuidEnabled() && accessToken.isEmpty()) {
                    single = fetchInsightsDefault();
                } else if (rko) {
                    // rko always uses the default call; only a non-rko load passes the GUID.
                    single = fetchInsightsDefault();
                } else {
                    single = fetchInsightsByGuid(accessToken);
                }
            } else {
                // With no GUID no request starts, so the subjects and flags keep their current
                // state.
                single = null;
            }
        }

        if (single != null) {
            single
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(schedulerProvider.mainScheduler())
                    .map(this::onInsightsResponse)
                    .subscribe(new SingleObserver<CustomerAccountsResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            allAccountsSubject.onNext(new Loading<>());
                            standardAccountsSubject.onNext(new Loading<>());
                            resetFailureFlags();
                        }

                        @Override
                        public void onSuccess(CustomerAccountsResponse response) {
                            standardAccountsSubject.onNext(new Success<>(standardAccounts));
                            allAccountsSubject.onNext(rko ? new EmptyState<>() : new Success<>(allAccounts));
                        }

                        @Override
                        public void onError(Throwable e) {
                            allAccountsSubject.onNext(new Failure<>(e, null, null, false, false));
                            standardAccountsSubject.onNext(new Failure<>(e, null, null, false, false));
                        }
                    });
        }
    }

    /**
     * Guards on the all-accounts subject only and always takes the insights path as a non-rko
     * load, whatever the AFG flags say.
     */
    public void refreshInsights() {
        Resource<List<Account2>> value = allAccountsSubject.getValue();
        if (value == null || value.isSuccess() || value.isLoading()) {
            return;
        }

        fetchInsightsAccounts(false);
    }

    /**
     * onLogout turns a Success or Failure into EmptyState so the guard in loadAccounts lets the
     * new fetch through; while a request is Loading, the call does nothing.
     */
    public void refresh(boolean requestOnly) {
        onLogout();
        loadAccounts(requestOnly);
    }

    /**
     * Uses the ID of the top savings account as the session ID; null when no standard account is
     * active savings with a balance.
     */
    @Override
    public String getSessionId() {
        Account2 account = findTopSavingsAccount();
        if (account != null) {
            return account.getAccountId();
        }
        return null;
    }

    /**
     * Same ranking as findPrimarySavingsAccount, highest balance and then case-insensitive display
     * name, but without the disabled FAS booster requirement. Example: two balances of 500 named
     * Savings and Emergency give Emergency.
     */
    public Account2 findTopSavingsAccount() {
        Account2 topAccount = null;
        for (Account2 account : getStandardAccounts()) {
            if (isActiveSavingsAccount(account)) {
                if (topAccount == null && account.getBalance() != null) {
                    topAccount = account;
                } else if (topAccount != null && topAccount.getBalance() != null) {
                    BigDecimal oldBalance = topAccount.getBalance();
                    BigDecimal newBalance = account.getBalance();
                    if (oldBalance != null && newBalance != null) {
                        int result = newBalance.compareTo(oldBalance);
                        if (result > 0) {
                            topAccount = account;
                        } else if (result == 0) {
                            String newName = account.getDisplayName();
                            String oldName = topAccount.getDisplayName();
                            if (oldName != null && newName != null) {
                                result = newName.compareToIgnoreCase(oldName);
                                if (result < 0) {
                                    topAccount = account;
                                }
                            }
                        }
                    }
                }
            }
        }
        return topAccount;
    }

    /**
     * True only if the ID equals, case-sensitively, the ID of a standard account that is active
     * savings with a balance; null or empty IDs give false.
     */
    @Override
    public boolean isValidSession(String sessionId) {
        if (sessionId != null && !sessionId.isEmpty()) {
            for (Account2 account : getStandardAccounts()) {
                if (account.getAccountId().compareTo(sessionId) == 0 && isActiveSavingsAccount(account)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first standard account whose ID matches ignoring case; null when none matches or
     * guid is null.
     */
    public Account2 findAccountByGuid(String guid) {
        if (guid != null) {
            for (Account2 account : getStandardAccounts()) {
                if (guid.equalsIgnoreCase(account.getAccountId())) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * Matches against the encrypted account number, ignoring case; first match wins.
     */
    public Account2 findAccountByNumber(String accountNum) {
        if (accountNum != null) {
            for (Account2 account : getStandardAccounts()) {
                if (accountNum.equalsIgnoreCase(account.getAccountNumberEncrypted())) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * Default call without a GUID; the insights mock flag swaps in internal-only mock data.
     */
    @Deprecated
    Single<CustomerAccountsResponse> fetchInsightsDefault() {
        return featureManager.isInsightsMockDisabledSSBooster()
                ? mockInsightsProvider.loadInternalMockData()
                : insightsService.getAccounts();
    }

    /**
     * GUID call; the same mock flag swaps in internal plus external mock data.
     */
    @Deprecated
    Single<CustomerAccountsResponse> fetchInsightsByGuid(String guid) {
        return featureManager.isInsightsMockDisabledSSBooster()
                ? mockInsightsProvider.loadInternalExternalMockData()
                : insightsService.getCustomerAccounts(guid);
    }

    public void setWealthFlag(boolean wealth) {
        this.wealthFlag = wealth;
    }

    /**
     * Reads the raw error body text of an HTTP error; any other throwable, a missing body or a
     * read failure gives null, and the read failure is logged.
     */
    private String extractErrorBody(Throwable error) {
        if (error instanceof HttpException) {
            try {
                Response<?> response = ((HttpException) error).response();
                if (response != null && response.errorBody() != null) {
                    return response.errorBody().string();
                }
            } catch (IOException ex) {
                Logger.d(this, ex);
            }
        }
        return null;
    }

    /**
     * Every error, whether retried or not, first has its body applied to the account state.
     * compareAndSet lets only one retry through until doFinally clears the flag; the timer's
     * single emission is what tells retryWhen to resubscribe.
     */
    private Publisher handleSessionError(Throwable error) throws Exception {
        String errorBody = extractErrorBody(error);
        applyResponseBody(errorBody);

        // Retry once, after a short delay, when the error body mentions pr_session.
        if (errorBody != null
                && errorBody.contains("pr_session")
                && sessionRetried.compareAndSet(false, true)) {
            return Flowable.timer(50, TimeUnit.MILLISECONDS);
        }

        return Flowable.error(error);
    }

    /**
     * Wrapped as an RxJava Function so it can be handed to retryWhen.
     */
    private Function<Flowable<Throwable>, Publisher<?>> sessionRetryHandler() {
        return this::retryOnSessionError;
    }

    /**
     * Called by doFinally on success, error or dispose, so the next request may retry again.
     */
    private void clearSessionRetry() throws Exception {
        sessionRetried.set(false);
    }

    /**
     * Content-Type and allyUserRole are always set; Authorization only when the session store is
     * present; cif and investmentid only when non-null and non-empty. Example: with a session
     * store, a cif and no investment ID, four headers are sent.
     */
    Map<String, String> buildHeaders(AllyUserRole role) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        if (authTokenProvider != null) {
            headers.put("Authorization", "Bearer " + authTokenProvider.getSessionId());
        }

        UserInfoStore userInfoStore = UserInfoStore.INSTANCE;
        String cif = userInfoStore.getUserInfo().getCif();
        if (cif != null && !cif.isEmpty()) {
            headers.put("cif", cif);
        }
        String investmentId = userInfoStore.getUserInfo().getInvestmentId();
        if (investmentId != null && !investmentId.isEmpty()) {
            headers.put("investmentid", investmentId);
        }

        headers.put("allyUserRole", UserRoleJsonKt.toJson(role));

        return headers;
    }

    /**
     * Parses the body with the shared Gson setup; a null body or a null parse result changes
     * nothing, otherwise the lists and error flags are rebuilt from it.
     */
    private void applyResponseBody(String responseBody) {
        if (responseBody == null) {
            return;
        }

        AfgAccountsResponse afgResponse = GsonExtensionsKt.fromJson(GsonFactory.create(), responseBody, AfgAccountsResponse.class);
        if (afgResponse != null) {
            applyAfgResponse(afgResponse);
        }
    }

    /**
     * Called from each onSubscribe so flags from a previous load do not carry into the new one.
     */
    private void resetFailureFlags() {
        loadingComplete = false;
        hasStockBooster = false;
        depositFailure = false;
        investFailure = false;
        ccapiAaaFailure = false;
        wealthFailure = false;
    }

    /**
     * True when any booster summary has type FAS and status Disabled, both compared ignoring case;
     * a null account, summary or booster list gives false.
     */
    private boolean hasDisabledFasBooster(Account2 account) {
        if (account != null) {
            StkSummary stkSummary = account.getStkSummary();
            if (stkSummary != null) {
                List<BoosterSummary> boosterSummaries = stkSummary.getBoosterSummary();
                if (boosterSummaries != null) {
                    for (int i = 0; i < boosterSummaries.size(); i++) {
                        String type = boosterSummaries.get(i).getBoosterType();
                        String status = boosterSummaries.get(i).getBoosterStatus();
                        if (type != null && type.equalsIgnoreCase("FAS") && status != null && status.equalsIgnoreCase("Disabled")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void addAccount(Account2 account) {
        // Accounts without a reference are not listed.
        if (account.getAccountIdentifier() == null) {
            return;
        }

        // Each listed account goes into allAccounts and into exactly one of stockAccounts, if
        // external, or standardAccounts.
        allAccounts.add(account);
        if (account.isExternalAccount()) {
            stockAccounts.add(account);
        } else {
            standardAccounts.add(account);
        }
    }

    private boolean hasDisabledFasBoosterIn(List<Account2> accounts) {
        if (accounts != null) {
            for (Account2 account : accounts) {
                if (hasDisabledFasBooster(account)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared test for the savings lookups and isValidSession: status Active ignoring case, type
     * SAVINGS, and a non-null balance.
     */
    private boolean isActiveSavingsAccount(Account2 account) {
        return account != null
                && account.getAccountStatus() != null
                && account.getAccountStatus().equalsIgnoreCase("Active")
                && account.getAccountType() == AccountType.SAVINGS
                && account.getBalance() != null;
    }

    /**
     * Empties all four lists and clears only the deposit and invest flags; the ccapi and wealth
     * flags and hasStockBooster keep their values.
     */
    public void clearAccounts() {
        allAccounts.clear();
        standardAccounts.clear();
        stockAccounts.clear();
        investAccounts.clear();
        depositFailure = false;
        investFailure = false;
    }

    /**
     * Invest summaries go to investAccounts, and deposit summaries pass through the 60-day filter
     * into the account lists. hasStockBooster is taken from the unfiltered deposit list, so an
     * account closed long ago can still set it.
     */
    @Deprecated
    private void applyInsightsResponse(CustomerAccountsResponse insights) {
        clearAccounts();

        InvestAccountsResponse investAccts = insights.getAccounts().getInvest();
        if (investAccts != null) {
            addInvestAccounts(investAccts.getAccountSummary());
            if (investAccts.hasErrors()) {
                ErrorBody errorBody = (ErrorBody) investAccts.getErrors().get(0);
                errorBody.getErrorDescription();
            }
        }

        insights.getAccounts().getCreditCard();
        hasStockBooster = hasDisabledFasBoosterInResult(insights.getAccounts().getDeposit());

        DepositAccountsResponse result = insights.getAccounts().getDeposit();
        if (result != null) {
            addRecentAccounts(result.getAccountSummary());
            if (result.getError() != null) {
                ErrorBody errorBody = (ErrorBody) result.getErrors().get(0);
                errorBody.getErrorDescription();
            }
        }
    }

    /**
     * Normalizes the AFG response: partitions accounts into managed and standard accounts,
     * populates {@link #investAccounts} and the account lists.
     */
    private void applyAfgResponse(AfgAccountsResponse response) {
        clearAccounts();

        recordErrorFlags(response.getErrors());

        List<AfgAccount> afgAccounts = filterAccounts(response.getAccounts(), wealthManagementEnabled.invoke());
        // Error flags are already recorded at this point, so a null account list leaves the
        // cleared lists empty while the flags stay set.
        if (afgAccounts == null) {
            return;
        }

        List<InvestAccount> managedAccounts = new ArrayList<>();
        List<Account2> standardAccountList = new ArrayList<>();
        for (AfgAccount afgAccount : afgAccounts) {
            // Managed accounts go only to investAccounts and never reach the all, standard or
            // stock lists.
            if (AccountMappingKtKt.isManagedAccount(afgAccount)) {
                managedAccounts.add(AccountMappingKtKt.toInvestAccount(afgAccount));
            } else {
                standardAccountList.add(AccountMappingKtKt.toAccountModel(afgAccount));
            }
        }

        if (!managedAccounts.isEmpty()) {
            addInvestAccounts(managedAccounts);
        }

        // Checked on the full non-managed list, before addRecentAccounts drops accounts closed 60
        // or more days ago.
        hasStockBooster = hasDisabledFasBoosterIn(standardAccountList);

        if (!standardAccountList.isEmpty()) {
            addRecentAccounts(standardAccountList);
        }
    }

    /**
     * Only sets flags to true; codes other than the four listed are ignored, and a repeated code
     * has no further effect.
     */
    private void recordErrorFlags(List<AfgError> errors) {
        if (errors != null) {
            for (AfgError error : errors) {
                switch (error.getCode()) {
                    case "invest_failure":
                        investFailure = true;
                        break;
                    case "wealth_failure":
                        wealthFailure = true;
                        break;
                    case "deposit_failure":
                        depositFailure = true;
                        break;
                    case "ccapi_aaa_failure":
                        ccapiAaaFailure = true;
                        break;
                }
            }
        }
    }

    /**
     * A null list is returned as null whatever the flag. With wealth management on, the list is
     * returned as is, null included.
     */
    public List<AfgAccount> filterAccounts(List<AfgAccount> afgAccount, boolean wealthManagement) {
        // The filter builds a new list, so the caller's list is left unmodified; the other branch
        // returns the same reference.
        if (!wealthManagement && afgAccount != null) {
            afgAccount = afgAccount
                    .stream()
                    .filter(AccountsManager::isNotWealthAccount)
                    .collect(Collectors.toList());
            return afgAccount;
        } else {
            return afgAccount;
        }
    }

    /**
     * An account with a null type counts as not wealth, since equalsIgnoreCase returns false for
     * null.
     */
    private static boolean isNotWealthAccount(AfgAccount account) {
        return !InvestAccountType.WEALTH.getValue().equalsIgnoreCase(account.getType());
    }

    /**
     * Runs inside map on the main scheduler, so the lists are filled before onSuccess publishes
     * them.
     */
    private CustomerAccountsResponse onInsightsResponse(CustomerAccountsResponse insights) throws Exception {
        applyInsightsResponse(insights);
        return insights;
    }

    /**
     * Keeps accounts with no closing date, or with a closing date strictly after now minus 60
     * days, measured to the current time of day. Example: an account closed 30 days ago is kept,
     * one closed 90 days ago is dropped. Kept accounts still go through the identifier check in
     * addAccount.
     */
    private void addRecentAccounts(List<Account2> accounts) {
        if (accounts != null) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, -60);
            Date date60DaysAgo = cal.getTime();
            for (Account2 account : accounts) {
                if (account.getAccountClosingDate() == null || account.getAccountClosingDate().after(date60DaysAgo)) {
                    addAccount(account);
                }
            }
        }
    }

    /**
     * Appends rather than replaces, so a clean rebuild depends on clearAccounts having run first,
     * as both apply methods do; after every non-null add the list is re-sorted and handed to
     * InvestState.
     */
    private void addInvestAccounts(List<InvestAccount> investAccounts2) {
        if (investAccounts2 != null) {
            investAccounts.addAll(investAccounts2);
            Collections.sort(investAccounts);
            InvestState.getInstance().updateRoboOnly(investAccounts);
        }
    }

    /**
     * Same disabled FAS test over an insights deposit response; a null response or null summary
     * list gives false.
     */
    private boolean hasDisabledFasBoosterInResult(DepositAccountsResponse result) {
        if (result != null) {
            ArrayList<Account2> accounts = result.getAccountSummary();
            if (accounts != null) {
                for (int i = 0; i < accounts.size(); i++) {
                    if (hasDisabledFasBooster(accounts.get(i))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Converts a Resource<List<Account2>> into a Resource<List<AccountInfo>>, keeping the state.
     * Success, Loading and Failure carry the mapped data; any other state becomes EmptyState.
     */
    private Resource mapAccountsResult(Resource<List<Account2>> result) throws Exception {
        // Loading and Failure carry the summaries of whatever data getOrNull returns for them, or
        // null when it returns none.
        List<Account2> accounts = ResultKt.getOrNull(result);
        List<AccountInfo> summaries = accounts != null ? toAccountSummaries(accounts) : null;

        if (result instanceof Success) {
            // Success maps its own data directly rather than the getOrNull result.
            List<Account2> data = ((Success<List<Account2>>) result).getData();
            return new Success<>(toAccountSummaries(data));
        } else if (result instanceof Loading) {
            return new Loading<>(summaries);
        } else if (result instanceof Failure) {
            return new Failure<>(((Failure<List<Account2>>) result).getThrowable(), summaries, null, false, false);
        }
        return new EmptyState<>();
    }

    /**
     * Produces one AccountInfo per account, in the same order; an empty list gives an empty list.
     */
    private List<AccountInfo> toAccountSummaries(List<Account2> accounts) {
        ArrayList<AccountInfo> summaries = new ArrayList<>();
        for (Account2 account : accounts) {
            summaries.add(new AccountInfo(
                    account.getAccountId(),
                    account.getAccountNumberEncrypted(),
                    account.getApy(),
                    account.getHelocAvailableBalance(),
                    account.getBalance(),
                    account.getAccountType()
            ));
        }
        return summaries;
    }

    /**
     * Empties the lists and the deposit and invest flags without touching the subjects, so
     * subscribers keep their last published state.
     */
    public void reset() {
        clearAccounts();
    }
}
