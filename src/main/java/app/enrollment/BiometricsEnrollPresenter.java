/*
 * Enrolls a device's passcode with the profile service and reports the outcome through a
 * BiometricsEnrollCallback. enrollBiometrics stores the callback, then subscribes to a cold
 * Observable whose work runs on the RxJava io scheduler. On that scheduler,
 * performEnrollBiometrics encodes the passcode, builds a form body and emits the single result of
 * fetchResponseWithHeaders. The observer runs on the Android main thread and turns that result
 * into a callback: onBiometricsEnrolled with the token, onServiceError, or onRequestFailed.
 */
package app.enrollment;

import app.account.support.StringUtils;

import android.util.Base64;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;
import app.bank.data.ProfileTokenResponse;

import api3.BaseService;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class BiometricsEnrollPresenter extends BaseService implements BiometricsEnroller {

    /**
     * Overwritten by every enrollBiometrics call and read by the observer only when a result
     * arrives, so the most recently stored callback is the one that receives it.
     */
    private BiometricsEnrollCallback callback;

    private Observable<DefaultingJsonObject> createEnrollBiometricsObservable(final String challengeKey, final String passcode, final String deviceIdentifier, final String deviceType) {
        // Observable.create defers the request until subscription, and RxJava routes any exception
        // thrown by the lambda to onError. The lambda reorders the arguments, because
        // performEnrollBiometrics takes the challenge key last.
        return Observable.create(emitter -> performEnrollBiometrics(passcode, deviceIdentifier, deviceType, challengeKey, emitter));
    }

    private void performEnrollBiometrics(String passcode, String deviceIdentifier, String deviceType, String challengeKey, ObservableEmitter emitter) throws Exception {
        // NO_WRAP keeps the Base64 text on one line, and getBytes uses the platform default
        // charset; for example a passcode of 123 becomes MTIz.
        String encValPass = Base64.encodeToString(passcode.getBytes(), Base64.NO_WRAP);

        // Values are concatenated as given, deviceName repeats deviceType, and the OS version
        // comes from StringUtils.getOsVersion(); the replace below is the only escaping done here.
        String queryParams = "deviceIdentifier=" + deviceIdentifier +
            "&csr_passcode_key_value=" + encValPass +
            "&deviceType=" + deviceType +
            "&deviceOSVersion=" + StringUtils.getOsVersion() +
            "&deviceMake=Android" +
            "&deviceFrameworkVersion=1.0" +
            "&profileID=dummyProfile" +
            "&deviceName=" + deviceType +
            "&csr_device_challengeKeyIdentifier_value=PublicKey" +
            "&modalityType=passcode" +
            "&csr_device_challengeKey_value=" + challengeKey;
        // Keeps '+' from being read as a space in the form body.
        queryParams = queryParams.replace("+", "%2B");

        // Unlike the other enrollment calls, this one builds its headers with
        // RequestHeaders.deviceAuthHeaders.
        emitter.onNext(fetchResponseWithHeaders("EnrollBiometrics", "/profile/enrollment", HttpMethod.POST, queryParams,
            RequestHeaders.deviceAuthHeaders(deviceIdentifier, "passcode")));
        // Completion follows the single onNext, and the observer's onComplete does nothing with
        // it.
        emitter.onComplete();
    }

    @Override
    public void enrollBiometrics(final String challengeKey, final String passcode, final String deviceIdentifier, final String deviceType, BiometricsEnrollCallback callback) {
        // Stored before subscribing, because the observer reads the field rather than this
        // parameter.
        this.callback = callback;
        Observable<DefaultingJsonObject> enrollmentObservable = createEnrollBiometricsObservable(challengeKey, passcode, deviceIdentifier, deviceType);
        // subscribeOn puts the request on the io scheduler and observeOn delivers results on the
        // main thread, so every callback method runs on the UI thread.
        enrollmentObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onNext(DefaultingJsonObject response) {
                // A null fetch result ends in onRequestFailed, either through this branch or
                // through onError.
                if (response != null) {
                    ApiResponse apiResponse = new ApiResponse(response);
                    // A non-null getError means the service answered with an error, which goes to
                    // onServiceError without any token parsing.
                    if (apiResponse.getError() == null) {
                        ProfileTokenResponse profileTokenResponse = new ProfileTokenResponse(response, response.getStatus());
                        // Success needs result code 0, a non-empty token and a SUCCESS
                        // profileCreation. Otherwise the request is reported as failed. If
                        // getProfileCreation returns null here, the call throws.
                        if (profileTokenResponse.getResultCode() == 0 && profileTokenResponse.getRememberMeToken() != null &&
                            !profileTokenResponse.getRememberMeToken().equals("") && profileTokenResponse.getProfileCreation().equalsIgnoreCase("SUCCESS")) {
                            BiometricsEnrollPresenter.this.callback.onBiometricsEnrolled(profileTokenResponse.getRememberMeToken());
                        } else {
                            BiometricsEnrollPresenter.this.callback.onRequestFailed();
                        }
                    } else {
                        BiometricsEnrollPresenter.this.callback.onServiceError(apiResponse.getError());
                    }
                } else {
                    BiometricsEnrollPresenter.this.callback.onRequestFailed();
                }
            }

            @Override
            public void onError(Throwable t1) {
                // Any exception from building or sending the request, including one thrown inside
                // performEnrollBiometrics, lands here and is reported without its cause.
                BiometricsEnrollPresenter.this.callback.onRequestFailed();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

}
