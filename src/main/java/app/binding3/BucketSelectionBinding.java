/*
 * Holds typed references to a bucket selection screen's list, prompt text and next button, built
 * from a ConstraintLayout root that the caller has already inflated. bind looks up each child by
 * id and either returns a complete binding or throws, so a returned instance never holds a null
 * view.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BucketSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bucketSelectionRecyclerview;

  @NonNull
  public final TextView bucketSelectionText;

  @NonNull
  public final Button setGoalsNextButton;

  private BucketSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bucketSelectionRecyclerview, @NonNull TextView bucketSelectionText,
      @NonNull Button setGoalsNextButton) {
    this.rootView = rootView;
    this.bucketSelectionRecyclerview = bucketSelectionRecyclerview;
    this.bucketSelectionText = bucketSelectionText;
    this.setGoalsNextButton = setGoalsNextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketSelectionBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the lookup that failed.
    int id;
    // Each break leaves this block with id still set to the failing lookup, skips the return and
    // reaches the error path below.
    missingId: {
      id = R.id.bucket_selection_recyclerview;
      RecyclerView bucketSelectionRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bucketSelectionRecyclerview == null) {
        break missingId;
      }

      id = R.id.bucket_selection_text;
      TextView bucketSelectionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bucketSelectionText == null) {
        break missingId;
      }

      id = R.id.set_goals_next_button;
      Button setGoalsNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (setGoalsNextButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new BucketSelectionBinding((ConstraintLayout) rootView, bucketSelectionRecyclerview,
          bucketSelectionText, setGoalsNextButton);
    }
    // getResourceName gives the full resource name in package:type/entry form, so the exception
    // message names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
