/*
 * Binds the maturity-options screen, a scrolling layout that mixes plain views with three included
 * sub-layouts, each of which gets its own binding object. inflate builds the screen and passes its
 * root to bind, which looks up seventeen ids in a fixed order. For each include, the found view
 * goes to that layout's own bind before the next id is tried. The first missing id stops the
 * lookup and is reported by name. The constructor then stores the found views and nested bindings,
 * so callers reach the screen's widgets and the included cards' widgets through one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;

import loyalty.LoyaltyRewardTeaserBinding;

public final class CdMaturityOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView cdAccountMaturityStatus;

  @NonNull
  public final Button cdCallUs;

  @NonNull
  public final RecyclerView cdCurrentDetail;

  @NonNull
  public final CardView cdCurrentDetailCard;

  @NonNull
  public final TextView cdCurrentDetailTitle;

  @NonNull
  public final Button cdCurrentDetailsMakeChangesButton;

  /**
   * Holds the binding built from the included grace-period card, so its dates, images and edit
   * button are reached through this field rather than as direct children here.
   */
  @NonNull
  public final GracePeriodCardBinding cdGracePeriodCardLayout;

  @NonNull
  public final FrameLayout cdGraceVideoContainer;

  @NonNull
  public final TextView cdLookingIra;

  /**
   * Binding for the included teaser, taken from the loyalty package and built in bind the same way
   * as the local nested bindings.
   */
  @NonNull
  public final LoyaltyRewardTeaserBinding cdLoyaltyRewardTeaser;

  @NonNull
  public final RecyclerView cdMaturityDetail;

  @NonNull
  public final CardView cdMaturityDetailCard;

  @NonNull
  public final Button cdMaturityDetailsMakeChangesButton;

  /**
   * Nested binding for the included request-alert layout, built in bind from the view found under
   * its id.
   */
  @NonNull
  public final CdRequestAlertBinding cdRequestAlertLayout;

  @NonNull
  public final TextView cdSpecialInstructionInfo;

  @NonNull
  public final TextView graceWarning;

  @NonNull
  public final TextView blockedMessage;

  private CdMaturityOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView cdAccountMaturityStatus, @NonNull Button cdCallUs,
      @NonNull RecyclerView cdCurrentDetail, @NonNull CardView cdCurrentDetailCard,
      @NonNull TextView cdCurrentDetailTitle, @NonNull Button cdCurrentDetailsMakeChangesButton,
      @NonNull GracePeriodCardBinding cdGracePeriodCardLayout,
      @NonNull FrameLayout cdGraceVideoContainer, @NonNull TextView cdLookingIra,
      @NonNull LoyaltyRewardTeaserBinding cdLoyaltyRewardTeaser,
      @NonNull RecyclerView cdMaturityDetail, @NonNull CardView cdMaturityDetailCard,
      @NonNull Button cdMaturityDetailsMakeChangesButton,
      @NonNull CdRequestAlertBinding cdRequestAlertLayout,
      @NonNull TextView cdSpecialInstructionInfo, @NonNull TextView graceWarning, @NonNull TextView blockedMessage) {
    this.rootView = rootView;
    this.cdAccountMaturityStatus = cdAccountMaturityStatus;
    this.cdCallUs = cdCallUs;
    this.cdCurrentDetail = cdCurrentDetail;
    this.cdCurrentDetailCard = cdCurrentDetailCard;
    this.cdCurrentDetailTitle = cdCurrentDetailTitle;
    this.cdCurrentDetailsMakeChangesButton = cdCurrentDetailsMakeChangesButton;
    this.cdGracePeriodCardLayout = cdGracePeriodCardLayout;
    this.cdGraceVideoContainer = cdGraceVideoContainer;
    this.cdLookingIra = cdLookingIra;
    this.cdLoyaltyRewardTeaser = cdLoyaltyRewardTeaser;
    this.cdMaturityDetail = cdMaturityDetail;
    this.cdMaturityDetailCard = cdMaturityDetailCard;
    this.cdMaturityDetailsMakeChangesButton = cdMaturityDetailsMakeChangesButton;
    this.cdRequestAlertLayout = cdRequestAlertLayout;
    this.cdSpecialInstructionInfo = cdSpecialInstructionInfo;
    this.graceWarning = graceWarning;
    this.blockedMessage = blockedMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CdMaturityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the scroll view itself comes back for bind. addView below does
    // the attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cd_maturity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if everything through the current-detail card exists but the title is absent, the
   * block breaks with id at cd_current_detail_title, and no nested binding is ever built.
   */
  @NonNull
  public static CdMaturityOptionsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.cd_account_maturity_status;
      TextView cdAccountMaturityStatus = ViewBindings.findChildViewById(rootView, id);
      if (cdAccountMaturityStatus == null) {
        break missingId;
      }

      id = R.id.cd_call_us;
      Button cdCallUs = ViewBindings.findChildViewById(rootView, id);
      if (cdCallUs == null) {
        break missingId;
      }

      id = R.id.cd_current_detail;
      RecyclerView cdCurrentDetail = ViewBindings.findChildViewById(rootView, id);
      if (cdCurrentDetail == null) {
        break missingId;
      }

      id = R.id.cd_current_detail_card;
      CardView cdCurrentDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (cdCurrentDetailCard == null) {
        break missingId;
      }

      id = R.id.cd_current_detail_title;
      TextView cdCurrentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (cdCurrentDetailTitle == null) {
        break missingId;
      }

      id = R.id.cd_current_details_make_changes_button;
      Button cdCurrentDetailsMakeChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (cdCurrentDetailsMakeChangesButton == null) {
        break missingId;
      }

      id = R.id.cd_grace_period_card_layout;
      // Looked up as a plain View because only its presence matters here; typed access comes from
      // the nested binding built from it.
      View cdGracePeriodCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdGracePeriodCardLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its include is found. Any exception it raises escapes
      // before later ids, such as the video container, are checked, and it is not reported through
      // this method's id.
      GracePeriodCardBinding binding_cdGracePeriodCardLayout = GracePeriodCardBinding.bind(cdGracePeriodCardLayout);

      id = R.id.cd_grace_video_container;
      FrameLayout cdGraceVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cdGraceVideoContainer == null) {
        break missingId;
      }

      id = R.id.cd_looking_ira;
      TextView cdLookingIra = ViewBindings.findChildViewById(rootView, id);
      if (cdLookingIra == null) {
        break missingId;
      }

      id = R.id.cd_loyalty_reward_teaser;
      View cdLoyaltyRewardTeaser = ViewBindings.findChildViewById(rootView, id);
      if (cdLoyaltyRewardTeaser == null) {
        break missingId;
      }
      // Same pattern as the grace card: the include root goes to the teaser's own bind before the
      // lookups continue.
      LoyaltyRewardTeaserBinding binding_cdLoyaltyRewardTeaser = LoyaltyRewardTeaserBinding.bind(cdLoyaltyRewardTeaser);

      id = R.id.cd_maturity_detail;
      RecyclerView cdMaturityDetail = ViewBindings.findChildViewById(rootView, id);
      if (cdMaturityDetail == null) {
        break missingId;
      }

      id = R.id.cd_maturity_detail_card;
      CardView cdMaturityDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (cdMaturityDetailCard == null) {
        break missingId;
      }

      id = R.id.cd_maturity_details_make_changes_button;
      Button cdMaturityDetailsMakeChangesButton = ViewBindings.findChildViewById(rootView, id);
      if (cdMaturityDetailsMakeChangesButton == null) {
        break missingId;
      }

      id = R.id.cd_request_alert_layout;
      View cdRequestAlertLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdRequestAlertLayout == null) {
        break missingId;
      }
      // This is the third and last nested bind; the lookups after it are plain text views.
      CdRequestAlertBinding binding_cdRequestAlertLayout = CdRequestAlertBinding.bind(cdRequestAlertLayout);

      id = R.id.cd_special_instruction_info;
      TextView cdSpecialInstructionInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdSpecialInstructionInfo == null) {
        break missingId;
      }

      id = R.id.grace_warning;
      TextView graceWarning = ViewBindings.findChildViewById(rootView, id);
      if (graceWarning == null) {
        break missingId;
      }

      id = R.id.blocked_message;
      TextView blockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockedMessage == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all seventeen lookups and three nested
      // binds succeed. The fields receive the nested bindings, not the root views of the includes.
      return new CdMaturityOptionsBinding((NestedScrollView) rootView, cdAccountMaturityStatus,
          cdCallUs, cdCurrentDetail, cdCurrentDetailCard, cdCurrentDetailTitle,
          cdCurrentDetailsMakeChangesButton, binding_cdGracePeriodCardLayout,
          cdGraceVideoContainer, cdLookingIra, binding_cdLoyaltyRewardTeaser, cdMaturityDetail,
          cdMaturityDetailCard, cdMaturityDetailsMakeChangesButton, binding_cdRequestAlertLayout,
          cdSpecialInstructionInfo, graceWarning, blockedMessage);
    }
    // Reached only through a break, when id names the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
