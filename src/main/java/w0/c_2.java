/*
 * Starts WebView Safe Browsing through the first route the device supports: the framework WebView
 * API, then the WebView provider's statics. If neither supports it, the method throws
 * UnsupportedOperationException. The callback is handed unchanged to whichever route runs.
 */
package w0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderFactory;

public class c_2 {
  static {
    Uri.parse("*");Uri.parse("");
  }

  private static WebViewProviderFactory a() {
    return WebViewGlueCommunicator.getFactory();
  }

  @SuppressLint({"NewApi"})
  public static void b(Context context, ValueCallback<Boolean> callback) {
    androidx.webkit.internal.WebViewFeatureInternal feature = androidx.webkit.internal.WebViewFeatureInternal.valueOf("START_SAFE_BROWSING");
    // The framework is checked first, so the provider route is used only when the framework lacks
    // the feature.
    if (feature.isSupportedByFramework()) {
      WebView.startSafeBrowsing(context, callback);
    } else if (feature.isSupportedByWebView()) {
      a().getStatics().initSafeBrowsing(context, callback);
    } else {
      throw androidx.webkit.internal.WebViewFeatureInternal.getUnsupportedOperationException();
    }
  }
}
