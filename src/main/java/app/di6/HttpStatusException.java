/*
 * An IOException type for HTTP status failures; the constructor takes a status code but keeps no
 * state.
 */
package app.di6;

import java.io.IOException;

public class HttpStatusException extends IOException {

    public HttpStatusException(int code) {
    }

}
