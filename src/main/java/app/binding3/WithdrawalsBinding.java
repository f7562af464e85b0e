/*
 * Binds the withdrawals screen, whose root must be a NestedScrollView, to typed fields. bind looks
 * up six required descendants in order and throws a NullPointerException naming the first one
 * missing. Only the edit and save order buttons and the recycler view are stored. The column
 * label, withdrawal label and video container must be present, but no field keeps them.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.common.Header;
import com.dralevan.velrerio.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WithdrawalsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button editOrderButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveOrderButton;

  /**
   * Accepts all six checked views in lookup order. Since columnLabel, withdrawalLabel and
   * withdrawalsVideoContainer are not assigned, exposing one of them means adding a field and an
   * assignment here.
   */
  private WithdrawalsBinding(@NonNull NestedScrollView rootView, @NonNull Header columnLabel,
      @NonNull Button editOrderButton, @NonNull RecyclerView recyclerView,
      @NonNull Button saveOrderButton, @NonNull TextView withdrawalLabel,
      @NonNull FrameLayout withdrawalsVideoContainer) {
    this.rootView = rootView;
    this.editOrderButton = editOrderButton;
    this.recyclerView = recyclerView;
    this.saveOrderButton = saveOrderButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawalsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the failing view. With
    // column_label present and edit_order_button absent, the message names edit_order_button and
    // the remaining four lookups are skipped.
    missingId: {
      id = R.id.column_label;
      Header columnLabel = ViewBindings.findChildViewById(rootView, id);
      if (columnLabel == null) {
        break missingId;
      }

      id = R.id.edit_order_button;
      Button editOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (editOrderButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save_order_button;
      Button saveOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (saveOrderButton == null) {
        break missingId;
      }

      id = R.id.withdrawal_label;
      TextView withdrawalLabel = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalLabel == null) {
        break missingId;
      }

      id = R.id.withdrawals_video_container;
      FrameLayout withdrawalsVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawalsVideoContainer == null) {
        break missingId;
      }

      // The direct cast means the view given to bind must itself be the NestedScrollView root of
      // the layout.
      return new WithdrawalsBinding((NestedScrollView) rootView, columnLabel, editOrderButton,
          recyclerView, saveOrderButton, withdrawalLabel, withdrawalsVideoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
