/*
 * Submits an early withdrawal for an account, naming the transfer account in the query string, and
 * reports the result through EarlyWithdrawalListener. The request is a bodiless POST with
 * _method=PATCH that runs on the io scheduler, with results observed on the main thread. A
 * successful response is stored through AccountDetailsInteractor before onWithdrawn is called. API
 * errors go to onError, and all other failures go to onGenericError.
 */
package app.accounts;

import account.details.AccountDetailsInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import io.reactivex.schedulers.Schedulers;

import api3.BaseService;

public class EarlyWithdrawalPresenter extends BaseService {
  private final AccountDetailsInteractor repository;

  private CompositeDisposable disposables = new CompositeDisposable();

  public EarlyWithdrawalPresenter(AccountDetailsInteractor repository) {
    this.repository = repository;
  }

  public void withdrawEarly(EarlyWithdrawalListener listener, Account2 account, String transferAccountId) {
    // account.getAccountId() is read here on the calling thread, before the request is scheduled.
    buildRequest(account.getAccountId(), transferAccountId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DefaultingJsonObject>() {
          Disposable disposable = null;
          @Override public void onSubscribe(Disposable d) {
            disposable = d;
            disposables.add(disposable);
          }

          @Override public void onNext(DefaultingJsonObject value) {
            if (value != null) {
              ApiResponse response = new ApiResponse(value);
              if (response.getError() == null) {
                try {
                  // If storing the response throws, onWithdrawn is skipped and onGenericError is
                  // reported instead.
                  repository.setAccountDetailByType(account, value);
                  listener.onWithdrawn(account);
                } catch (Exception e) {
                  listener.onGenericError();
                }
              }
              else {
                listener.onError(response.getError());
              }
            }
            else {
              listener.onGenericError();
            }
          }

          @Override public void onError(Throwable e) {
            listener.onGenericError();
          }

          @Override public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
              disposables.delete(disposable);
            }
          }
        });
  }

  private Observable<DefaultingJsonObject> buildRequest(String accountId, String transferAccountId) {
    // Values are joined into the query as given, so a null transferAccountId becomes the text
    // "null".
    String requestParams = "?cdInstruction=earlyWithdrawal&transferAccountId="+transferAccountId;
    return Observable.create(emitter -> emitWithdraw(accountId, requestParams, emitter));
  }

  private void emitWithdraw(String accountId, String requestParams, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
    // For account "A1" and transfer account "T9" the path is
    // /accounts/A1?cdInstruction=earlyWithdrawal&transferAccountId=T9&_method=PATCH, with a null
    // body.
    DefaultingJsonObject data = fetchResponseWithHeaders("SubmitEarlyWithdrawal", "/accounts/"+accountId+requestParams+"&_method=PATCH",
        HttpMethod.POST, null, RequestHeaders.commonApiHeaders());
    emitter.onNext(data);
    emitter.onComplete();
  }

  /**
   * Disposes all tracked withdrawals. The container stays disposed, so later calls are disposed on
   * subscription.
   */
  public void cancel() {
    disposables.dispose();
  }
}
