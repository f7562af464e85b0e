/*
 * Binds a card whose root view is itself the exposed cardView field, so rootView and cardView hold
 * the same object. bind also requires a goal header text and a bullseye image inside the card, and
 * throws if either is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.dralevan.velrerio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElmeVioSetGoalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  private ElmeVioSetGoalBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView bucketGoalHeader, @NonNull ImageView bucketIcBullseye) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElmeVioSetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, so the returned view is
    // the card itself.
    View root = inflater.inflate(R.layout.stk_fragment_bucket_details_set_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElmeVioSetGoalBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even if both children exist.
    CardView cardView = (CardView) rootView;

    // When a view is missing, id still holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.bucket_goal_header;
      TextView bucketGoalHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bucketGoalHeader == null) {
        break missingId;
      }

      id = R.id.bucket_ic_bullseye;
      ImageView bucketIcBullseye = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bucketIcBullseye == null) {
        break missingId;
      }

      return new ElmeVioSetGoalBinding(cardView, cardView, bucketGoalHeader,
          bucketIcBullseye);
    }
    // Reached only after a break. The id then names bucket_goal_header or bucket_ic_bullseye,
    // whichever was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
