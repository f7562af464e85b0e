/*
 * Runs a transfer continuation call off the main thread and delivers its response on the Android
 * main thread. load wraps the blocking service call in an RxJava Observable that emits one
 * response and then completes. It subscribes on the IO scheduler and observes on the main thread.
 * The listener then gets either the real result or a failure response built in place.
 */
package app.content;

import app.account.support.Logger;
import app.auth3.PopManager;
import app.banking.model.BaseResponse2;
import app.banking.model.GenericResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContentLoader {
    private static final String TAG = "ce.y";
    private PopManager service;

    public ContentLoader() {
        try {
            // The service is fetched once from the app session; a failure here is logged but not
            // rethrown, so construction still succeeds.
            service = app.auth3.AppSession.getInstance().getBillManager();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
        }
    }

    public void load(BaseResponse2 baseResponse, final ResultCallback listener) {
        createObservable(baseResponse)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<GenericResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.error(TAG, t.getMessage(), t);
                        // The reply a missing response gets: system unavailable.
                        GenericResponse failed = new GenericResponse();
                        failed.setStatusCode("USB_BUS_058");
                        // Failure reaches the listener through the same onLoaded as success; the
                        // two differ only by the status code set above.
                        listener.onLoaded(failed);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(GenericResponse result) {
                        listener.onLoaded(result);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Observable<GenericResponse> createObservable(final BaseResponse2 baseResponse) {
        return Observable.create(emitter -> emitContent(baseResponse, emitter));
    }

    private void emitContent(BaseResponse2 baseResponse, ObservableEmitter<GenericResponse> emitter) throws Exception {
        // An exception thrown by the blocking call leaves the create lambda, and RxJava routes it
        // to onError, which sends the failure response.
        emitter.onNext(service.continueTransfer(baseResponse));
        emitter.onComplete();
    }
}
