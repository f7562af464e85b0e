/*
 * Wraps an already inflated positions screen whose root is a NestedScrollView; there is no inflate
 * here, so the caller creates the view and passes its root to bind. bind requires both the
 * asset-type drop-down and the positions web view, but only the web view is kept as a field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.PositionsWebview;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AssetPositionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final PositionsWebview positionsWebView;

  private AssetPositionsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout dropDownAssetType, @NonNull PositionsWebview positionsWebView) {
    this.root = rootView;
    this.positionsWebView = positionsWebView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static AssetPositionsBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null leaves the block with id still set to that view's
    // constant, which the two lines after the block turn into a resource name for the exception.
    missingId: {
      id = R.id.dropDownAssetType;
      TextInputLayout dropDownAssetType = ViewBindings.findChildViewById(rootView, id);
      if (dropDownAssetType == null) {
        break missingId;
      }

      id = R.id.webview_positions;
      PositionsWebview positionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (positionsWebView == null) {
        break missingId;
      }

      return new AssetPositionsBinding((NestedScrollView) rootView, dropDownAssetType,
          positionsWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
