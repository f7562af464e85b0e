package w0;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import x0.e_2;
import x0.f_2;

public class c_2 {
  static {
    // Both parsed values are discarded. The block only runs Uri.parse when the class loads.
    Uri.parse("*");Uri.parse("");
  }

  private static f_2 a() {
    return e_2.d();
  }

  @SuppressLint({"NewApi"})
  public static void b(Context context, ValueCallback<Boolean> callback) {
    // Prefers the platform call and falls back to the WebView provider. If neither supports
    // START_SAFE_BROWSING, this throws, so check d_2.a first when failure must be avoided.
    x0.d_2 feature = x0.d_2.getFeature("START_SAFE_BROWSING");
    if (feature.isSupportedByFramework()) {
      WebView.startSafeBrowsing(context, callback);
    } else if (feature.isSupportedByWebView()) {
      a().getStatics().initSafeBrowsing(context, callback);
    } else {
      throw x0.d_2.getUnsupportedOperationException();
    }
  }
}
