/*
 * Builds requests from two base URLs read from EnvironmentSettings. Each call uses a new
 * WebService. urlPrefix serves the bitmap, JSON and raw-string methods, and the other JSON
 * variants all delegate to fetchResponseWithHeaders. authPrefix serves fetchResponse alone.
 * requestCache collects subscriptions until cleanup disposes them.
 */
package api3;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import app.logging6.Analytics;
import app.connection2.HttpMethod;
import app.connection2.WebService;

public class BaseService {
    /**
     * After cleanup, RxJava's CompositeDisposable disposes anything added later straight away, so
     * an instance can't collect new subscriptions after cleanup.
     */
    protected CompositeDisposable requestCache = new CompositeDisposable();
    /**
     * Base for every request method except fetchResponse.
     */
    private final String urlPrefix = EnvironmentSettings.getIdmUrl() + EnvironmentSettings.getIdmPath();
    private final String authPrefix = EnvironmentSettings.getCmsCommonUrl();

    protected BaseService() {}

    protected void cleanup() {
        this.requestCache.dispose();
    }

    protected Bitmap fetchBitmap(String description, String path) {
        if (!TextUtils.isEmpty(description)) {
            Analytics.log(description);
        }
        return new WebService().downloadBitmap(this.urlPrefix + path);
    }

    protected DefaultingJsonObject fetchResponse(String description, String path) {
        // Unlike the other methods, this one doesn't log the description itself but passes it to
        // fetchJson.
        return new WebService().fetchJson(description, this.authPrefix + path);
    }

    protected DefaultingJsonObject fetchResponseWithBody(String description, String path, HttpMethod httpMethod, String body) {
        return fetchResponseWithHeaders(description, path, httpMethod, body, null);
    }

    protected DefaultingJsonObject fetchResponseWithHeaders(String description, String path, HttpMethod httpMethod, String body, Map<String, String> headers) {
        if (!TextUtils.isEmpty(description)) {
            Analytics.log(description);
        }
        return new WebService().executeRequest(this.urlPrefix + path, httpMethod, body, headers);
    }

    protected DefaultingJsonObject callService(String description, String path, HttpMethod httpMethod, String body, Map<String, String> headers) {
        // Passes every argument unchanged to fetchResponseWithHeaders, so both give the same
        // result.
        return fetchResponseWithHeaders(description, path, httpMethod, body, headers);
    }

    protected String fetchString(String description, String path, HttpMethod httpMethod, String body, Map<String, String> headers) {
        if (!TextUtils.isEmpty(description)) {
            Analytics.log(description);
        }
        // Returns the raw response text instead of a DefaultingJsonObject.
        return new WebService().sendRawRequest(this.urlPrefix + path, httpMethod, body, headers);
    }
}
