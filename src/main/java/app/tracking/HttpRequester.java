package app.tracking;

import java.io.IOException;

/**
 * Interface for making HTTP requests
 */
public interface HttpRequester {

    /**
     * Returns the response body; failures surface as IOException.
     */
    String get(String url) throws IOException;

    String postForm(String url, String data) throws IOException;
}
