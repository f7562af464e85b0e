/*
 * Inflates or binds an outage notice layout: a ConstraintLayout root with a title, a description,
 * a vertical guideline and a warning icon. bind requires all four children to be present, but the
 * binding keeps only the two text views as fields. Code that changes the icon or the guideline has
 * to reach them through getRoot.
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

public final class SnapshotAccountOutageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView outageDescriptionLabel;

  @NonNull
  public final TextView outageTitle;

  private SnapshotAccountOutageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView outageDescriptionLabel, @NonNull TextView outageTitle,
      @NonNull Guideline verticalGuideline, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.outageDescriptionLabel = outageDescriptionLabel;
    this.outageTitle = outageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnapshotAccountOutageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snapshot_account_outage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run the text views first, then the guideline, then the icon, and the first null
   * breaks to the error path. For example, a layout missing both the guideline and the icon
   * reports only the guideline.
   */
  @NonNull
  public static SnapshotAccountOutageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.outage_description_label;
      TextView outageDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (outageDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.outage_title;
      TextView outageTitle = ViewBindings.findChildViewById(rootView, id);
      if (outageTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Must be an ImageView or a subclass; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      return new SnapshotAccountOutageBinding((ConstraintLayout) rootView, outageDescriptionLabel,
          outageTitle, verticalGuideline, warningIcon);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
