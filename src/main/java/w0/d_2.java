/*
 * Reports whether a named WebView feature is supported by either the framework or the WebView
 * provider.
 */
package w0;

public class d_2 {

  public static boolean a(String feature) {
    androidx.webkit.internal.WebViewFeatureInternal internalFeature = androidx.webkit.internal.WebViewFeatureInternal.valueOf(feature);
    return internalFeature.isSupportedByFramework()
    || internalFeature.isSupportedByWebView();
  }
}
