/*
 * Creates an account alert by posting a JSON body to the account's alert endpoint and reports the
 * outcome to an AlertListener. createAlert wraps the request in a deferred Observable that runs on
 * the RxJava io scheduler and delivers results on the Android main thread. Every subscription is
 * tracked in one shared CompositeDisposable, so cancel stops all requests still running. A result
 * counts as success only when it has no API error and contains an "alert" key; other outcomes and
 * thrown exceptions end in onError or onGenericError.
 */
package app.accounts;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import api3.BaseService;

public class AlertPresenter extends BaseService implements AlertService {
  /**
   * Shared by all calls. After cancel disposes it, RxJava disposes any subscription added later at
   * once, so later createAlert calls deliver no results.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  @Override public void cancel() {
    disposables.dispose();
  }

  @Override public void createAlert(String accountId, int alertType, String deliveryPreference, AlertListener listener) {
    createAlertObservable(accountId, alertType, deliveryPreference)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DefaultingJsonObject>() {
          Disposable disposable = null;
          @Override public void onSubscribe(Disposable d) {
            disposable = d;
            disposables.add(disposable);
          }

          // A null value goes straight to onGenericError. A response with an API error goes to
          // onError, and an error-free response without an "alert" key also counts as a generic
          // error.
          @Override public void onNext(DefaultingJsonObject value) {
            if (value != null) {
              ApiResponse response = new ApiResponse(value);
              if (response.getError() == null) {
                if (value.has("alert")) {
                  listener.onAlertCreated();
                }
                else {
                  listener.onGenericError();
                }
              }
              else {
                if (response.getError() != null) {
                  listener.onError(response.getError());
                }
              }
            }
            else {
              listener.onGenericError();
            }
          }

          @Override public void onError(Throwable e) {
            listener.onGenericError();
          }

          // delete removes the finished subscription without disposing it, so the shared container
          // does not keep every completed request.
          @Override public void onComplete() {
            if (disposable != null && !disposable.isDisposed()) {
              disposables.delete(disposable);
            }
          }
        });
  }

  private Observable<DefaultingJsonObject> createAlertObservable(String accountId, int alertType, String deliveryPreference) {
    // The request is deferred until subscription, and any exception thrown while fetching reaches
    // onError and becomes onGenericError.
    return Observable.create(emitter -> emitCreateAlert(alertType, deliveryPreference, accountId, emitter));
  }

  private void emitCreateAlert(int alertType, String deliveryPreference, String accountId, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
    // Build alert object
    JSONObject body = buildAlertBody(alertType, deliveryPreference);

    String serviceName = "CreateAlert";
    String servicePath = "/accounts/" + accountId + "/alert";

    DefaultingJsonObject data = fetchResponseWithHeaders(serviceName, servicePath, HttpMethod.POST, body.toString(), RequestHeaders.commonApiHeaders());
    emitter.onNext(data);
    emitter.onComplete();
  }

  /**
   * Nests both values under "alert". For example, type 3 with preference "x" yields
   * {"alert":{"alertType":3,"deliveryPreference":"x"}}.
   */
  private JSONObject buildAlertBody(int alertType, String deliveryPreference) throws JSONException {
    JSONObject body = new JSONObject(), alert = new JSONObject();
    alert.put("alertType", alertType);
    alert.put("deliveryPreference", deliveryPreference);
    body.put("alert", alert);
    return body;
  }
}
