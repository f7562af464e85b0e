/*
 * Registers a device against the profile enrollment endpoint and reports the result through a
 * DeviceAddCallback. addDevice stores the callback and subscribes to a cold Observable. On the io
 * scheduler, performAddDevice builds a form body from the device details and challenge key and
 * emits the single result of fetchResponseWithHeaders. On the main thread, the observer wraps an
 * error-free result in DeviceProfileUpdateResponse and calls onDeviceAdded only when
 * isUpdateSuccess confirms the update.
 */
package app.enrollment;

import app.account.support.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.connection2.HttpMethod;
import app.auth3.AuthManager;
import app.bank.data.DeviceProfileUpdateResponse;

import api3.BaseService;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class DeviceAddPresenter extends BaseService implements DeviceAdder {

    /**
     * Overwritten by each addDevice call; the observer reads it when the result arrives.
     */
    private DeviceAddCallback callback;

    private Observable<DefaultingJsonObject> createAddDeviceObservable(final String deviceIdentifier, final String challengeKey, final String deviceType) {
        // Arguments are reordered here: addDevice takes the device identifier first, while
        // performAddDevice takes the challenge key first.
        return Observable.create(emitter -> performAddDevice(challengeKey, deviceIdentifier, deviceType, emitter));
    }

    private void performAddDevice(String challengeKey, String deviceIdentifier, String deviceType, ObservableEmitter emitter) throws Exception {
        String queryParams = "csr_device_challengeKey_value=" + challengeKey +
            "&csr_device_challengeKeyIdentifier_value=PublicKey" +
            "&deviceIdentifier=" + deviceIdentifier +
            "&deviceType=" + deviceType +
            "&deviceOSVersion=" + StringUtils.getOsVersion() +
            "&deviceMake=Android" +
            "&deviceFrameworkVersion=1.0" +
            "&&deviceModel=" + deviceType +
            "&deviceName=" + deviceType;
        // The request itself is sent with HttpMethod.POST; _method=PATCH travels as one more form
        // field and passes through the same replace as the rest.
        queryParams += "&_method=PATCH";
        // Keeps '+' from being read as a space in the form body.
        queryParams = queryParams.replace("+", "%2B");

        // Headers come from AuthManager.buildDeviceHeaders with the passcode modality, not from
        // RequestHeaders.
        emitter.onNext(fetchResponseWithHeaders("AddDevice", "/profile/enrollment", HttpMethod.POST, queryParams,
            AuthManager.buildDeviceHeaders(deviceIdentifier, "passcode")));
        emitter.onComplete();
    }

    @Override
    public void addDevice(final String deviceIdentifier, final String challengeKey, final String deviceType, DeviceAddCallback callback) {
        this.callback = callback;
        Observable<DefaultingJsonObject> addDevice = createAddDeviceObservable(deviceIdentifier, challengeKey, deviceType);
        // The request runs on the io scheduler and every callback runs on the main thread.
        addDevice.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onNext(DefaultingJsonObject response) {
                if (response != null) {
                    ApiResponse apiResponse = new ApiResponse(response);
                    if (apiResponse.getError() == null) {
                        DeviceProfileUpdateResponse deviceProfileUpdateResponse = new DeviceProfileUpdateResponse(response, response.getStatus());
                        // When the update is not confirmed, the request is reported as failed.
                        if (deviceProfileUpdateResponse.isUpdateSuccess()) {
                            DeviceAddPresenter.this.callback.onDeviceAdded(deviceProfileUpdateResponse);
                        } else {
                            DeviceAddPresenter.this.callback.onRequestFailed();
                        }
                    } else {
                        // Service errors go straight to onAddDeviceFailed, the same method the
                        // interface's default onServiceError forwards to.
                        DeviceAddPresenter.this.callback.onAddDeviceFailed(apiResponse.getError());
                    }
                } else {
                    DeviceAddPresenter.this.callback.onRequestFailed();
                }
            }

            @Override
            public void onError(Throwable t1) {
                // Exceptions from the request, including those thrown inside performAddDevice, end
                // here and are reported without their cause.
                DeviceAddPresenter.this.callback.onRequestFailed();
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
