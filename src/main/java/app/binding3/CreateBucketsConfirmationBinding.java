/*
 * Binds the bucket creation confirmation layout. inflate creates the view tree from its layout
 * resource and passes the root to bind. bind resolves seven children by id and exposes five of
 * them: three call-to-action views, the added label and the finish button. A binding is either
 * complete or never built, because bind throws on the first absent child. The NestedScrollView
 * root is what callers attach or return as the screen's content.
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

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.ui.bucket.widget.CreateBucketsConfirmationCTAView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreateBucketsConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CreateBucketsConfirmationCTAView addMoney;

  @NonNull
  public final CreateBucketsConfirmationCTAView addRecurringTransfer;

  @NonNull
  public final TextView bucketsAddedLabel;

  @NonNull
  public final CreateBucketsConfirmationCTAView setBucketGoals;

  @NonNull
  public final Button viewYourBuckets;

  private CreateBucketsConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull CreateBucketsConfirmationCTAView addMoney,
      @NonNull CreateBucketsConfirmationCTAView addRecurringTransfer,
      @NonNull TextView bucketsAddedLabel, @NonNull TextView powerUpYourSavings,
      @NonNull CreateBucketsConfirmationCTAView setBucketGoals, @NonNull ImageView successCheckmark,
      @NonNull Button viewYourBuckets) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.addRecurringTransfer = addRecurringTransfer;
    this.bucketsAddedLabel = bucketsAddedLabel;
    this.setBucketGoals = setBucketGoals;
    this.viewYourBuckets = viewYourBuckets;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBucketsConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller later adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBucketsConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root pick up the parent's layout parameters,
    // while inflate still returns the root itself, which is the view bind must receive.
    View root = inflater.inflate(R.layout.stk_fragment_create_buckets_confirmation, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added to it directly with
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBucketsConfirmationBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the lookup that failed.
    int id;
    // Ids are checked in the order listed here, which is alphabetical by id. For example, if both
    // set_bucket_goals and view_your_buckets are missing, the error names set_bucket_goals.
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

      id = R.id.buckets_added_label;
      TextView bucketsAddedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bucketsAddedLabel == null) {
        break missingId;
      }

      id = R.id.power_up_your_savings;
      TextView powerUpYourSavings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powerUpYourSavings == null) {
        break missingId;
      }

      id = R.id.set_bucket_goals;
      CreateBucketsConfirmationCTAView setBucketGoals = (CreateBucketsConfirmationCTAView) ViewBindings.findChildViewById(rootView, id);
      if (setBucketGoals == null) {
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

      // Every lookup has succeeded by this point; the cast requires the layout's root element to
      // be a NestedScrollView.
      return new CreateBucketsConfirmationBinding((NestedScrollView) rootView, addMoney,
          addRecurringTransfer, bucketsAddedLabel, powerUpYourSavings, setBucketGoals,
          successCheckmark, viewYourBuckets);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message, so the
    // error reads like the id in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
