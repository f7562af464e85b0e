/*
 * Loads account transactions in three groups (pending, recent posted and a date range) and caches
 * check-hold reasons and a signature for the transaction screens. Each fetch takes a paging token:
 * a null token marks the first page and clears the matching list on the account before the
 * request. Every page's items are appended to that list and also passed to the callback. The Rx
 * subscriptions share one CompositeDisposable, which clearSubscriptions empties. Hold reasons load
 * once from the CMS when the manager is built and are looked up by code afterwards.
 */
package com.dralevan.MobileBanking.managers;

import android.graphics.Bitmap;

import com.dralevan.cms.network.model.CMSCheckHoldResponse;
import com.dralevan.cms.network.model.CheckHoldReason;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionListResponse;
import com.dralevan.lib.bank.accounts.domain.model.response.TransactionResponse;

import api2.CustomerService;
import api2.ResponseCallback;

import cms.api.CmsFlagsApi;

import app.connection2.WebService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.format.DateUtils2;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import app.model.customer.CheckImageUrlsResponse;
import app.model.customer.ErrorBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.account.support.Logger;

import app.rx.SchedulerTransformers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Scheduling for the transaction calls comes from the injected SchedulerTransformers, while hold
 * reasons always use the io and main-thread schedulers.
 */
public class TransactionManager {

    private CmsFlagsApi cmsService;
    private CustomerService transactionService;
    private SchedulerTransformers schedulerProvider;

    /**
     * Both lists are filled together by loadCheckHoldReasons and stay empty until the first CMS
     * response arrives.
     */
    private final ArrayList<CheckHoldReason> systemicHoldReasons = new ArrayList<>();
    private final ArrayList<CheckHoldReason> discretionaryHoldReasons = new ArrayList<>();
    /**
     * Collects every subscription started here, so clearSubscriptions can dispose them all at
     * once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Bitmap signature;
    private String signatureName;

    public TransactionManager(CmsFlagsApi cmsService, CustomerService transactionService, SchedulerTransformers schedulerProvider) {
        this.cmsService = cmsService;
        this.transactionService = transactionService;
        this.schedulerProvider = schedulerProvider;

        // Starts the hold-reason request at construction, so getHoldReason can return null if it
        // is called before the response arrives.
        loadCheckHoldReasons();
    }

    /**
     * Only clears the cached transactions; the caller must start a new fetch to reload them.
     */
    public void refreshAccount(Account2 account) {
        account.clearAllTransactions();
    }

    /**
     * CompositeDisposable.clear disposes current subscriptions but leaves the container usable, so
     * later fetches still work.
     */
    public void clearSubscriptions() {
        disposables.clear();
    }

    /**
     * Discretionary reasons are searched first, so a code present in both lists returns the
     * discretionary entry. Matching ignores case, and an unknown code returns null.
     */
    public CheckHoldReason getHoldReason(String holdCode) {
        for (CheckHoldReason reason : discretionaryHoldReasons) {
            if (reason.getHoldCode().equalsIgnoreCase(holdCode))
                return reason;
        }
        for (CheckHoldReason reason : systemicHoldReasons) {
            if (reason.getHoldCode().equalsIgnoreCase(holdCode))
                return reason;
        }
        return null;
    }

    public Bitmap getSignature() {
        return signature;
    }

    public String getSignatureName() {
        return signatureName;
    }

    /**
     * Pending transactions go into the account's main list. Passing null as the token starts over;
     * any other token appends the next page to what is already there.
     */
    public void fetchTransactions(final Account2 account, String token, final ResponseCallback<List<TransactionResponse>> callback) {
        if (token == null) {
            account.clearTransactions();
        }
        transactionService.getPendingTransactions(account.getAccountIdentifier(), token, null)
                .compose(schedulerProvider.singleTransformer())
                .subscribe(new SingleObserver<TransactionListResponse>() {
                    @Override
                    public void onSuccess(TransactionListResponse result) {
                        // The callback receives a copy of the response list holding the same
                        // transaction objects that were added to the account.
                        List<TransactionResponse> transactions = new ArrayList<>(result.getTransactionList());
                        for (TransactionResponse transaction : transactions) {
                            account.addTransaction(transaction);
                        }
                        callback.onSuccess(transactions);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("TransactionManager", e.getMessage(), e);
                        // The underlying error is only logged; callers always receive the generic
                        // default error body.
                        callback.onResponseError(ErrorBody.getDefaultError());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Posted transactions from roughly the last 120 days are stored in the account's scheduled
     * list. A null token clears that list first.
     */
    public void fetchRecentTransactions(final Account2 account, String token, final ResponseCallback<List<TransactionResponse>> callback) {
        if (token == null) {
            account.clearScheduledTransactions();
        }

        // Both range ends come from the date reported by WebService.getServerDate; the end date is
        // formatted as yyyy-MM-dd.
        Date today = WebService.getServerDate();
        String from = DateUtils2.formatDateMinus120Days(today);
        String to = DateUtils2.formatDate(today, "yyyy-MM-dd");
        transactionService.getPostedTransactions(account.getAccountIdentifier(), token, from, to, null)
                .compose(schedulerProvider.singleTransformer())
                .subscribe(new SingleObserver<TransactionListResponse>() {
                    @Override
                    public void onSuccess(TransactionListResponse result) {
                        List<TransactionResponse> transactions = new ArrayList<>(result.getTransactionList());
                        for (TransactionResponse transaction : transactions) {
                            account.addScheduledTransaction(transaction);
                        }
                        callback.onSuccess(transactions);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("TransactionManager", e.getMessage(), e);
                        callback.onResponseError(ErrorBody.getDefaultError());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    public void loadCheckHoldReasons() {
        // Reloads when either list is still empty, so a failed or partial earlier load is retried
        // on the next call.
        if (discretionaryHoldReasons.isEmpty() || systemicHoldReasons.isEmpty()) {
            cmsService.getCheckHoldReasons()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<CMSCheckHoldResponse>() {
                        @Override
                        public void onSuccess(CMSCheckHoldResponse result) {
                            // Each list is cleared before refilling, so a repeated load replaces
                            // the reasons rather than duplicating them.
                            discretionaryHoldReasons.clear();
                            discretionaryHoldReasons.addAll(result.getDiscretionaryHoldList());
                            systemicHoldReasons.clear();
                            systemicHoldReasons.addAll(result.getSystemicHoldList());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the lists stay as they were, and getHoldReason keeps
                            // returning null for codes not yet loaded.
                            Logger.error("TransactionManager", e.getMessage(), e);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }
                    });
        }
    }

    /**
     * Unlike the other fetches, this returns the Single unsubscribed, so the caller owns the
     * subscription and it is not added to the shared disposables.
     */
    public Single<CheckImageUrlsResponse> fetchTransactionDetail(Account2 account, TransactionResponse transaction) {
        return transactionService.getCheckImages(account.getAccountIdentifier(), transaction.getTransactionId(), transaction.getTransactionSequenceNumber())
                .compose(schedulerProvider.singleTransformer());
    }

    /**
     * Fetches transactions between the caller's from and to dates into the archived list. A null
     * token clears that list before the first page.
     */
    public void fetchTransactionsBetween(final Account2 account, String token, String from, String to, final ResponseCallback<List<TransactionResponse>> callback) {
        if (token == null) {
            account.clearArchivedTransactions();
        }
        transactionService.getTransactions(account.getAccountIdentifier(), token, from, to, null)
                .compose(schedulerProvider.singleTransformer())
                .subscribe(new SingleObserver<TransactionListResponse>() {
                    @Override
                    public void onSuccess(TransactionListResponse result) {
                        List<TransactionResponse> transactions = new ArrayList<>(result.getTransactionList());
                        for (TransactionResponse transaction : transactions) {
                            account.addArchivedTransaction(transaction);
                        }
                        callback.onSuccess(transactions);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error("TransactionManager", e.getMessage(), e);
                        callback.onResponseError(ErrorBody.getDefaultError());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * The signature bitmap and its name are only held here for later reads; nothing in this class
     * uses them.
     */
    public void setSignature(Bitmap signature) {
        this.signature = signature;
    }

    public void setSignatureName(String signatureName) {
        this.signatureName = signatureName;
    }
}
