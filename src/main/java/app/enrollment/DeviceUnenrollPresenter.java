/*
 * Removes a device's passcode enrollment with a DELETE to the profile enrollment endpoint and
 * reports the outcome through an UnenrollCallback. unenroll stores the callback and subscribes. On
 * the io scheduler, performUnenroll sends an empty body and emits the single fetch result. Success
 * is any error-free response; nothing in the body is parsed.
 */
package app.enrollment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import app.connection2.HttpMethod;

import api3.BaseService;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

public class DeviceUnenrollPresenter extends BaseService implements DeviceUnenroller {

    private UnenrollCallback callback;

    private Observable<DefaultingJsonObject> createUnenrollObservable(final String deviceIdentifier) {
        return Observable.create(emitter -> performUnenroll(deviceIdentifier, emitter));
    }

    private void performUnenroll(String deviceIdentifier, ObservableEmitter emitter) throws Exception {
        // Headers are built by hand here instead of through RequestHeaders or AuthManager. The
        // device identifier travels only as a header, because the body is empty.
        Map<String, String> headers = new HashMap<>();
        headers.put("modalityType", "passcode");
        headers.put("deviceIdentifier", deviceIdentifier);
        headers.put("spname", "auth");
        emitter.onNext(fetchResponseWithHeaders("UnEnroll", "/profile/enrollment", HttpMethod.DELETE, "", headers));
        emitter.onComplete();
    }

    @Override
    public void unenroll(final String deviceIdentifier, UnenrollCallback callback) {
        this.callback = callback;
        Observable<DefaultingJsonObject> unenrollObservable = createUnenrollObservable(deviceIdentifier);
        unenrollObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onNext(DefaultingJsonObject response) {
                if (response != null) {
                    ApiResponse apiResponse = new ApiResponse(response);
                    if (apiResponse.getError() == null) {
                        // No response object is built; the absence of an error is the only success
                        // test.
                        DeviceUnenrollPresenter.this.callback.onUnenrollSuccess();
                    } else {
                        // Service errors go straight to onUnenrollFailed.
                        DeviceUnenrollPresenter.this.callback.onUnenrollFailed(apiResponse.getError());
                    }
                } else {
                    DeviceUnenrollPresenter.this.callback.onRequestFailed();
                }
            }

            @Override
            public void onError(Throwable t1) {
                // Exceptions from the request end here and are reported without their cause.
                DeviceUnenrollPresenter.this.callback.onRequestFailed();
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
