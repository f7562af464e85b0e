/*
 * Binds the confirmation screen's views from an inflated tree into fourteen public fields: five
 * buttons, two images, two recycler views and five text views. Either inflate overload inflates
 * the layout without attaching, optionally adds it to a parent, and calls bind. bind looks up the
 * fourteen ids in the same order as the fields and throws a NullPointerException naming the first
 * one missing.
 */
package ui.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/**
 * Final and built only through bind, so every instance has all fourteen views non-null.
 */
public final class HysaConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button callUsButton;

  @NonNull
  public final Button goToSnapshotButton;

  @NonNull
  public final Button goToSnapshotSecondaryButton;

  @NonNull
  public final Button tryAgainButton;

  @NonNull
  public final Button updatePaperlessSettingsButton;

  @NonNull
  public final ImageView confirmationImage;

  @NonNull
  public final ImageView failureImage;

  @NonNull
  public final RecyclerView failureRecyclerView;

  @NonNull
  public final RecyclerView successRecyclerView;

  @NonNull
  public final TextView confirmationHeader;

  @NonNull
  public final TextView failureHeader;

  @NonNull
  public final TextView failureInfo;

  @NonNull
  public final TextView successHeader;

  @NonNull
  public final TextView successInfo;

  /**
   * Private, so the only way in is bind, which passes a view for every parameter only after each
   * lookup has succeeded.
   */
  private HysaConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull Button callUsButton, @NonNull Button goToSnapshotButton,
      @NonNull Button goToSnapshotSecondaryButton, @NonNull Button tryAgainButton,
      @NonNull Button updatePaperlessSettingsButton, @NonNull ImageView confirmationImage,
      @NonNull ImageView failureImage, @NonNull RecyclerView failureRecyclerView,
      @NonNull RecyclerView successRecyclerView, @NonNull TextView confirmationHeader,
      @NonNull TextView failureHeader, @NonNull TextView failureInfo,
      @NonNull TextView successHeader, @NonNull TextView successInfo) {
    this.rootView = rootView;
    this.callUsButton = callUsButton;
    this.goToSnapshotButton = goToSnapshotButton;
    this.goToSnapshotSecondaryButton = goToSnapshotSecondaryButton;
    this.tryAgainButton = tryAgainButton;
    this.updatePaperlessSettingsButton = updatePaperlessSettingsButton;
    this.confirmationImage = confirmationImage;
    this.failureImage = failureImage;
    this.failureRecyclerView = failureRecyclerView;
    this.successRecyclerView = successRecyclerView;
    this.confirmationHeader = confirmationHeader;
    this.failureHeader = failureHeader;
    this.failureInfo = failureInfo;
    this.successHeader = successHeader;
    this.successInfo = successInfo;
  }

  /**
   * Returns the same NestedScrollView that bind received and cast; no lookup happens here.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching: the root is inflated without a parent's layout
   * params, and the caller adds getRoot() to a container later.
   */
  @NonNull
  public static HysaConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HysaConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; false stops inflate from attaching, since attaching
    // is done by hand below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_hysa_confirmation, parent, false);
    // Needs a non-null parent when true; the one-argument overload always passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HysaConfirmationBinding bind(@NonNull View rootView) {
    // Holds the id being tried; on any break it still names that id, which is what the error
    // message reports.
    int id;
    missingId: {
      // Ids are checked one by one in this order: if btn_call_us and img_failure are both absent,
      // the exception names only btn_call_us, and the later lookups never run.
      id = R.id.btn_call_us;
      Button callUsButton = ViewBindings.findChildViewById(rootView, id);
      if (callUsButton == null) {
        break missingId;
      }

      id = R.id.btn_go_to_snapshot;
      Button goToSnapshotButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSnapshotButton == null) {
        break missingId;
      }

      id = R.id.btn_go_to_snapshot_secondary;
      Button goToSnapshotSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSnapshotSecondaryButton == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.btn_update_paperless_settings;
      Button updatePaperlessSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePaperlessSettingsButton == null) {
        break missingId;
      }

      id = R.id.img_confirmation;
      ImageView confirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationImage == null) {
        break missingId;
      }

      id = R.id.img_failure;
      ImageView failureImage = ViewBindings.findChildViewById(rootView, id);
      if (failureImage == null) {
        break missingId;
      }

      // bind sets no adapter or layout manager on either recycler view; it only finds them.
      id = R.id.recycler_view_failure;
      RecyclerView failureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (failureRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_success;
      RecyclerView successRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (successRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_confirmation_header;
      TextView confirmationHeader = ViewBindings.findChildViewById(rootView, id);
      if (confirmationHeader == null) {
        break missingId;
      }

      id = R.id.txt_failure_header;
      TextView failureHeader = ViewBindings.findChildViewById(rootView, id);
      if (failureHeader == null) {
        break missingId;
      }

      id = R.id.txt_failure_info;
      TextView failureInfo = ViewBindings.findChildViewById(rootView, id);
      if (failureInfo == null) {
        break missingId;
      }

      id = R.id.txt_success_header;
      TextView successHeader = ViewBindings.findChildViewById(rootView, id);
      if (successHeader == null) {
        break missingId;
      }

      id = R.id.txt_success_info;
      TextView successInfo = ViewBindings.findChildViewById(rootView, id);
      if (successInfo == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so bind throws ClassCastException for a root of any
      // other type, after all fourteen children were found.
      return new HysaConfirmationBinding((NestedScrollView) rootView, callUsButton,
          goToSnapshotButton, goToSnapshotSecondaryButton, tryAgainButton,
          updatePaperlessSettingsButton, confirmationImage, failureImage, failureRecyclerView,
          successRecyclerView, confirmationHeader, failureHeader, failureInfo, successHeader,
          successInfo);
    }
    // Reached only through a break; the resource name, for example one ending in
    // id/txt_failure_info, is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
