package analytics;

import android.text.TextUtils;

import com.adobe.mobile.w0_2;
import com.adobe.mobile.x0_2;

import io.reactivex.a0_2;
import io.reactivex.x_2;
import io.reactivex.y_2;

import app.account.support.Logger;

/**
 * Adapts one analytics request into a single-value reactive source.
 */
public class AnalyticsRequestSingle implements a0_2<AnalyticsResponse> {

    private x0_2 request;

    private AnalyticsRequestSingle(x0_2 request) {
        this.request = request;
    }

    public static x_2<AnalyticsResponse> fromRequest(x0_2 request) {
        return x_2.g(new AnalyticsRequestSingle(request));
    }

    /**
     * An empty reply or the third-party cookie message becomes an error; anything else succeeds.
     * Nothing is emitted once the subscriber has disposed.
     */
    private void handleResponse(y_2 emitter, String s) {
        Logger.log(AnalyticsRequestSingle.this, "request: " + request.a + ", respose: " + s);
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
    public void a(y_2<AnalyticsResponse> emitter) {
        // The response is delivered by callback, so the emitter is signalled from whatever thread
        // runs that callback.
        w0_2.c(request, s -> AnalyticsRequestSingle.this.handleResponse(emitter, s));
    }
}
