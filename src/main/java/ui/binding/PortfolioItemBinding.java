/*
 * Looks up the three child views of one legend row by id and holds them, so callers can set the
 * dot, the type name and the percentage without searching the view tree again. bind is the only
 * way to build an instance. It stops at the first id it cannot find and throws, naming that id's
 * resource.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dralevan.MobileBanking.R;

/**
 * Binds one allocation row of the managed-portfolio chart legend (its color dot, asset class name and percentage).
 */
public final class PortfolioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView portfolioTypeText;

  /**
   * Private, so instances come only from bind, after every child view has been found non-null.
   */
  private PortfolioItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView circleImage, @NonNull TextView percentageText, @NonNull TextView portfolioTypeText) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.percentageText = percentageText;
    this.portfolioTypeText = portfolioTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the id
    // whose lookup failed, and the error can name it.
    int id;
    missingId: {
      id = R.id.circle_image;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.percentage_text;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.portfolio_type_text;
      TextView portfolioTypeText = ViewBindings.findChildViewById(rootView, id);
      if (portfolioTypeText == null) {
        break missingId;
      }

      // The cast assumes the passed root is the row's LinearLayout; any other view type throws
      // ClassCastException here.
      return new PortfolioItemBinding((LinearLayout) rootView, circleImage, percentageText, portfolioTypeText);
    }
    // Reached only through a break. For example, a missing percentage_text gives a message ending
    // in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
