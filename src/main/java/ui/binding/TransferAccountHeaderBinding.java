/*
 * Wraps the listitem_transfer_account_header layout, whose root is itself a Header view, so bind
 * does no child lookup and stores the same object as both root and transferAccountHeader.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.common.Header;

public final class TransferAccountHeaderBinding implements ViewBinding {
  @NonNull
  private final Header rootView;

  @NonNull
  public final Header transferAccountHeader;

  private TransferAccountHeaderBinding(@NonNull Header rootView,
      @NonNull Header transferAccountHeader) {
    this.rootView = rootView;
    this.transferAccountHeader = transferAccountHeader;
  }

  @Override
  @NonNull
  public Header getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAccountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_transfer_account_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferAccountHeaderBinding bind(@NonNull View rootView) {
    // Explicit null check, since the @NonNull annotation alone does not reject a null argument at
    // run time; a root that is not a Header fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Header transferAccountHeader = (Header) rootView;

    return new TransferAccountHeaderBinding(transferAccountHeader, transferAccountHeader);
  }
}
