// Stand-in for the Facebook SDK's app-links part (facebook-applinks), which the registry does not serve at the SDK's version: with no Facebook service here there is never a deferred link.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) { this.targetUri = targetUri; }

    public Uri getTargetUri() { return targetUri; }

    /** Answers at once that no deferred app link is waiting. */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        handler.onDeferredAppLinkDataFetched(null);
    }
}
