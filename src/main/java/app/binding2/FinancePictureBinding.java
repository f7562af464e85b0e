/*
 * Binds a finance picture layout whose root ConstraintLayout also serves as the content field,
 * together with an image and two text views. bind looks up the three children in order and reports
 * the first one missing by its resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.wealth.R;

public final class FinancePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView pictureInfo;

  @NonNull
  public final TextView title;

  private FinancePictureBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView picture, @NonNull TextView pictureInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.picture = picture;
    this.pictureInfo = pictureInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinancePictureBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error. id is still unassigned here, which
      // compiles because no break can happen before its first assignment.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.img_finance_picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.tv_finance_picture_info;
      TextView pictureInfo = ViewBindings.findChildViewById(rootView, id);
      if (pictureInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FinancePictureBinding((ConstraintLayout) rootView, content, picture, pictureInfo,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
