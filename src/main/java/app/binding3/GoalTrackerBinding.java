/*
 * Gives typed access to a goal tracker card: a CardView holding a progress meter, a progress
 * message with its image and button, and goal details shown as stacked label and data views. It
 * also holds several action rows, such as making a transfer or starting a recurring transfer.
 * inflate builds the card from its layout, and bind resolves twenty-nine child views by id,
 * exposing thirteen as fields beside the root. The remaining titles, descriptions, headers,
 * divider and barriers must also be present for bind to succeed.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.ui.goals.StackedLabelAndDataView;
import com.dralevan.velrerio.ui.widget.ProgressMeterBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoalTrackerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Like the other LinearLayout fields, this is a whole action row. Its title and description text
   * are separate required children that get no field of their own.
   */
  @NonNull
  public final LinearLayout challengeYourselfLayout;

  /**
   * Resolved from R.id.edit_goal, so the field name and the layout id differ. Search the layout
   * for edit_goal, not edit_goal_button.
   */
  @NonNull
  public final Button editGoalButton;

  /**
   * Checked after its description and before its title, because bind goes through the ids
   * alphabetically.
   */
  @NonNull
  public final LinearLayout giveYourselfMoreTimeLayout;

  @NonNull
  public final StackedLabelAndDataView goalCreated;

  @NonNull
  public final LinearLayout makeATransferLayout;

  /**
   * progressButton, progressImage, progressMessage and progressMeterBar are four separate
   * children, and a layout must contain all of them for bind to return.
   */
  @NonNull
  public final Button progressButton;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView progressMessage;

  /**
   * A custom view from the app's widget package. bind casts the found view to it, so a different
   * view type under progress_meter_bar fails with ClassCastException.
   */
  @NonNull
  public final ProgressMeterBarView progressMeterBar;

  /**
   * Resolved from scratch_off_goal_layout. Unlike the other action rows, bind looks up no title or
   * description under a scratch_off id.
   */
  @NonNull
  public final LinearLayout scratchOffGoalLayout;

  /**
   * Resolved from R.id.start_a_recurring_transfer_layout; the field name drops the article that
   * the id contains.
   */
  @NonNull
  public final LinearLayout startRecurringTransferLayout;

  /**
   * targetAmount, targetDate and goalCreated share the StackedLabelAndDataView type from the app's
   * goals package, and bind casts each lookup to it.
   */
  @NonNull
  public final StackedLabelAndDataView targetAmount;

  @NonNull
  public final StackedLabelAndDataView targetDate;

  /**
   * Takes the root and all twenty-nine resolved views in bind's lookup order; the field
   * assignments below decide which of them callers can reach.
   */
  private GoalTrackerBinding(@NonNull CardView rootView, @NonNull View amountDivider1,
      @NonNull TextView challengeYourselfDescription,
      @NonNull LinearLayout challengeYourselfLayout, @NonNull TextView challengeYourselfTitle,
      @NonNull Button editGoalButton, @NonNull TextView giveYourselfMoreTimeDescription,
      @NonNull LinearLayout giveYourselfMoreTimeLayout,
      @NonNull TextView giveYourselfMoreTimeTitle, @NonNull StackedLabelAndDataView goalCreated,
      @NonNull LinearLayout goalProgressActionsLayout, @NonNull TextView goalProgressHeader,
      @NonNull TextView goalTrackerCardHeader, @NonNull TextView makeATransferDescription,
      @NonNull LinearLayout makeATransferLayout, @NonNull TextView makeATransferTitle,
      @NonNull Button progressButton, @NonNull ImageView progressImage,
      @NonNull TextView progressMessage, @NonNull ProgressMeterBarView progressMeterBar,
      @NonNull LinearLayout scratchOffGoalLayout,
      @NonNull TextView startARecurringTransferDescription,
      @NonNull LinearLayout startRecurringTransferLayout,
      @NonNull TextView startARecurringTransferTitle,
      @NonNull TextView takeOnAnotherGoalDescription, @NonNull TextView takeOnAnotherGoalTitle,
      @NonNull StackedLabelAndDataView targetAmount, @NonNull Barrier targetAmountDateBarrier,
      @NonNull StackedLabelAndDataView targetDate, @NonNull Barrier targetDateGoalBarrier) {
    this.rootView = rootView;
    this.challengeYourselfLayout = challengeYourselfLayout;
    this.editGoalButton = editGoalButton;
    this.giveYourselfMoreTimeLayout = giveYourselfMoreTimeLayout;
    this.goalCreated = goalCreated;
    this.makeATransferLayout = makeATransferLayout;
    this.progressButton = progressButton;
    this.progressImage = progressImage;
    this.progressMessage = progressMessage;
    this.progressMeterBar = progressMeterBar;
    this.scratchOffGoalLayout = scratchOffGoalLayout;
    this.startRecurringTransferLayout = startRecurringTransferLayout;
    this.targetAmount = targetAmount;
    this.targetDate = targetDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Because attach is false, inflate returns the
    // card itself, and the optional addView below does the attaching, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stk_view_goal_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached. A missing child therefore throws even
    // after the card has been added to the parent, and the card stays in the parent.
    return bind(root);
  }

  @NonNull
  public static GoalTrackerBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the lookup that failed.
    int id;
    // The twenty-nine lookups run in id order, and the first null ends the block. For example, a
    // layout lacking both progress_image and target_date reports progress_image, since it is
    // checked earlier.
    missingId: {
      id = R.id.amount_divider1;
      // No cast here, so any view type under amount_divider1 satisfies the check.
      View amountDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (amountDivider1 == null) {
        break missingId;
      }

      id = R.id.challenge_yourself_description;
      TextView challengeYourselfDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (challengeYourselfDescription == null) {
        break missingId;
      }

      id = R.id.challenge_yourself_layout;
      LinearLayout challengeYourselfLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (challengeYourselfLayout == null) {
        break missingId;
      }

      id = R.id.challenge_yourself_title;
      TextView challengeYourselfTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (challengeYourselfTitle == null) {
        break missingId;
      }

      id = R.id.edit_goal;
      Button editGoalButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editGoalButton == null) {
        break missingId;
      }

      id = R.id.give_yourself_more_time_description;
      TextView giveYourselfMoreTimeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giveYourselfMoreTimeDescription == null) {
        break missingId;
      }

      id = R.id.give_yourself_more_time_layout;
      LinearLayout giveYourselfMoreTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giveYourselfMoreTimeLayout == null) {
        break missingId;
      }

      id = R.id.give_yourself_more_time_title;
      TextView giveYourselfMoreTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giveYourselfMoreTimeTitle == null) {
        break missingId;
      }

      id = R.id.goal_created;
      StackedLabelAndDataView goalCreated = (StackedLabelAndDataView) ViewBindings.findChildViewById(rootView, id);
      if (goalCreated == null) {
        break missingId;
      }

      // This row container and the two header texts after it are required children with no field
      // on the binding; they are checked between goal_created and the make_a_transfer ids.
      id = R.id.goal_progress_actions_layout;
      LinearLayout goalProgressActionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (goalProgressActionsLayout == null) {
        break missingId;
      }

      id = R.id.goal_progress_header;
      TextView goalProgressHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalProgressHeader == null) {
        break missingId;
      }

      id = R.id.goal_tracker_card_header;
      TextView goalTrackerCardHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalTrackerCardHeader == null) {
        break missingId;
      }

      id = R.id.make_a_transfer_description;
      TextView makeATransferDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makeATransferDescription == null) {
        break missingId;
      }

      id = R.id.make_a_transfer_layout;
      LinearLayout makeATransferLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (makeATransferLayout == null) {
        break missingId;
      }

      id = R.id.make_a_transfer_title;
      TextView makeATransferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (makeATransferTitle == null) {
        break missingId;
      }

      id = R.id.progress_button;
      Button progressButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView progressMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      id = R.id.progress_meter_bar;
      ProgressMeterBarView progressMeterBar = (ProgressMeterBarView) ViewBindings.findChildViewById(rootView, id);
      if (progressMeterBar == null) {
        break missingId;
      }

      id = R.id.scratch_off_goal_layout;
      LinearLayout scratchOffGoalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scratchOffGoalLayout == null) {
        break missingId;
      }

      // The three start_a_recurring_transfer ids are checked in description, layout, title order,
      // following the alphabetical run of the whole list.
      id = R.id.start_a_recurring_transfer_description;
      TextView startARecurringTransferDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startARecurringTransferDescription == null) {
        break missingId;
      }

      id = R.id.start_a_recurring_transfer_layout;
      LinearLayout startRecurringTransferLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (startRecurringTransferLayout == null) {
        break missingId;
      }

      id = R.id.start_a_recurring_transfer_title;
      TextView startARecurringTransferTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startARecurringTransferTitle == null) {
        break missingId;
      }

      // take_on_another_goal has a title and a description but no layout lookup; both texts are
      // still required.
      id = R.id.take_on_another_goal_description;
      TextView takeOnAnotherGoalDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeOnAnotherGoalDescription == null) {
        break missingId;
      }

      id = R.id.take_on_another_goal_title;
      TextView takeOnAnotherGoalTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takeOnAnotherGoalTitle == null) {
        break missingId;
      }

      id = R.id.target_amount;
      StackedLabelAndDataView targetAmount = (StackedLabelAndDataView) ViewBindings.findChildViewById(rootView, id);
      if (targetAmount == null) {
        break missingId;
      }

      // Barriers are ConstraintLayout helpers that position other views and are not drawn, yet
      // bind still fails if either barrier id is absent.
      id = R.id.target_amount_date_barrier;
      Barrier targetAmountDateBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (targetAmountDateBarrier == null) {
        break missingId;
      }

      id = R.id.target_date;
      StackedLabelAndDataView targetDate = (StackedLabelAndDataView) ViewBindings.findChildViewById(rootView, id);
      if (targetDate == null) {
        break missingId;
      }

      id = R.id.target_date_goal_barrier;
      Barrier targetDateGoalBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (targetDateGoalBarrier == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a CardView; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new GoalTrackerBinding((CardView) rootView, amountDivider1, challengeYourselfDescription,
          challengeYourselfLayout, challengeYourselfTitle, editGoalButton,
          giveYourselfMoreTimeDescription, giveYourselfMoreTimeLayout, giveYourselfMoreTimeTitle,
          goalCreated, goalProgressActionsLayout, goalProgressHeader, goalTrackerCardHeader,
          makeATransferDescription, makeATransferLayout, makeATransferTitle, progressButton,
          progressImage, progressMessage, progressMeterBar, scratchOffGoalLayout,
          startARecurringTransferDescription, startRecurringTransferLayout,
          startARecurringTransferTitle, takeOnAnotherGoalDescription, takeOnAnotherGoalTitle,
          targetAmount, targetAmountDateBarrier, targetDate, targetDateGoalBarrier);
    }
    // Converts the id of the first failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
