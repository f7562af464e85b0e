/*
 * Binds the fragment_rdc_landing layout, rooted in a ScrollView, to typed fields covering the
 * deposit amount and destination account inputs, front and back image progress bars and required
 * markers, deposit limit texts, an error line, an info banner and the submit button. inflate
 * builds the tree, optionally attaches it to the parent and hands it to bind, which looks up
 * twenty-five children in a fixed order and stops at the first absent one. Only when every lookup
 * succeeds is the root cast and the constructor called, copying views into fields whose names
 * often differ from their layout ids.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRdcLandingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Read from the id rdc_amount_edit_text; many field names in this class drop or change the id
   * prefixes, so search by id, not by field name, when editing the layout.
   */
  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final TextInputLayout amountInputLayout;

  /**
   * backImageProgress and backImageRequired come from id_back_image_pb and id_back_image_req; the
   * front pair below follows the same id_front_image_ pattern.
   */
  @NonNull
  public final ProgressBar backImageProgress;

  @NonNull
  public final ImageView backImageRequired;

  /**
   * Holds the view with id deposit_check_error, the first id bind checks, so a layout without it
   * fails before any other lookup.
   */
  @NonNull
  public final TextView checkError;

  /**
   * Holds the view with id textview_rdc_footer.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar frontImageProgress;

  @NonNull
  public final ImageView frontImageRequired;

  @NonNull
  public final Button submitDepositButton;

  /**
   * toAccountEditText, toAccountInputLayout and toAccountArrow hold the rdc_to_account_ views with
   * the matching suffixes.
   */
  @NonNull
  public final TextInputEditText toAccountEditText;

  @NonNull
  public final TextInputLayout toAccountInputLayout;

  /**
   * limitText holds deposit_limit_tv and limitLinkText holds deposit_limit_view_link_tv; both are
   * TextViews, so mixing them up at the constructor call still compiles.
   */
  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView limitLinkText;

  @NonNull
  public final LinearLayout limitExceedLayout;

  @NonNull
  public final ImageView toAccountArrow;

  @NonNull
  public final TextView actionLink;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView messageText;

  /**
   * infoBanner, messageText, actionIcon, actionLink and statusIndicator keep their layout id names
   * apart from case.
   */
  @NonNull
  public final LinearLayout infoBanner;

  @NonNull
  public final ImageView statusIndicator;

  /**
   * Twenty-five views arrive in bind's lookup order, which is alphabetical by id for the first
   * twenty and then action_link through status_indicator; many neighbours share a type, such as
   * the four leading TextViews, so a misordered argument compiles and silently binds the wrong
   * view.
   */
  private FragmentRdcLandingBinding(@NonNull ScrollView rootView,
      @NonNull TextView depositCheckError, @NonNull TextView depositLimitReachedTv,
      @NonNull TextView depositLimitTv, @NonNull TextView depositLimitViewLinkTv,
      @NonNull LinearLayout idAttachImage, @NonNull FrameLayout idBackImageFl,
      @NonNull ProgressBar idBackImagePb, @NonNull ImageView idBackImageReq,
      @NonNull TextView idCameraCheckTag, @NonNull FrameLayout idFrontImageFl,
      @NonNull ProgressBar idFrontImagePb, @NonNull ImageView idFrontImageReq,
      @NonNull TextInputEditText rdcAmountEditText,
      @NonNull TextInputLayout rdcAmountTextInputLayout,
      @NonNull LinearLayout rdcLimitExceedLayout, @NonNull ImageView rdcToAccountArrow,
      @NonNull TextInputEditText rdcToAccountEditText,
      @NonNull TextInputLayout rdcToAccountTextInputLayout,
      @NonNull Button submitDepositButton, @NonNull TextView textviewRdcFooter,
      @NonNull TextView actionLink, @NonNull ImageView actionIcon, @NonNull TextView messageText,
      @NonNull LinearLayout infoBanner, @NonNull ImageView statusIndicator) {
    this.rootView = rootView;
    // Assignments map parameter names taken from the layout ids onto shorter field names; keep
    // both sides in step when adding a view.
    this.amountEditText = rdcAmountEditText;
    this.amountInputLayout = rdcAmountTextInputLayout;
    this.backImageProgress = idBackImagePb;
    this.backImageRequired = idBackImageReq;
    this.checkError = depositCheckError;
    this.footerText = textviewRdcFooter;
    this.frontImageProgress = idFrontImagePb;
    this.frontImageRequired = idFrontImageReq;
    this.submitDepositButton = submitDepositButton;
    this.toAccountEditText = rdcToAccountEditText;
    this.toAccountInputLayout = rdcToAccountTextInputLayout;
    this.limitText = depositLimitTv;
    this.limitLinkText = depositLimitViewLinkTv;
    this.limitExceedLayout = rdcLimitExceedLayout;
    this.toAccountArrow = rdcToAccountArrow;
    this.actionLink = actionLink;
    this.actionIcon = actionIcon;
    this.messageText = messageText;
    this.infoBanner = infoBanner;
    this.statusIndicator = statusIndicator;
  }

  /**
   * Returns the ScrollView that inflate produced or that was passed to bind, typed as ScrollView
   * rather than plain View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRdcLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by addView so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_rdc_landing, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRdcLandingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, so the first absent id in
      // this sequence is the one reported even if several are missing.
      id = R.id.deposit_check_error;
      TextView depositCheckError = ViewBindings.findChildViewById(rootView, id);
      if (depositCheckError == null) {
        break missingId;
      }

      id = R.id.deposit_limit_reached_tv;
      TextView depositLimitReachedTv = ViewBindings.findChildViewById(rootView, id);
      if (depositLimitReachedTv == null) {
        break missingId;
      }

      id = R.id.deposit_limit_tv;
      TextView depositLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (depositLimitTv == null) {
        break missingId;
      }

      id = R.id.deposit_limit_view_link_tv;
      TextView depositLimitViewLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (depositLimitViewLinkTv == null) {
        break missingId;
      }

      id = R.id.id_attach_image;
      LinearLayout idAttachImage = ViewBindings.findChildViewById(rootView, id);
      if (idAttachImage == null) {
        break missingId;
      }

      id = R.id.id_back_image_fl;
      FrameLayout idBackImageFl = ViewBindings.findChildViewById(rootView, id);
      if (idBackImageFl == null) {
        break missingId;
      }

      id = R.id.id_back_image_pb;
      ProgressBar idBackImagePb = ViewBindings.findChildViewById(rootView, id);
      if (idBackImagePb == null) {
        break missingId;
      }

      id = R.id.id_back_image_req;
      ImageView idBackImageReq = ViewBindings.findChildViewById(rootView, id);
      if (idBackImageReq == null) {
        break missingId;
      }

      id = R.id.id_camera_check_tag;
      TextView idCameraCheckTag = ViewBindings.findChildViewById(rootView, id);
      if (idCameraCheckTag == null) {
        break missingId;
      }

      id = R.id.id_front_image_fl;
      FrameLayout idFrontImageFl = ViewBindings.findChildViewById(rootView, id);
      if (idFrontImageFl == null) {
        break missingId;
      }

      id = R.id.id_front_image_pb;
      ProgressBar idFrontImagePb = ViewBindings.findChildViewById(rootView, id);
      if (idFrontImagePb == null) {
        break missingId;
      }

      id = R.id.id_front_image_req;
      ImageView idFrontImageReq = ViewBindings.findChildViewById(rootView, id);
      if (idFrontImageReq == null) {
        break missingId;
      }

      id = R.id.rdc_amount_edit_text;
      TextInputEditText rdcAmountEditText = ViewBindings.findChildViewById(rootView, id);
      if (rdcAmountEditText == null) {
        break missingId;
      }

      id = R.id.rdc_amount_text_input_layout;
      TextInputLayout rdcAmountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rdcAmountTextInputLayout == null) {
        break missingId;
      }

      id = R.id.rdc_limit_exceed_layout;
      LinearLayout rdcLimitExceedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rdcLimitExceedLayout == null) {
        break missingId;
      }

      id = R.id.rdc_to_account_arrow;
      ImageView rdcToAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (rdcToAccountArrow == null) {
        break missingId;
      }

      id = R.id.rdc_to_account_edit_text;
      TextInputEditText rdcToAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (rdcToAccountEditText == null) {
        break missingId;
      }

      id = R.id.rdc_to_account_text_input_layout;
      TextInputLayout rdcToAccountTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (rdcToAccountTextInputLayout == null) {
        break missingId;
      }

      id = R.id.submit_deposit_button;
      Button submitDepositButton = ViewBindings.findChildViewById(rootView, id);
      if (submitDepositButton == null) {
        break missingId;
      }

      id = R.id.textview_rdc_footer;
      TextView textviewRdcFooter = ViewBindings.findChildViewById(rootView, id);
      if (textviewRdcFooter == null) {
        break missingId;
      }

      // These five lookups follow the alphabetical run above, matching their position at the end
      // of the constructor's parameter list.
      id = R.id.action_link;
      TextView actionLink = ViewBindings.findChildViewById(rootView, id);
      if (actionLink == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.info_banner;
      LinearLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.status_indicator;
      ImageView statusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (statusIndicator == null) {
        break missingId;
      }

      // The root must be a ScrollView; the cast runs only after all the lookups succeed.
      return new FragmentRdcLandingBinding((ScrollView) rootView, depositCheckError,
          depositLimitReachedTv, depositLimitTv, depositLimitViewLinkTv, idAttachImage,
          idBackImageFl, idBackImagePb, idBackImageReq, idCameraCheckTag, idFrontImageFl,
          idFrontImagePb, idFrontImageReq, rdcAmountEditText, rdcAmountTextInputLayout,
          rdcLimitExceedLayout, rdcToAccountArrow, rdcToAccountEditText,
          rdcToAccountTextInputLayout, submitDepositButton, textviewRdcFooter, actionLink, actionIcon,
          messageText, infoBanner, statusIndicator);
    }
    // id holds whichever lookup broke out of the block; if the root lacks only info_banner, every
    // earlier lookup succeeded and the message names id/info_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, matching the @NonNull
    // annotations on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
