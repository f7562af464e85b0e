/*
 * Saves an account's current-term interest options. buildDisbursementJson turns
 * DisbursementOptions into a nested JSON payload, disbursementObservable wraps the request, and
 * saveDisbursementOption runs it on the io scheduler and reports on the main thread. On success
 * the response is passed to the AccountDetailsInteractor before the listener is told, so the
 * stored account detail is updated first. All subscriptions share one CompositeDisposable that
 * cancel disposes.
 */
package app.accounts;

import account.details.AccountDetailsInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.account.support.Logger;
import app.account3.DisbursementOptions;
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

import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import api3.BaseService;

public class DisbursementPresenter extends BaseService {

  /**
   * Receives each successful response through setAccountDetailByType.
   */
  private final AccountDetailsInteractor repository;

  private CompositeDisposable disposables = new CompositeDisposable();

  public DisbursementPresenter(AccountDetailsInteractor repository) {
    this.repository = repository;
  }

  public void saveDisbursementOption(DisbursementListener listener,
      Account2 entry,
      DisbursementOptions disbursement) {
    disbursementObservable(entry, disbursement)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DefaultingJsonObject>() {
          Disposable disposable = null;
          @Override public void onSubscribe(Disposable d) {
            disposable = d;
            disposables.add(disposable);
          }

          // If storing the response throws, the listener gets onGenericError instead of
          // onDisbursementSaved.
          @Override public void onNext(DefaultingJsonObject value) {
            if (value != null) {
              ApiResponse response = new ApiResponse(value);
              if (response.getError() == null) {
                try {
                  repository.setAccountDetailByType(entry, value);
                  listener.onDisbursementSaved(entry);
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

          // Drops the completed subscription from the container without disposing it.
          @Override public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
              disposables.delete(disposable);
            }
          }
        });
  }

  private Observable<DefaultingJsonObject> disbursementObservable(Account2 account, DisbursementOptions disbursement) {
    // The payload is built at call time on the caller's thread, before subscribeOn applies. A null
    // result short-circuits to an error Observable, so no request is sent and the observer gets
    // onGenericError.
    String disbursementJSON = buildDisbursementJson(disbursement);
    if (disbursementJSON == null) {
      return Observable.error(new IllegalArgumentException("Invalid disbursement options"));
    }
    return Observable.create(emitter -> emitSaveDisbursement(account, disbursementJSON, emitter));
  }

  private void emitSaveDisbursement(Account2 account, String disbursementJSON, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
    // Sends a POST with _method=PATCH in the query string. For account id "A1" the path is
    // /accounts/A1?cdInstruction=currentTermInterestOptions&_method=PATCH.
    DefaultingJsonObject data = fetchResponseWithHeaders("SaveDisbursementOption", "/accounts/"+account.getAccountId()+"?cdInstruction=currentTermInterestOptions&_method=PATCH",
        HttpMethod.POST, disbursementJSON, RequestHeaders.commonApiHeaders());
    emitter.onNext(data);
    emitter.onComplete();
  }

  /**
   * Produces {"cda":{"cdInstructionDetails":{"currentTermInterestOptions":{...}}}}. The inner
   * object holds postingFrequency and disbursementOption, plus disbursementAccountId unless the
   * option equals RemainOnDeposit in any letter case, so "remainondeposit" also leaves it out.
   */
  private String buildDisbursementJson(DisbursementOptions disbursement) {
    JSONObject payload = new JSONObject();
    JSONObject cda = new JSONObject();
    JSONObject details = new JSONObject();
    JSONObject interestOptions = new JSONObject();

    try {
      interestOptions.put("postingFrequency", disbursement.getPostingFrequency());
      interestOptions.put("disbursementOption", disbursement.getDisbursementOption());
      // A null disbursement option throws here; the catch then returns null.
      if (!disbursement.getDisbursementOption().equalsIgnoreCase("RemainOnDeposit")) {
        interestOptions.put("disbursementAccountId", disbursement.getDisbursementAccountId());
      }
      details.put("currentTermInterestOptions", interestOptions);
      cda.put("cdInstructionDetails", details);
      payload.put("cda", cda);
    } catch (Exception e) {
      // A failure is logged and null is returned, so no partial payload is sent.
      Logger.logException(DisbursementPresenter.class.getSimpleName(), e);
      return null;
    }

    return payload.toString();
  }

  /**
   * Disposes every tracked subscription. The container stays disposed, so later saves are disposed
   * as soon as they subscribe.
   */
  public void cancel() {
    disposables.dispose();
  }
}
