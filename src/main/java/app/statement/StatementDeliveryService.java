/*
 * Sends a customer's statement delivery preference to the /customer endpoint and reports back
 * through StatementCallback. updatePreference builds a cold Observable whose subscription runs
 * emitPreference on an io scheduler thread, then handles the single response on the Android main
 * thread. A response without an error updates the cached customer info before onSaved is called; a
 * null response, an error response or a thrown exception ends in showResult.
 */
package app.statement;

import app.account.support.Logger;
import app.connection2.HttpMethod;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import api3.BaseService;

import app.bank.data.ServiceError;

public class StatementDeliveryService extends BaseService {

   private Observable<DefaultingJsonObject> createRequest(final String preference) {
      // Nothing is sent until subscribe, and an exception thrown inside emitPreference reaches the
      // observer's onError.
      return Observable.create(new ObservableOnSubscribe<DefaultingJsonObject>() {
         @Override
         public void subscribe(ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
            StatementDeliveryService.this.emitPreference(preference, emitter);
         }
      });
   }

   private void emitPreference(String preference, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
      String enc = "";
      try {
         // If encoding fails, the preference is sent as an empty value rather than the request
         // being aborted.
         enc = URLEncoder.encode(preference, "UTF-8");
      } catch (UnsupportedEncodingException e) {
         Logger.logException(e);
      }
      // Form body sent as POST with _method=PATCH inside it; for example, the preference "Paper
      // Only" is written as statementDeliveryPreference=Paper+Only.
      String post = "statementDeliveryPreference=" + enc + "&channelType=Mobile&_method=PATCH";
      DefaultingJsonObject response = fetchResponseWithBody("CustomerStatementDeliveryPreference", "/customer", HttpMethod.POST, post);
      emitter.onNext(response);
      emitter.onComplete();
   }

   public void updatePreference(final StatementCallback callback, final String preference) {
      // The Disposable is not stored, so this method offers no way to cancel, and the callback
      // stays referenced until the request ends.
      createRequest(preference).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<DefaultingJsonObject>() {
                 @Override
                 public void onSubscribe(Disposable d) {
                 }

                 @Override
                 public void onNext(DefaultingJsonObject result) {
                    if (result != null) {
                       ApiResponse response = new ApiResponse(result);
                       if (response.getError() == null) {
                          // The cache is updated before onSaved so that the callback already sees
                          // the new preference.
                          CustomerInfoManager.getInstance().getCustomerInfo().setStatementDeliveryPreference(preference);
                          callback.onSaved(preference);
                       } else {
                          callback.showResult(response.getError());
                       }
                    } else {
                       callback.showResult(ServiceError.apologyError());
                    }
                 }

                 @Override
                 public void onError(Throwable throwable) {
                    callback.showResult(ServiceError.apologyError());
                 }

                 @Override
                 public void onComplete() {
                 }
              });
   }
}
