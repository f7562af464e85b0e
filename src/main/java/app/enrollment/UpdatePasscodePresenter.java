/*
 * Changes the passcode registered for a device and reports the outcome through an
 * UpdatePasscodeCallback. updatePasscode stores the callback and subscribes. On the io scheduler,
 * performUpdatePasscode Base64-encodes the new passcode into a form body and posts it to the
 * passcode update endpoint. On the main thread, an error-free response counts as success only if
 * profileUpdate reads SUCCESS in any letter case. Unlike the other presenters shown, this class
 * implements no interface, so callers depend on it directly.
 */
package app.enrollment;

import app.account.support.StringUtils;

import android.util.Base64;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.connection2.HttpMethod;
import app.auth3.AuthManager;
import app.bank.data.ProfileTokenResponse;

import api3.BaseService;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class UpdatePasscodePresenter extends BaseService {

    /**
     * Replaced on each updatePasscode call; the observer reads it when the result arrives.
     */
    private UpdatePasscodeCallback callback;

    private Observable<DefaultingJsonObject> createUpdatePasscodeObservable(final String passcode, final String deviceIdentifier, final String deviceType) {
        return Observable.create(emitter -> performUpdatePasscode(passcode, deviceIdentifier, deviceType, emitter));
    }

    private void performUpdatePasscode(String passcode, String deviceIdentifier, String deviceType, ObservableEmitter emitter) throws Exception {
        // NO_WRAP keeps the encoding on one line. Standard Base64 output may contain '+', which
        // the replace below turns into %2B.
        String encValPass = Base64.encodeToString(passcode.getBytes(), Base64.NO_WRAP);
        // Carries channelType=Mobile, which the enrollment calls do not send, and repeats
        // deviceType as deviceName.
        String queryParams = "deviceIdentifier=" + deviceIdentifier +
            "&csr_passcode_key_value=" + encValPass +
            "&deviceType=" + deviceType +
            "&channelType=Mobile" +
            "&deviceName=" + deviceType +
            "&deviceOSVersion=" + StringUtils.getOsVersion();
        // Keeps '+' from being read as a space in the form body.
        queryParams = queryParams.replace("+", "%2B");

        // Headers come from AuthManager.buildDeviceHeaders with the passcode modality.
        emitter.onNext(fetchResponseWithHeaders("UpdatePasscode", "/profile/updatePasscode", HttpMethod.POST, queryParams,
            AuthManager.buildDeviceHeaders(deviceIdentifier, "passcode")));
        emitter.onComplete();
    }

    public void updatePasscode(final String passcode, final String deviceIdentifier, final String deviceType, UpdatePasscodeCallback callback) {
        this.callback = callback;
        Observable<DefaultingJsonObject> updatePasscodeObservable = createUpdatePasscodeObservable(passcode, deviceIdentifier, deviceType);
        updatePasscodeObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onNext(DefaultingJsonObject response) {
                if (response != null) {
                    ApiResponse apiResponse = new ApiResponse(response);
                    if (apiResponse.getError() == null) {
                        ProfileTokenResponse profileTokenResponse = new ProfileTokenResponse(response, response.getStatus());
                        // An error-free response without a SUCCESS profileUpdate reaches the
                        // callback as onRequestFailed.
                        if (profileTokenResponse.getProfileUpdate() != null && profileTokenResponse.getProfileUpdate().equalsIgnoreCase("SUCCESS")) {
                            UpdatePasscodePresenter.this.callback.onUpdatePasscodeSuccess();
                        } else {
                            UpdatePasscodePresenter.this.callback.onRequestFailed();
                        }
                    } else {
                        // Service errors go straight to onUpdatePasscodeFailed.
                        UpdatePasscodePresenter.this.callback.onUpdatePasscodeFailed(apiResponse.getError());
                    }
                } else {
                    UpdatePasscodePresenter.this.callback.onRequestFailed();
                }
            }

            @Override
            public void onError(Throwable t1) {
                // Exceptions from the request end here and are reported without their cause.
                UpdatePasscodePresenter.this.callback.onRequestFailed();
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
