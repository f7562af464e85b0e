/*
 * Wraps one Adobe Target location request in an RxJava Single. fromRequest builds it, each
 * subscription sends the request through Target.loadRequest, and the callback either succeeds with
 * an AnalyticsResponse or fails with AnalyticsException.
 */
package analytics;

import android.text.TextUtils;

import com.adobe.mobile.Target;
import com.adobe.mobile.TargetLocationRequest;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import app.account.support.Logger;

public class AnalyticsRequestSingle implements SingleOnSubscribe<AnalyticsResponse> {

    private TargetLocationRequest request;

    private AnalyticsRequestSingle(TargetLocationRequest request) {
        this.request = request;
    }

    public static Single<AnalyticsResponse> fromRequest(TargetLocationRequest request) {
        return Single.create(new AnalyticsRequestSingle(request));
    }

    /**
     * An empty or null response, or the text "cannot set 3rd party cookie" in any letter case,
     * becomes an error; any other text succeeds. Each emit is skipped once the subscriber has
     * disposed.
     */
    private void handleResponse(SingleEmitter emitter, String s) {
        Logger.log(AnalyticsRequestSingle.this, "request: " + request.name + ", respose: " + s);
        if (TextUtils.isEmpty(s)) {
            if (!emitter.isDisposed()) {
                emitter.onError(new AnalyticsException());
            }
        } else {
            if ("cannot set 3rd party cookie".equalsIgnoreCase(s)) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new AnalyticsException());
                }
            } else if (!emitter.isDisposed()) {
                emitter.onSuccess(new AnalyticsResponse(s));
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter<AnalyticsResponse> emitter) {
        // Single.create runs this once per subscriber, so every subscription sends its own
        // request.
        Target.loadRequest(request, s -> AnalyticsRequestSingle.this.handleResponse(emitter, s));
    }
}
