/*
 * Connects the goals confirmation layout to code. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind finds seven child views by id and keeps five of them
 * as fields: the two call-to-action views, the goals list, the added label and the finish button.
 * Callers place the tree on screen through getRoot. If any required child is missing from the
 * layout, bind throws instead of returning a partial binding.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.ui.bucket.widget.CreateBucketsConfirmationCTAView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateBucketGoalsConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CreateBucketsConfirmationCTAView addMoney;

  @NonNull
  public final CreateBucketsConfirmationCTAView addRecurringTransfer;

  @NonNull
  public final RecyclerView bucketGoals;

  @NonNull
  public final TextView goalsAddedLabel;

  @NonNull
  public final Button viewYourBuckets;

  private CreateBucketGoalsConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull CreateBucketsConfirmationCTAView addMoney,
      @NonNull CreateBucketsConfirmationCTAView addRecurringTransfer,
      @NonNull RecyclerView bucketGoals, @NonNull TextView goalsAddedLabel,
      @NonNull TextView powerUpYourSavings, @NonNull ImageView successCheckmark,
      @NonNull Button viewYourBuckets) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.addRecurringTransfer = addRecurringTransfer;
    this.bucketGoals = bucketGoals;
    this.goalsAddedLabel = goalsAddedLabel;
    this.viewYourBuckets = viewYourBuckets;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static CreateBucketGoalsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBucketGoalsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters come from it. Attaching stays false so
    // that inflate returns the new root rather than the parent, because the root is what bind
    // needs.
    View root = inflater.inflate(R.layout.stk_fragment_create_bucket_goals_confirmation, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBucketGoalsConfirmationBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the lookup that failed.
    int id;
    // Lookups stop at the first absent view, so a failure reports only one missing id even if
    // several are gone.
    missingId: {
      id = R.id.add_money;
      CreateBucketsConfirmationCTAView addMoney = (CreateBucketsConfirmationCTAView) ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.add_recurring_transfer;
      CreateBucketsConfirmationCTAView addRecurringTransfer = (CreateBucketsConfirmationCTAView) ViewBindings.findChildViewById(rootView, id);
      if (addRecurringTransfer == null) {
        break missingId;
      }

      id = R.id.bucket_goals;
      RecyclerView bucketGoals = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bucketGoals == null) {
        break missingId;
      }

      id = R.id.goals_added_label;
      TextView goalsAddedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalsAddedLabel == null) {
        break missingId;
      }

      id = R.id.power_up_your_savings;
      TextView powerUpYourSavings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powerUpYourSavings == null) {
        break missingId;
      }

      id = R.id.success_checkmark;
      ImageView successCheckmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (successCheckmark == null) {
        break missingId;
      }

      id = R.id.view_your_buckets;
      Button viewYourBuckets = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewYourBuckets == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so the layout's top element must be one; otherwise
      // this throws ClassCastException.
      return new CreateBucketGoalsConfirmationBinding((NestedScrollView) rootView, addMoney,
          addRecurringTransfer, bucketGoals, goalsAddedLabel, powerUpYourSavings, successCheckmark,
          viewYourBuckets);
    }
    // The exception message carries the full resource name of the missing view, taken from the id
    // that the last lookup left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
