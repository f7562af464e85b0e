package monitor;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Allows apps to pass custom details for a specific OkHttp request.
 */
public interface RequestDetailsProvider {
    /**
     * Provide a map of additional details for the request.
     *
     * @param request  the OkHttp request
     * @param response the response
     * @param error    any error thrown while executing the request
     */
    Map<String, Object> collectDetails(Request request, Response response, Throwable error);
}
