/*
 * Binds a portfolio circle item: a RelativeLayout holding an image and two texts, one for a
 * percentage and one for a portfolio type. Callers inflate the layout elsewhere and pass its root
 * to bind, which finds three children in order and throws, naming the first id it did not find.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView textPortfolioType;

  /**
   * main is the root itself, passed in alongside rootView but not stored.
   */
  private PortfolioCircleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCircle,
      @NonNull RelativeLayout main, @NonNull TextView textPercentage,
      @NonNull TextView textPortfolioType) {
    this.rootView = rootView;
    this.imgCircle = imgCircle;
    this.textPercentage = textPercentage;
    this.textPortfolioType = textPortfolioType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioCircleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_circle;
      ImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after img_circle has been found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.text_percentage;
      TextView textPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textPercentage == null) {
        break missingId;
      }

      id = R.id.text_portfolio_type;
      TextView textPortfolioType = ViewBindings.findChildViewById(rootView, id);
      if (textPortfolioType == null) {
        break missingId;
      }

      return new PortfolioCircleBinding((RelativeLayout) rootView, imgCircle, main, textPercentage,
          textPortfolioType);
    }
    // For example, if text_percentage is absent, id is still R.id.text_percentage and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
