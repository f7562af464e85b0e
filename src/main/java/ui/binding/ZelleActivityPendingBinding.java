/*
 * Binds a FrameLayout-rooted tree that holds a LinearLayout container, a Header view, three
 * RecyclerViews and three TextViews, all exposed as public final fields. Both inflate overloads
 * end in bind: the one-argument form passes no parent and does not attach, and the other inflates
 * fragment_zelle_activity_pending. bind searches the eight ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only when every view is present does
 * it cast the root and build the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.Header;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZelleActivityPendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  /**
   * The view under on_hold_header must be a Header, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final Header onHoldHeader;

  @NonNull
  public final RecyclerView recyclerViewOnHold;

  @NonNull
  public final RecyclerView rvInProcess;

  @NonNull
  public final RecyclerView rvScheduled;

  @NonNull
  public final TextView tvNoInProcess;

  @NonNull
  public final TextView tvNoPending;

  @NonNull
  public final TextView tvNoScheduled;

  /**
   * Stores every view that bind found; none of the eight is dropped.
   */
  private ZelleActivityPendingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout listContainer, @NonNull Header onHoldHeader,
      @NonNull RecyclerView recyclerViewOnHold, @NonNull RecyclerView rvInProcess,
      @NonNull RecyclerView rvScheduled, @NonNull TextView tvNoInProcess,
      @NonNull TextView tvNoPending, @NonNull TextView tvNoScheduled) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.onHoldHeader = onHoldHeader;
    this.recyclerViewOnHold = recyclerViewOnHold;
    this.rvInProcess = rvInProcess;
    this.rvScheduled = rvScheduled;
    this.tvNoInProcess = tvNoInProcess;
    this.tvNoPending = tvNoPending;
    this.tvNoScheduled = tvNoScheduled;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static ZelleActivityPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZelleActivityPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below does the attaching and throws
    // if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_zelle_activity_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelleActivityPendingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // For example, if rv_scheduled is missing, four lookups have passed and id holds rv_scheduled
    // when the break jumps out. The three TextView ids after it are never searched.
    missingId: {
      // Unlike the other ids, this one is camel case, and the field name matches it as written.
      id = R.id.listContainer;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.on_hold_header;
      Header onHoldHeader = (Header) ViewBindings.findChildViewById(rootView, id);
      if (onHoldHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view_on_hold;
      RecyclerView recyclerViewOnHold = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOnHold == null) {
        break missingId;
      }

      id = R.id.rv_in_process;
      RecyclerView rvInProcess = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInProcess == null) {
        break missingId;
      }

      id = R.id.rv_scheduled;
      RecyclerView rvScheduled = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvScheduled == null) {
        break missingId;
      }

      id = R.id.tv_no_in_process;
      TextView tvNoInProcess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoInProcess == null) {
        break missingId;
      }

      id = R.id.tv_no_pending;
      TextView tvNoPending = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoPending == null) {
        break missingId;
      }

      id = R.id.tv_no_scheduled;
      TextView tvNoScheduled = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoScheduled == null) {
        break missingId;
      }

      return new ZelleActivityPendingBinding((FrameLayout) rootView, listContainer, onHoldHeader,
          recyclerViewOnHold, rvInProcess, rvScheduled, tvNoInProcess, tvNoPending, tvNoScheduled);
    }
    // getResourceName converts the failed id to its resource name, so the message shows which of
    // the eight views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
