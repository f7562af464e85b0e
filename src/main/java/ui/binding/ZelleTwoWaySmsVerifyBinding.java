/*
 * Binds an SMS verification layout rooted in a NestedScrollView, exposing a header, message,
 * send-text button, single-phone and multiple-phone Groups, a phone number text and a tokens
 * RecyclerView. The one-argument inflate delegates with no parent and no attach; the
 * three-argument form builds the tree, optionally adds it to the parent and calls bind. bind
 * checks ten children in a fixed order, throws a NullPointerException naming the first absent id,
 * then casts the root and passes it to the constructor twice.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

public final class ZelleTwoWaySmsVerifyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as a ConstraintLayout Group; singlePhoneContainer below has the same type, so the two
   * can be swapped at the constructor call without a compile error.
   */
  @NonNull
  public final Group multiplePhoneContainer;

  @NonNull
  public final Button sendTextButton;

  @NonNull
  public final Group singlePhoneContainer;

  @NonNull
  public final TextView singlePhoneNumber;

  @NonNull
  public final RecyclerView tokensRecyclerView;

  @NonNull
  public final TextView verifyHeader;

  @NonNull
  public final TextView verifyMessage;

  /**
   * Twelve arguments follow bind's lookup order, with the root first and its cast copy last; six
   * TextViews and two Groups sit among them, so a misplaced argument of the same type still
   * compiles.
   */
  private ZelleTwoWaySmsVerifyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView multiplePhoneInformation, @NonNull TextView verifyHeader,
      @NonNull TextView verifyMessage, @NonNull Group multiplePhoneContainer,
      @NonNull TextView multipleSelectMobile, @NonNull Button sendTextButton,
      @NonNull TextView singleMessage, @NonNull Group singlePhoneContainer,
      @NonNull TextView singlePhoneNumber, @NonNull RecyclerView tokensRecyclerView,
      @NonNull NestedScrollView rootView_) {
    this.rootView = rootView;
    this.multiplePhoneContainer = multiplePhoneContainer;
    this.sendTextButton = sendTextButton;
    this.singlePhoneContainer = singlePhoneContainer;
    this.singlePhoneNumber = singlePhoneNumber;
    this.tokensRecyclerView = tokensRecyclerView;
    this.verifyHeader = verifyHeader;
    this.verifyMessage = verifyMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZelleTwoWaySmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZelleTwoWaySmsVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the root itself and the
    // parent only supplies layout params; addView then attaches it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_zelle_two_way_sms_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZelleTwoWaySmsVerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the sms_ ids, matching the constructor's
      // parameter order.
      id = R.id.sms_multiple_mobile_information;
      TextView multiplePhoneInformation = ViewBindings.findChildViewById(rootView, id);
      if (multiplePhoneInformation == null) {
        break missingId;
      }

      id = R.id.sms_verify_header;
      TextView verifyHeader = ViewBindings.findChildViewById(rootView, id);
      if (verifyHeader == null) {
        break missingId;
      }

      id = R.id.sms_verify_message;
      TextView verifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (verifyMessage == null) {
        break missingId;
      }

      id = R.id.sms_verify_multiple_phone_container;
      Group multiplePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiplePhoneContainer == null) {
        break missingId;
      }

      id = R.id.sms_verify_multiple_select_mobile;
      TextView multipleSelectMobile = ViewBindings.findChildViewById(rootView, id);
      if (multipleSelectMobile == null) {
        break missingId;
      }

      id = R.id.sms_verify_send_text;
      Button sendTextButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTextButton == null) {
        break missingId;
      }

      id = R.id.sms_verify_single_message;
      TextView singleMessage = ViewBindings.findChildViewById(rootView, id);
      if (singleMessage == null) {
        break missingId;
      }

      id = R.id.sms_verify_single_phone_container;
      Group singlePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePhoneContainer == null) {
        break missingId;
      }

      id = R.id.sms_verify_single_phone_number;
      TextView singlePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (singlePhoneNumber == null) {
        break missingId;
      }

      id = R.id.sms_verify_tokens_recycler_view;
      RecyclerView tokensRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tokensRecyclerView == null) {
        break missingId;
      }

      // This local and the first constructor argument are casts of the same rootView, so they
      // refer to one object; a root that is not a NestedScrollView fails here with a
      // ClassCastException after all ten lookups have passed.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      return new ZelleTwoWaySmsVerifyBinding((NestedScrollView) rootView,
          multiplePhoneInformation, verifyHeader, verifyMessage, multiplePhoneContainer,
          multipleSelectMobile, sendTextButton, singleMessage, singlePhoneContainer,
          singlePhoneNumber, tokensRecyclerView, rootView_);
    }
    // id is the last one assigned before the break; if only the tokens list is absent, all nine
    // earlier lookups pass and the message names id/sms_verify_tokens_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
