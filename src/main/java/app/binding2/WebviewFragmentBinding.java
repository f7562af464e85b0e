/*
 * Binds fragment_webview, a FrameLayout holding a progress bar, a user-info text and a WebView;
 * inflate builds it and bind resolves all three children, throwing with the first missing id. All
 * three are exposed, the progress bar under the shorter field name progressBar.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView userInfoText;

  @NonNull
  public final WebView webView;

  private WebviewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBarWealthWebview, @NonNull TextView userInfoText,
      @NonNull WebView webView) {
    this.root = rootView;
    this.progressBar = progressBarWealthWebview;
    this.userInfoText = userInfoText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order progress bar, user-info text, web view; if only the web view is
    // absent, id holds R.id.webview when the block is left and the exception names it.
    missingId: {
      id = R.id.progressbar_wealth_webview;
      ProgressBar progressBarWealthWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWealthWebview == null) {
        break missingId;
      }

      id = R.id.text_user_info;
      TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
      if (userInfoText == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebviewFragmentBinding((FrameLayout) rootView, progressBarWealthWebview,
          userInfoText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
