/*
 * Wraps a view tree that is one WebView: bind throws NullPointerException for a null root and
 * ClassCastException for any other type, and exposes the same object as root and webView. With no
 * inflate, callers must create the WebView themselves.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class WebViewOnlyBinding implements ViewBinding {
  @NonNull
  private final WebView root;

  @NonNull
  public final WebView webView;

  private WebViewOnlyBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.root = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return root;
  }

  @NonNull
  public static WebViewOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView webView = (WebView) rootView;

    return new WebViewOnlyBinding((WebView) rootView, webView);
  }
}
