/*
 * Ties layout fragment_non_expandable_information_bottom_sheet to two TextView fields. Both
 * inflate methods end in bind, which finds the content text and then the title. If either is
 * absent, bind throws a NullPointerException naming the resource, so a returned binding never
 * holds a null view.
 */
package com.dralevan.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

/** View binding of layout fragment_non_expandable_information_bottom_sheet: a title over a content text. */
public final class FragmentNonExpandableInformationBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView contentText;

  public final TextView titleText;

  private FragmentNonExpandableInformationBottomSheetBinding(LinearLayout rootView, TextView contentText,
      TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNonExpandableInformationBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNonExpandableInformationBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_non_expandable_information_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNonExpandableInformationBottomSheetBinding bind(View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id pointing at the first view not found.
    // The content text is checked before the title, so when both are missing, the content text's
    // id is the one reported.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast throws.
      return new FragmentNonExpandableInformationBottomSheetBinding((LinearLayout) rootView, contentText, titleText);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
