/*
 * Declares a final helper with one execute method that takes a Context, a Marker and a Callback.
 */
package app.net2;

import android.content.Context;

import marker.Marker;

import callback.Callback;

public final class ContextRequestHelper {

    public final void execute(Context context, Marker product, Callback<Object, Exception> callback) {
        throw null;
    }


}
