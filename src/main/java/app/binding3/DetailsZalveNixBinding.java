/*
 * Binds the round-up details layout, whose root must be a ScrollView, to typed view references.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up nine required
 * child IDs in a fixed order and either returns a binding or throws an exception naming the first
 * ID it could not find. Six of those views become public fields next to the root. The activity
 * label, the activity sub-label and the round-ups label must be present, but no field keeps them.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.velrerio.R;
import com.dralevan.velrerio.ui.booster.zalvenix.widget.ZalveNixDetailsCardView;

public final class DetailsZalveNixBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ZalveNixDetailsCardView zalveNixDetailsCardView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView failureLabel;

  /**
   * A ConstraintLayout Group, so a visibility change made on it applies to every view it
   * references rather than to a view of its own.
   */
  @NonNull
  public final Group roundUpActivityGroup;

  @NonNull
  public final ProgressBar roundUpTransactionsProgress;

  @NonNull
  public final LinearLayout roundUpTransfersList;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   * Three of the views it receives are not assigned and are not reachable from the binding
   * afterwards.
   */
  private DetailsZalveNixBinding(@NonNull ScrollView rootView,
      @NonNull ZalveNixDetailsCardView zalveNixDetailsCardView, @NonNull Button editButton,
      @NonNull TextView failureLabel, @NonNull Group roundUpActivityGroup,
      @NonNull TextView roundUpActivityLabel, @NonNull TextView roundUpActivitySubLabel,
      @NonNull ProgressBar roundUpTransactionsProgress,
      @NonNull LinearLayout roundUpTransfersList, @NonNull TextView zalveNixLabel) {
    this.rootView = rootView;
    this.zalveNixDetailsCardView = zalveNixDetailsCardView;
    this.editButton = editButton;
    this.failureLabel = failureLabel;
    this.roundUpActivityGroup = roundUpActivityGroup;
    this.roundUpTransactionsProgress = roundUpTransactionsProgress;
    this.roundUpTransfersList = roundUpTransfersList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsZalveNixBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's XML layout parameters
    // against, so a caller adding this root somewhere later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsZalveNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, which is what bind needs. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.stk_fragment_details_round_ups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsZalveNixBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for a chain of nested ifs. Each failed lookup breaks out with id
    // still holding the view it was looking for, and lookups stop at the first failure.
    missingId: {
      id = R.id.roundup_details_cardview;
      // Assigning to a typed local casts whatever view carries the ID. A view of another class
      // under this ID throws ClassCastException here rather than the missing-view error.
      ZalveNixDetailsCardView zalveNixDetailsCardView = ViewBindings.findChildViewById(rootView, id);
      if (zalveNixDetailsCardView == null) {
        break missingId;
      }

      id = R.id.roundup_details_edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.roundup_details_failure_label_view;
      TextView failureLabel = ViewBindings.findChildViewById(rootView, id);
      if (failureLabel == null) {
        break missingId;
      }

      id = R.id.roundup_details_round_up_activity_group;
      Group roundUpActivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (roundUpActivityGroup == null) {
        break missingId;
      }

      id = R.id.roundup_details_round_up_activity_label;
      TextView roundUpActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundUpActivityLabel == null) {
        break missingId;
      }

      id = R.id.roundup_details_round_up_activity_sub_label;
      TextView roundUpActivitySubLabel = ViewBindings.findChildViewById(rootView, id);
      if (roundUpActivitySubLabel == null) {
        break missingId;
      }

      id = R.id.roundup_details_round_up_transactions_progress;
      ProgressBar roundUpTransactionsProgress = ViewBindings.findChildViewById(rootView, id);
      if (roundUpTransactionsProgress == null) {
        break missingId;
      }

      id = R.id.roundup_details_round_up_transfers_list;
      LinearLayout roundUpTransfersList = ViewBindings.findChildViewById(rootView, id);
      if (roundUpTransfersList == null) {
        break missingId;
      }

      id = R.id.roundup_details_round_ups_label;
      TextView zalveNixLabel = ViewBindings.findChildViewById(rootView, id);
      if (zalveNixLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new DetailsZalveNixBinding((ScrollView) rootView, zalveNixDetailsCardView, editButton,
          failureLabel, roundUpActivityGroup, roundUpActivityLabel, roundUpActivitySubLabel,
          roundUpTransactionsProgress, roundUpTransfersList, zalveNixLabel);
    }
    // Reached only through a break. The numeric id is turned into its resource name, in the form
    // package:id/name, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
