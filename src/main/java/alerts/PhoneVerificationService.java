/*
 * Starts verification of the alerts contact phone number by sending a PATCH to
 * /alerts/contact/phone with the number and a phoneNumberVerificationInitiation flag set to true.
 * It fulfils PhoneContactEditor.editPhone: the request runs in a cold Observable and the single
 * response is read on the main thread. The number echoed in the response's "alertContact" object
 * goes to onPhoneSaved; anything else becomes onError or onGenericError.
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

public class PhoneVerificationService extends BaseService implements PhoneContactEditor {
    /**
     * Replaced on every editPhone call and read only when a result arrives, so results go to the
     * callback from the most recent call.
     */
    private PhoneContactEditor.PhoneEditCallback verificationCallback;

    private Observable<DefaultingJsonObject> verifyPhoneObservable(final String phoneNumber) {
        return Observable.create(emitter -> sendVerifyPhone(phoneNumber, emitter));
    }

    private void sendVerifyPhone(String phoneNumber, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        final JSONObject verifyPhoneJsonObj = new JSONObject();
        verifyPhoneJsonObj.put("phoneNumber", phoneNumber);
        // The flag is sent alongside the number in one body, e.g.
        // {"phoneNumber":X,"phoneNumberVerificationInitiation":true}.
        verifyPhoneJsonObj.put("phoneNumberVerificationInitiation", true);

        final String url = "/alerts/contact/phone";
        final HttpMethod verb = HttpMethod.PATCH;
        final Map<String, String> requestHeaders = RequestHeaders.commonApiHeaders();
        final String verifyPhoneJson = verifyPhoneJsonObj.toString();

        DefaultingJsonObject json = fetchResponseWithHeaders("VerifyPhone", url, verb, verifyPhoneJson, requestHeaders);

        // One response is emitted, then completion; an exception from the request escapes the
        // lambda and reaches onError instead.
        emitter.onNext(json);
        emitter.onComplete();
    }

    @Override
    public void editPhone(final String phoneNumber, final PhoneContactEditor.PhoneEditCallback callback) {
        this.verificationCallback = callback;
        // The request runs on the scheduler from io.reactivex.schedulers.Schedulers.io() and results are delivered on the one
        // from io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
        verifyPhoneObservable(phoneNumber).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DefaultingJsonObject json) {
                if (json != null) {
                    final ApiResponse apiResponse = new ApiResponse(json);
                    // check for error
                    if (apiResponse.getError() == null) {
                        // The reported number is read from the response, not from the phoneNumber
                        // argument. A response lacking alertContact or its phoneNumber key counts
                        // as a generic error.
                        final JSONObject alertContactJson = json.optJSONObject("alertContact");
                        if (alertContactJson != null && alertContactJson.has("phoneNumber"))
                            verificationCallback.onPhoneSaved(alertContactJson.optString("phoneNumber"));
                        else
                            verificationCallback.onGenericError();
                    } else {
                        if (apiResponse.getError() != null)
                            verificationCallback.onError(apiResponse.getError());
                    }
                } else {
                    verificationCallback.onGenericError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Request exceptions surface here as a generic error.
                verificationCallback.onGenericError();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
