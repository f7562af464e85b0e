// View binding of layout notice_bottom_sheet.xml, with the views its callers use (what the view binding generator would make).
package com.dralevan.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dralevan.MobileBanking.R;

/**
 * Exposes the notice sheet's root, its continue button, description and title. Unlike a checking
 * bind, these are plain lookups.
 */
public final class NoticeBottomSheetBinding implements ViewBinding {
  @NonNull
  private final android.view.View rootView;
  public final android.view.View continueButton;
  public final android.widget.TextView description;
  public final android.widget.TextView title;

  /**
   * findViewById returns null for an id that is not in the tree, so each field is null when the
   * layout lacks that view, and no exception is raised here.
   */
  private NoticeBottomSheetBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
    this.continueButton = rootView.findViewById(R.id.continue_button);
    this.description = rootView.findViewById(R.id.description);
    this.title = rootView.findViewById(R.id.title);
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.notice_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeBottomSheetBinding bind(@NonNull View rootView) {
    // Any view is accepted; the lookups in the constructor decide which fields end up null.
    return new NoticeBottomSheetBinding((android.view.View) rootView);
  }
}
