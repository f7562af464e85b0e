package connection;

import javax.inject.Inject;

import app.auth3.AppSession;
import app.connection2.ApiClient;
import app.connection2.SessionHolder;
import app.connection2.WebService;
import app.format.DeviceInfo2;
import kotlin.Pair;
import session2.HeaderMaps;

/**
 * The request headers of the API gateway (apigee) and of the requests that borrow them: the bank's ten standing
 * request headers, as the legacy web service sends them (WebService.createHeaders), one pair a getter. Every
 * value is read at the time of the request.
 */
public class ApiConfig implements HeaderMaps {

    @Inject
    public ApiConfig() {
    }

    private static ApiClient client() {
        return AppSession.getInstance().getServiceConfig();
    }

    @Override
    public Pair<String, String> getQueryParams() {
        return new Pair<>("ApplicationId", client().getApplicationId());
    }

    @Override
    public Pair<String, String> getFormParams() {
        return new Pair<>("ApplicationName", client().getApplicationName());
    }

    @Override
    public Pair<String, String> getPathParams() {
        return new Pair<>("ApplicationVersion", client().getApplicationVersion());
    }

    @Override
    public Pair<String, String> getHeaders() {
        return new Pair<>("Accept-Language", "en-us");
    }

    @Override
    public Pair<String, String> getCookies() {
        String cookies = WebService.createHeaders(null).get("Cookie");
        return new Pair<>("Cookie", cookies == null ? "" : cookies);
    }

    @Override
    public Pair<String, String> getFileParams() {
        return new Pair<>("Accept-Encoding", "UTF-8");
    }

    @Override
    public Pair<String, String> getHeaderParams() {
        return new Pair<>("Accept", "application/json");
    }

    @Override
    public Pair<String, String> getUserAgent() {
        return new Pair<>("User-Agent", SessionHolder.INSTANCE.getUserAgent());
    }

    @Override
    public Pair<String, String> getAuthParams() {
        return new Pair<>("CSRFChallengeToken", WebService.getCsrfToken());
    }

    @Override
    public Pair<String, String> getExtras() {
        return new Pair<>("HTTP-DEVICE", DeviceInfo2.INSTANCE.getModel());
    }
}
