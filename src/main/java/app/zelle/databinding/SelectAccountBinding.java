/*
 * Gives typed access to the fragment_select_account layout: a LinearLayout holding two texts, a
 * RecyclerView, a Header view and a continue button. Inflation always ends in bind, which requires
 * all five children. If any is missing, bind throws and names the first one absent in its lookup
 * order.
 */
package app.zelle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.common.Header;
import com.dralevan.zelle.R;

public final class SelectAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountChooseText;

  @NonNull
  public final TextView accountDescriptionText;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final Header accountTitleHeader;

  @NonNull
  public final Button continueButton;

  /**
   * The two TextView arguments sit next to each other and can be swapped without a compile error,
   * so keep them in step with the lookup order in bind.
   */
  private SelectAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView accountChooseText,
      @NonNull TextView accountDescriptionText, @NonNull RecyclerView accountList,
      @NonNull Header accountTitleHeader, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.accountChooseText = accountChooseText;
    this.accountDescriptionText = accountDescriptionText;
    this.accountList = accountList;
    this.accountTitleHeader = accountTitleHeader;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so this returns the layout's own root rather
    // than the parent, which is what bind expects. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.accountChoose;
      TextView accountChooseText = ViewBindings.findChildViewById(rootView, id);
      if (accountChooseText == null) {
        break missingId;
      }

      id = R.id.accountDescription;
      TextView accountDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (accountDescriptionText == null) {
        break missingId;
      }

      id = R.id.accountList;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.account_title;
      // The generic lookup casts to Header at this assignment, so a view with this id but of
      // another class throws ClassCastException.
      Header accountTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleHeader == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; if the root is not a LinearLayout, the cast
      // throws ClassCastException.
      return new SelectAccountBinding((LinearLayout) rootView, accountChooseText,
          accountDescriptionText, accountList, accountTitleHeader, continueButton);
    }
    // For example, a layout lacking btnContinue leaves id at R.id.btnContinue, so that resource's
    // full name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
