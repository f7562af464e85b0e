/*
 * Saves the alerts contact phone number by sending {"phoneNumber":...} to /alerts/contact/phone
 * with PUT or POST, as the caller chooses. The request runs off the main thread in a cold
 * Observable, and the single response is read on the main thread. The saved number is taken from
 * the response's "alertContact" object.
 */
package alerts;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import api3.BaseService;

import org.json.JSONObject;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import java.util.Map;

public class PhoneNumberApiImpl extends BaseService implements PhoneNumberApi {
    /**
     * Replaced on each call and read by the observer only when a response arrives, so a result
     * goes to the callback set by the latest addPhoneNumber call.
     */
    private PhoneNumberCallback callback;

    private Observable<DefaultingJsonObject> addPhoneObservable(final String phoneNumber, final boolean usePut) {
        return Observable.create(emitter -> sendAddPhone(phoneNumber, usePut, emitter));
    }

    private void sendAddPhone(String phoneNumber, boolean usePut, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        final JSONObject jsonObj = new JSONObject();
        jsonObj.put("phoneNumber", phoneNumber);

        final String url = "/alerts/contact/phone";
        // usePut true selects PUT and false selects POST; body and path are the same either way.
        final HttpMethod verb = usePut ? HttpMethod.PUT : HttpMethod.POST;

        final Map<String, String> requestHeaders = RequestHeaders.commonApiHeaders();
        final String verifyPhoneJson = jsonObj.toString();

        DefaultingJsonObject json = fetchResponseWithHeaders("AddPhone", url, verb, verifyPhoneJson, requestHeaders);

        emitter.onNext(json);
        emitter.onComplete();
    }

    @Override
    public void addPhoneNumber(final String phoneNumber, final boolean usePut, final PhoneNumberCallback phoneNumberCallback) {
        this.callback = phoneNumberCallback;
        addPhoneObservable(phoneNumber, usePut).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DefaultingJsonObject json) {
                if (json != null) {
                    final ApiResponse apiResponse = new ApiResponse(json);
                    // check for error
                    if (apiResponse.getError() == null) {
                        // Success needs alertContact with a phoneNumber key. For example,
                        // {"alertContact":{"phoneNumber":X}} reports X to onPhoneNumberSaved,
                        // while a missing object or key is reported as a generic error.
                        final JSONObject alertContactJson = json.optJSONObject("alertContact");
                        if (alertContactJson != null && alertContactJson.has("phoneNumber"))
                            callback.onPhoneNumberSaved(alertContactJson.optString("phoneNumber"));
                        else
                            callback.onGenericError();
                    } else {
                        if (apiResponse.getError() != null)
                            callback.onError(apiResponse.getError());
                    }
                } else {
                    callback.onGenericError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Exceptions thrown while building or sending the request end here as a generic
                // error.
                callback.onGenericError();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
