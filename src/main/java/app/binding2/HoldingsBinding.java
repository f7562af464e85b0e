/*
 * Binds a holdings section rooted at a LinearLayout: bind finds the title, the view-all link and
 * the positions web view, and throws with the name of the first one absent. Only the link and the
 * web view are kept; the title must exist but has no field. The web view id is the same one
 * AssetPositionsBinding looks up, each binding searching only below its own root.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.wealth.R;
import com.dralevan.wealth.ui.view.webview.PositionsWebview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HoldingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView viewAllHoldings;

  @NonNull
  public final PositionsWebview positionsWebView;

  private HoldingsBinding(@NonNull LinearLayout rootView, @NonNull TextView holdingsTitle,
      @NonNull TextView viewAllHoldings, @NonNull PositionsWebview positionsWebView) {
    this.root = rootView;
    this.viewAllHoldings = viewAllHoldings;
    this.positionsWebView = positionsWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HoldingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_holdings_title;
      TextView holdingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (holdingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all_holdings;
      TextView viewAllHoldings = ViewBindings.findChildViewById(rootView, id);
      if (viewAllHoldings == null) {
        break missingId;
      }

      id = R.id.webview_positions;
      PositionsWebview positionsWebView = ViewBindings.findChildViewById(rootView, id);
      if (positionsWebView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-id exception below.
      return new HoldingsBinding((LinearLayout) rootView, holdingsTitle, viewAllHoldings,
          positionsWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
