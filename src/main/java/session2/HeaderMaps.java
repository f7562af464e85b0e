/*
 * Accessors for request parts such as query, form, path, header, cookie, file and auth parameters,
 * each returned as a single string key-value Pair.
 */
package session2;

import kotlin.Pair;

public interface HeaderMaps {

    Pair<String, String> getQueryParams();

    Pair<String, String> getFormParams();

    Pair<String, String> getPathParams();

    Pair<String, String> getHeaders();

    Pair<String, String> getCookies();

    Pair<String, String> getFileParams();

    Pair<String, String> getHeaderParams();

    Pair<String, String> getUserAgent();

    Pair<String, String> getAuthParams();

    Pair<String, String> getExtras();
}
