/*
 * Queries the enrollment status of one device and hands the parsed result to a
 * DeviceStatusCallback. checkDeviceStatus stores the identifier and callback in fields, then
 * subscribes. On the io scheduler, performDeviceStatusCheck reads the identifier from its field
 * and issues a GET with an empty body. Any error-free response is passed on as a
 * PasscodeEnrollmentResponse without further checks, so interpreting the status is left to the
 * callback.
 */
package app.enrollment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;
import app.bank.data.PasscodeEnrollmentResponse;

import api3.BaseService;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class DeviceStatusPresenter extends BaseService implements DeviceStatusChecker {

    private DeviceStatusCallback callback;
    /**
     * Read by performDeviceStatusCheck on the io thread instead of being passed as an argument, so
     * it must be assigned before subscribing.
     */
    private String deviceIdentifier;

    private Observable<DefaultingJsonObject> createDeviceStatusObservable() {
        return Observable.create(emitter -> performDeviceStatusCheck(emitter));
    }

    private void performDeviceStatusCheck(ObservableEmitter emitter) throws Exception {
        // The empty second argument to deviceAuthHeaders is the slot where the other calls pass
        // the passcode modality.
        emitter.onNext(fetchResponseWithHeaders("CheckDeviceStatus", "/profile/checkstatus/device", HttpMethod.GET, "", RequestHeaders.deviceAuthHeaders(deviceIdentifier, "")));
        emitter.onComplete();
    }

    @Override
    public void checkDeviceStatus(final String deviceIdentifier, DeviceStatusCallback callback) {
        this.deviceIdentifier = deviceIdentifier;
        this.callback = callback;
        Observable<DefaultingJsonObject> deviceStatusObservable = createDeviceStatusObservable();
        deviceStatusObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onNext(DefaultingJsonObject response) {
                if (response != null) {
                    ApiResponse apiResponse = new ApiResponse(response);
                    if (apiResponse.getError() == null) {
                        PasscodeEnrollmentResponse passcodeEnrollmentResponse = new PasscodeEnrollmentResponse(response, response.getStatus());
                        DeviceStatusPresenter.this.callback.onDeviceStatusReceived(passcodeEnrollmentResponse);
                    } else {
                        // Service errors go to onServiceError, which this callback type leaves to
                        // ApiCallback rather than redirecting.
                        DeviceStatusPresenter.this.callback.onServiceError(apiResponse.getError());
                    }
                } else {
                    DeviceStatusPresenter.this.callback.onRequestFailed();
                }
            }

            @Override
            public void onError(Throwable t1) {
                // Exceptions from the request end here and are reported without their cause.
                DeviceStatusPresenter.this.callback.onRequestFailed();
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
