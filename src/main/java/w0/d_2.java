package w0;

public class d_2 {

  public static boolean a(String feature) {
    x0.d_2 internalFeature = x0.d_2.getFeature(feature);
    // True if either the framework or the installed WebView supports the named feature.
    return internalFeature.isSupportedByFramework()
    || internalFeature.isSupportedByWebView();
  }
}
