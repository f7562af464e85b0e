/*
 * Binds the layout_wire_action_required card, whose root is a CardView, to its call-us and
 * view-details labels. bind checks ten child views by id in a fixed order, including a container,
 * header and description labels, guidelines and icons, and throws NullPointerException naming the
 * first one not found. The root itself is cast once and passed as both rootView and cardRoot, so
 * it is never searched for by id. inflate builds the card and hands it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class WireActionRequiredBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView callUsLabel;

  @NonNull
  public final TextView viewDetailsLabel;

  private WireActionRequiredBinding(@NonNull CardView rootView, @NonNull TextView callUsLabel,
      @NonNull CardView cardRoot, @NonNull ConstraintLayout container,
      @NonNull TextView descriptionLabel, @NonNull View dividerLine,
      @NonNull TextView headerLabel, @NonNull Guideline horizontalGuideline,
      @NonNull ImageView statusTrackerIcon, @NonNull Guideline verticalGuideline,
      @NonNull TextView viewDetailsLabel, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.callUsLabel = callUsLabel;
    this.viewDetailsLabel = viewDetailsLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WireActionRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached so parent only supplies layout parameters; it is added by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_wire_action_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WireActionRequiredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.call_us_label;
      TextView callUsLabel = ViewBindings.findChildViewById(rootView, id);
      if (callUsLabel == null) {
        break missingId;
      }

      // This cast happens after the first lookup, so a root that is not a CardView throws
      // ClassCastException only once call_us_label has been found.
      CardView cardRoot = (CardView) rootView;

      // Unlike the other ids, this one is taken from com.dralevan.R rather than from the app's R
      // class.
      id = com.dralevan.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Found as a plain View, so any widget type carrying this id passes the check.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.status_tracker_icon;
      ImageView statusTrackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusTrackerIcon == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.view_details_label;
      TextView viewDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsLabel == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      return new WireActionRequiredBinding(cardRoot, callUsLabel, cardRoot, container,
          descriptionLabel, dividerLine, headerLabel, horizontalGuideline, statusTrackerIcon,
          verticalGuideline, viewDetailsLabel, warningIcon);
    }
    // id is left on the failing lookup; a missing warning icon, which is checked last, gives a
    // message ending with id/warning_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
