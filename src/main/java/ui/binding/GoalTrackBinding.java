/*
 * Binds a goal tracking panel whose root is a ConstraintLayout and exposes its container, its info
 * icon and six text views for the goal amount, the target and the track messages. bind looks up
 * ten child ids in a fixed order. It stops at the first one absent and throws NullPointerException
 * with that id's resource name; when all are found it builds the holder. Two of the looked-up
 * views, the status-and-info layout and the divider, are required by bind but are not kept as
 * fields, so removing either from the layout still makes binding fail.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dralevan.MobileBanking.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container looked up by its own id, distinct from the root, which is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout goalTrackContainer;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView goalAmountText;

  @NonNull
  public final TextView goalInXYearsText;

  @NonNull
  public final TextView goalTargetText;

  @NonNull
  public final TextView track1Text;

  @NonNull
  public final TextView track2Text;

  @NonNull
  public final TextView trackMessageText;

  /**
   * Receives the root twice, once as rootView and once as rootViewGoalTrack, along with the status
   * layout and the divider. Only rootView and the eight exposed children are stored.
   */
  private GoalTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goalTrackContainer,
      @NonNull ConstraintLayout trackStatusAndInfoLayout, @NonNull View divider,
      @NonNull ImageView infoIcon, @NonNull ConstraintLayout rootViewGoalTrack,
      @NonNull TextView goalAmountText, @NonNull TextView goalInXYearsText,
      @NonNull TextView goalTargetText, @NonNull TextView track1Text, @NonNull TextView track2Text,
      @NonNull TextView trackMessageText) {
    this.rootView = rootView;
    this.goalTrackContainer = goalTrackContainer;
    this.infoIcon = infoIcon;
    this.goalAmountText = goalAmountText;
    this.goalInXYearsText = goalInXYearsText;
    this.goalTargetText = goalTargetText;
    this.track1Text = track1Text;
    this.track2Text = track2Text;
    this.trackMessageText = trackMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate is offered here, so the caller supplies an already inflated root.
   */
  @NonNull
  public static GoalTrackBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clayout_goal_track_container;
      ConstraintLayout goalTrackContainer = ViewBindings.findChildViewById(rootView, id);
      if (goalTrackContainer == null) {
        break missingId;
      }

      id = R.id.clayout_trackstatus_and_info;
      ConstraintLayout trackStatusAndInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackStatusAndInfoLayout == null) {
        break missingId;
      }

      // The divider is fetched as a plain View, so a view of any type under this id satisfies the
      // check.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only after the first four children were found, and a
      // missing earlier child is reported first.
      ConstraintLayout rootViewGoalTrack = (ConstraintLayout) rootView;

      id = R.id.text_callout_goal_amount;
      TextView goalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (goalAmountText == null) {
        break missingId;
      }

      id = R.id.text_callout_goal_in_x_years;
      TextView goalInXYearsText = ViewBindings.findChildViewById(rootView, id);
      if (goalInXYearsText == null) {
        break missingId;
      }

      id = R.id.tv_goal_target;
      TextView goalTargetText = ViewBindings.findChildViewById(rootView, id);
      if (goalTargetText == null) {
        break missingId;
      }

      id = R.id.tv_track1;
      TextView track1Text = ViewBindings.findChildViewById(rootView, id);
      if (track1Text == null) {
        break missingId;
      }

      id = R.id.tv_track2;
      TextView track2Text = ViewBindings.findChildViewById(rootView, id);
      if (track2Text == null) {
        break missingId;
      }

      id = R.id.tv_track_msg;
      TextView trackMessageText = ViewBindings.findChildViewById(rootView, id);
      if (trackMessageText == null) {
        break missingId;
      }

      // The same cast root fills both root parameters.
      return new GoalTrackBinding(rootViewGoalTrack, goalTrackContainer,
          trackStatusAndInfoLayout, divider, infoIcon, rootViewGoalTrack, goalAmountText,
          goalInXYearsText, goalTargetText, track1Text, track2Text, trackMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
