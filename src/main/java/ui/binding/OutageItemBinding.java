/*
 * Binds an outage item row, a ConstraintLayout with a title, a description, a vertical guideline
 * and a warning icon. inflate builds the row from snapshot_outage_item and passes it to bind. bind
 * checks all four children in order and throws naming the first missing id. Only the two labels
 * are exposed as fields; the guideline and the icon are checked for presence during bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralevan.MobileBanking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OutageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView titleLabel;

  private OutageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionLabel, @NonNull TextView titleLabel,
      @NonNull Guideline verticalGuideline, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.descriptionLabel = descriptionLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment is decided only by attachToParent; passing parent still
    // gives the row layout params that match that parent.
    View root = inflater.inflate(R.layout.snapshot_outage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutageItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the first missing view can be reported by name.
    int id;
    missingId: {
      // descriptionLabel comes from outage_description_label and titleLabel from outage_title, so
      // the field names differ from the layout ids.
      id = R.id.outage_description_label;
      TextView descriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.outage_title;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      // A Guideline is a view in the hierarchy, so it is found by id like the others, and a layout
      // without it fails to bind.
      Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      return new OutageItemBinding((ConstraintLayout) rootView, descriptionLabel, titleLabel,
          verticalGuideline, warningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
