/*
 * Binds seven views of a LinearLayout-rooted tree into public final fields, so callers get typed
 * references instead of repeated lookups. bind searches for each id in a fixed order. The first id
 * not found ends the search with a NullPointerException naming it. Only when all seven are present
 * does bind cast the root and call the private constructor, whose fields are set once and never
 * change.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CdDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText cdDepositAccount;

  @NonNull
  public final ImageView cdDepositAccountArrow;

  @NonNull
  public final TextInputLayout cdDepositAccountInputLayout;

  @NonNull
  public final RelativeLayout cdDepositIntoLayout;

  @NonNull
  public final TextView cdMailingAddress;

  @NonNull
  public final LinearLayout cdMailingAddressLayout;

  @NonNull
  public final TextView cdProfileUpdate;

  /**
   * Assigns every found view to its field in parameter order; no view is dropped.
   */
  private CdDepositBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText cdDepositAccount, @NonNull ImageView cdDepositAccountArrow,
      @NonNull TextInputLayout cdDepositAccountInputLayout,
      @NonNull RelativeLayout cdDepositIntoLayout, @NonNull TextView cdMailingAddress,
      @NonNull LinearLayout cdMailingAddressLayout, @NonNull TextView cdProfileUpdate) {
    this.rootView = rootView;
    this.cdDepositAccount = cdDepositAccount;
    this.cdDepositAccountArrow = cdDepositAccountArrow;
    this.cdDepositAccountInputLayout = cdDepositAccountInputLayout;
    this.cdDepositIntoLayout = cdDepositIntoLayout;
    this.cdMailingAddress = cdMailingAddress;
    this.cdMailingAddressLayout = cdMailingAddressLayout;
    this.cdProfileUpdate = cdProfileUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each found view is cast to its field's type, so a view that has the right id but a different
   * class throws ClassCastException. The cast of the root to LinearLayout comes last, after all
   * seven lookups.
   */
  @NonNull
  public static CdDepositBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the id of the missing view.
    int id;
    // For example, if cd_mailing_address is missing, the four earlier lookups have passed and
    // their views are discarded. The break leaves id set to cd_mailing_address, and the two later
    // ids are never checked.
    missingId: {
      id = R.id.cd_deposit_account;
      TextInputEditText cdDepositAccount = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (cdDepositAccount == null) {
        break missingId;
      }

      id = R.id.cd_deposit_account_arrow;
      ImageView cdDepositAccountArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cdDepositAccountArrow == null) {
        break missingId;
      }

      id = R.id.cd_deposit_account_input_layout;
      TextInputLayout cdDepositAccountInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (cdDepositAccountInputLayout == null) {
        break missingId;
      }

      id = R.id.cd_deposit_into_layout;
      RelativeLayout cdDepositIntoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (cdDepositIntoLayout == null) {
        break missingId;
      }

      id = R.id.cd_mailing_address;
      TextView cdMailingAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cdMailingAddress == null) {
        break missingId;
      }

      id = R.id.cd_mailing_address_layout;
      LinearLayout cdMailingAddressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cdMailingAddressLayout == null) {
        break missingId;
      }

      id = R.id.cd_profile_update;
      TextView cdProfileUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cdProfileUpdate == null) {
        break missingId;
      }

      return new CdDepositBinding((LinearLayout) rootView, cdDepositAccount, cdDepositAccountArrow,
          cdDepositAccountInputLayout, cdDepositIntoLayout, cdMailingAddress,
          cdMailingAddressLayout, cdProfileUpdate);
    }
    // Converts the failed numeric id to its resource name, so the exception message shows which
    // layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
