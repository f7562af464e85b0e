package session2;

import pair.Pair2;

public interface HeaderMaps {

    Pair2<String, String> getQueryParams();

    Pair2<String, String> getFormParams();

    Pair2<String, String> getPathParams();

    Pair2<String, String> getHeaders();

    Pair2<String, String> getCookies();

    Pair2<String, String> getFileParams();

    Pair2<String, String> getHeaderParams();

    Pair2<String, String> getUserAgent();

    Pair2<String, String> getAuthParams();

    Pair2<String, String> getExtras();
}
