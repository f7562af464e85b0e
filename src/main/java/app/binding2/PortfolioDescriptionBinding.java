/*
 * Binds a NestedScrollView-rooted portfolio description layout. bind checks six required children
 * in order, stops at the first one that is absent and throws an exception naming its id. Otherwise
 * it builds the binding, whose public fields expose the management style and model text views.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PortfolioDescriptionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found under R.id.management_style.
   */
  @NonNull
  public final TextView managementStyle;

  /**
   * Found under R.id.model.
   */
  @NonNull
  public final TextView model;

  /**
   * Private. Every argument reaches it non-null, because otherwise bind leaves early with an
   * exception.
   */
  private PortfolioDescriptionBinding(@NonNull NestedScrollView rootView,
      @NonNull View horizontalLine, @NonNull TextView managementStyle,
      @NonNull TextView model,
      @NonNull TextView portfolioDescriptionText, @NonNull TextView portfolioDescriptionTitle,
      @NonNull TextView yourPortfolioTitle) {
    this.rootView = rootView;
    this.managementStyle = managementStyle;
    this.model = model;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioDescriptionBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.horizontal_line;
      // Typed as a plain View, so any view class under horizontal_line passes this check; only its
      // presence matters.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.management_style;
      TextView managementStyle = ViewBindings.findChildViewById(rootView, id);
      if (managementStyle == null) {
        break missingId;
      }

      id = R.id.model;
      // Example: with horizontal_line and management_style present but model absent, id stays
      // R.id.model and the three later lookups are skipped.
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.portfolio_description_text;
      TextView portfolioDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (portfolioDescriptionText == null) {
        break missingId;
      }

      id = R.id.portfolio_description_title;
      TextView portfolioDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (portfolioDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.your_portfolio_title;
      TextView yourPortfolioTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourPortfolioTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or the cast throws ClassCastException.
      return new PortfolioDescriptionBinding((NestedScrollView) rootView, horizontalLine, managementStyle, model, portfolioDescriptionText, portfolioDescriptionTitle, yourPortfolioTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
