/*
 * Turns the bucket goal screen's inflated view tree into typed references. The root must itself be
 * a NestedScrollView. bind looks up nineteen required descendants by resource ID in a fixed order
 * and wraps the banner in its own BucketGoalsBannerBinding. It then hands every found view to the
 * private constructor. Ten of those views become public fields and the root is reached through
 * getRoot. The hint texts, input containers, details card, direction text, amount and date labels
 * and the date barrier must exist, but no field keeps them.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.dralevan.api.velrerio.view.ClearableAmountEditText;
import com.dralevan.velrerio.R;
import loyalty.BucketGoalsBannerBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BucketGoalBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot. bind casts the incoming view to this type, so a layout whose
   * root is any other class fails with a ClassCastException before a binding exists.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bucketAmount;

  @NonNull
  public final TextView bucketEditNickname;

  /**
   * Holds a nested binding rather than a view, so the banner's own children are reached through
   * this object's fields instead of through findViewById on the root.
   */
  @NonNull
  public final BucketGoalsBannerBinding goalsBanner;

  @NonNull
  public final ImageView bucketImage;

  @NonNull
  public final TextView bucketName;

  @NonNull
  public final ImageView dateSelector;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button setGoalButton;

  @NonNull
  public final ClearableAmountEditText targetAmount;

  @NonNull
  public final TextView targetDate;

  /**
   * Takes every view that bind checked, in lookup order, and keeps only those with a matching
   * field. A caller that needs one of the dropped views has to add a field here and an assignment
   * below.
   */
  private BucketGoalBinding(@NonNull NestedScrollView rootView, @NonNull TextView bucketAmount,
      @NonNull TextView bucketEditNickname, @NonNull BucketGoalsBannerBinding goalsBanner,
      @NonNull ImageView bucketImage, @NonNull TextView bucketName, @NonNull ImageView dateSelector,
      @NonNull TextView goalAmountHint, @NonNull ConstraintLayout goalAmountInput,
      @NonNull TextView goalDateHint, @NonNull ConstraintLayout goalDateInput,
      @NonNull TextView goalDirectionText, @NonNull Button negativeButton,
      @NonNull Button setGoalButton, @NonNull CardView setGoalDetailsCard,
      @NonNull ClearableAmountEditText targetAmount, @NonNull TextView targetAmountTextview,
      @NonNull TextView targetDate, @NonNull Barrier targetDateBarrier,
      @NonNull TextView targetDateTextview) {
    this.rootView = rootView;
    this.bucketAmount = bucketAmount;
    this.bucketEditNickname = bucketEditNickname;
    this.goalsBanner = goalsBanner;
    this.bucketImage = bucketImage;
    this.bucketName = bucketName;
    this.dateSelector = dateSelector;
    this.negativeButton = negativeButton;
    this.setGoalButton = setGoalButton;
    this.targetAmount = targetAmount;
    this.targetDate = targetDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BucketGoalBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step stores the ID it is about to check in id before looking it up. Any break therefore
    // leaves id naming the first missing view, and the lookups after it never run. For example, if
    // bucket_amount exists but bucket_edit_nickname does not, the second check breaks with id set
    // to R.id.bucket_edit_nickname.
    missingId: {
      id = R.id.bucket_amount;
      TextView bucketAmount = ViewBindings.findChildViewById(rootView, id);
      if (bucketAmount == null) {
        break missingId;
      }

      id = R.id.bucket_edit_nickname;
      TextView bucketEditNickname = ViewBindings.findChildViewById(rootView, id);
      if (bucketEditNickname == null) {
        break missingId;
      }

      // The banner is fetched as a plain View and bound right away, so the constructor receives a
      // BucketGoalsBannerBinding instead of a raw view.
      id = R.id.bucket_goals_banner;
      View goalsBanner = ViewBindings.findChildViewById(rootView, id);
      if (goalsBanner == null) {
        break missingId;
      }
      BucketGoalsBannerBinding binding_goalsBanner = BucketGoalsBannerBinding.bind(goalsBanner);

      id = R.id.bucket_image;
      ImageView bucketImage = ViewBindings.findChildViewById(rootView, id);
      if (bucketImage == null) {
        break missingId;
      }

      id = R.id.bucket_name;
      TextView bucketName = ViewBindings.findChildViewById(rootView, id);
      if (bucketName == null) {
        break missingId;
      }

      id = R.id.date_selector;
      ImageView dateSelector = ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = R.id.goal_amount_hint;
      TextView goalAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (goalAmountHint == null) {
        break missingId;
      }

      id = R.id.goal_amount_input;
      ConstraintLayout goalAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (goalAmountInput == null) {
        break missingId;
      }

      id = R.id.goal_date_hint;
      TextView goalDateHint = ViewBindings.findChildViewById(rootView, id);
      if (goalDateHint == null) {
        break missingId;
      }

      id = R.id.goal_date_input;
      ConstraintLayout goalDateInput = ViewBindings.findChildViewById(rootView, id);
      if (goalDateInput == null) {
        break missingId;
      }

      id = R.id.goal_direction_text;
      TextView goalDirectionText = ViewBindings.findChildViewById(rootView, id);
      if (goalDirectionText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.set_goal_button;
      Button setGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (setGoalButton == null) {
        break missingId;
      }

      id = R.id.set_goal_details_card;
      CardView setGoalDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (setGoalDetailsCard == null) {
        break missingId;
      }

      id = R.id.target_amount;
      ClearableAmountEditText targetAmount = ViewBindings.findChildViewById(rootView, id);
      if (targetAmount == null) {
        break missingId;
      }

      id = R.id.target_amount_textview;
      TextView targetAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (targetAmountTextview == null) {
        break missingId;
      }

      id = R.id.target_date;
      TextView targetDate = ViewBindings.findChildViewById(rootView, id);
      if (targetDate == null) {
        break missingId;
      }

      id = R.id.target_date_barrier;
      Barrier targetDateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (targetDateBarrier == null) {
        break missingId;
      }

      id = R.id.target_date_textview;
      TextView targetDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (targetDateTextview == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every constructor argument is
      // non-null, matching the NonNull fields.
      return new BucketGoalBinding((NestedScrollView) rootView, bucketAmount, bucketEditNickname,
          binding_goalsBanner, bucketImage, bucketName, dateSelector, goalAmountHint,
          goalAmountInput, goalDateHint, goalDateInput, goalDirectionText, negativeButton,
          setGoalButton, setGoalDetailsCard, targetAmount, targetAmountTextview, targetDate,
          targetDateBarrier, targetDateTextview);
    }
    // getResourceName gives the full "package:id/entry" form, so the exception message names the
    // exact layout ID that was absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
