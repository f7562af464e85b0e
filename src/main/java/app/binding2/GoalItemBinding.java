/*
 * Binds the layout_goal layout, rooted at a ConstraintLayout, to typed fields for its five child
 * views. inflate builds the view and delegates to bind. bind checks the children in order and
 * throws an exception naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.wealth.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goalName;

  @NonNull
  public final TextView goalValue;

  /**
   * Found under R.id.img_goal.
   */
  @NonNull
  public final ImageView goalImage;

  @NonNull
  public final TextView onTrack;

  @NonNull
  public final TextView targetYear;

  private GoalItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goalName,
      @NonNull TextView goalValue, @NonNull ImageView imgGoal, @NonNull TextView onTrack,
      @NonNull TextView targetYear) {
    this.rootView = rootView;
    this.goalName = goalName;
    this.goalValue = goalValue;
    this.goalImage = imgGoal;
    this.onTrack = onTrack;
    this.targetYear = targetYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent supplies layout params during inflation. attachToParent only decides whether root is
   * then added to parent, and the binding is built from root either way.
   */
  @NonNull
  public static GoalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalItemBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.goal_name;
      // Assigning the generic lookup result to a TextView casts it. A goal_name view of another
      // class therefore throws ClassCastException rather than the missing-id exception.
      TextView goalName = ViewBindings.findChildViewById(rootView, id);
      if (goalName == null) {
        break missingId;
      }

      id = R.id.goal_value;
      TextView goalValue = ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      id = R.id.img_goal;
      ImageView imgGoal = ViewBindings.findChildViewById(rootView, id);
      if (imgGoal == null) {
        break missingId;
      }

      id = R.id.on_track;
      TextView onTrack = ViewBindings.findChildViewById(rootView, id);
      if (onTrack == null) {
        break missingId;
      }

      // Example: if only target_year is absent, four lookups succeed, id ends as R.id.target_year
      // and the message names that resource.
      id = R.id.target_year;
      TextView targetYear = ViewBindings.findChildViewById(rootView, id);
      if (targetYear == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout, and all five children are non-null by this point.
      return new GoalItemBinding((ConstraintLayout) rootView, goalName, goalValue, imgGoal, onTrack,
          targetYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
