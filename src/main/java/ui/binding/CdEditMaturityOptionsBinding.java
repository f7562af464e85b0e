/*
 * Binds a screen whose ScrollView root contains many required text views, Material text fields
 * with their input layouts, several container layouts, a submit Button, an ImageView and three
 * included sub-layouts. Each sub-layout gets its own binding object. inflate creates the view tree
 * and always hands it to bind. bind resolves every child by ID in one fixed order and builds each
 * nested binding as soon as its included root is found. It throws an error naming the first ID it
 * does not find, so a binding that is returned has every public field non-null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import loyalty.LoyaltyRewardTeaserBinding;

public final class CdEditMaturityOptionsBinding implements ViewBinding {
  /**
   * The ScrollView returned by getRoot. bind stores this same object in cdRenewalRoot as well.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cdAboutApy;

  @NonNull
  public final TextView cdAddNonAllyAccount;

  /**
   * Binding for the included view with ID cdDisbursementIncludedLayout, built by
   * CdDepositFormBinding.bind from that view. The included layout's children are reached through
   * this object's own fields, not through fields of this class.
   */
  @NonNull
  public final CdDepositFormBinding cdDisbursementIncludedLayout;

  @NonNull
  public final TextView cdDoNotSeeAccount;

  @NonNull
  public final LinearLayout cdEditDisbursementLayout;

  /**
   * Binding for the included view with ID cdGracePeriodCardIncludedLayout, built with
   * GracePeriodCardBinding.bind.
   */
  @NonNull
  public final GracePeriodCardBinding cdGracePeriodCardIncludedLayout;

  /**
   * Binding from the loyalty package, built from the view with ID cd_loyalty_reward_teaser.
   */
  @NonNull
  public final LoyaltyRewardTeaserBinding cdLoyaltyRewardTeaser;

  @NonNull
  public final TextView cdRenewTermPromotionInfo;

  @NonNull
  public final LinearLayout cdRenewalChangeTermLayout;

  @NonNull
  public final TextView cdRenewalRate;

  /**
   * The same object as rootView. The root ScrollView is exposed under this public name because the
   * private rootView field is reachable only through getRoot.
   */
  @NonNull
  public final ScrollView cdRenewalRoot;

  @NonNull
  public final TextInputEditText cdRenewalTerm;

  @NonNull
  public final TextInputLayout cdRenewalTermInputLayout;

  @NonNull
  public final Button cdSubmitChanges;

  @NonNull
  public final TextView cdSubmitChangesInfo;

  @NonNull
  public final TextView cdTodayRate;

  @NonNull
  public final TextInputEditText cdTransferAccount;

  @NonNull
  public final ImageView cdTransferAccountArrow;

  @NonNull
  public final TextInputLayout cdTransferAccountInputLayout;

  @NonNull
  public final LinearLayout cdTransferAccountLayout;

  @NonNull
  public final TextInputEditText cdTransferAmount;

  @NonNull
  public final TextInputEditText cdTransferAmountBy;

  @NonNull
  public final TextInputLayout cdTransferAmountByInputLayout;

  @NonNull
  public final RelativeLayout cdTransferAmountByLayout;

  @NonNull
  public final TextInputLayout cdTransferAmountInputLayout;

  @NonNull
  public final TextView cdTransferMailingAddress;

  @NonNull
  public final LinearLayout cdTransferMailingAddressLayout;

  @NonNull
  public final TextInputEditText cdTransferOption;

  @NonNull
  public final TextInputLayout cdTransferOptionInputLayout;

  @NonNull
  public final TextView cdTransferProfileUpdate;

  @NonNull
  public final TextView goToInterestDisbursement;

  /**
   * The constructor is private, and within this class only bind calls it, passing views already
   * checked to be non-null. Fields hold references into the inflated tree, so later changes to
   * these views show on screen.
   */
  private CdEditMaturityOptionsBinding(@NonNull ScrollView rootView, @NonNull TextView cdAboutApy,
      @NonNull TextView cdAddNonAllyAccount,
      @NonNull CdDepositFormBinding cdDisbursementIncludedLayout,
      @NonNull TextView cdDoNotSeeAccount, @NonNull TextView cdEditDisbursement,
      @NonNull LinearLayout cdEditDisbursementLayout,
      @NonNull GracePeriodCardBinding cdGracePeriodCardIncludedLayout,
      @NonNull LoyaltyRewardTeaserBinding cdLoyaltyRewardTeaser,
      @NonNull TextView cdRenewTermPromotionInfo,
      @NonNull LinearLayout cdRenewalChangeTermLayout, @NonNull TextView cdRenewalRate,
      @NonNull LinearLayout cdRenewalRateLayout, @NonNull ScrollView cdRenewalRoot,
      @NonNull TextInputEditText cdRenewalTerm,
      @NonNull TextInputLayout cdRenewalTermInputLayout,
      @NonNull RelativeLayout cdRenewalTermLayout, @NonNull Button cdSubmitChanges,
      @NonNull TextView cdSubmitChangesInfo, @NonNull TextView cdTodayRate,
      @NonNull TextInputEditText cdTransferAccount,
      @NonNull ImageView cdTransferAccountArrow,
      @NonNull TextInputLayout cdTransferAccountInputLayout,
      @NonNull LinearLayout cdTransferAccountLayout,
      @NonNull TextInputEditText cdTransferAmount,
      @NonNull TextInputEditText cdTransferAmountBy,
      @NonNull TextInputLayout cdTransferAmountByInputLayout,
      @NonNull RelativeLayout cdTransferAmountByLayout,
      @NonNull TextInputLayout cdTransferAmountInputLayout,
      @NonNull TextView cdTransferMailingAddress,
      @NonNull LinearLayout cdTransferMailingAddressLayout,
      @NonNull TextInputEditText cdTransferOption,
      @NonNull TextInputLayout cdTransferOptionInputLayout,
      @NonNull TextView cdTransferProfileUpdate,
      @NonNull TextView goToInterestDisbursement) {
    this.rootView = rootView;
    this.cdAboutApy = cdAboutApy;
    this.cdAddNonAllyAccount = cdAddNonAllyAccount;
    this.cdDisbursementIncludedLayout = cdDisbursementIncludedLayout;
    this.cdDoNotSeeAccount = cdDoNotSeeAccount;
    this.cdEditDisbursementLayout = cdEditDisbursementLayout;
    this.cdGracePeriodCardIncludedLayout = cdGracePeriodCardIncludedLayout;
    this.cdLoyaltyRewardTeaser = cdLoyaltyRewardTeaser;
    this.cdRenewTermPromotionInfo = cdRenewTermPromotionInfo;
    this.cdRenewalChangeTermLayout = cdRenewalChangeTermLayout;
    this.cdRenewalRate = cdRenewalRate;
    this.cdRenewalRoot = cdRenewalRoot;
    this.cdRenewalTerm = cdRenewalTerm;
    this.cdRenewalTermInputLayout = cdRenewalTermInputLayout;
    this.cdSubmitChanges = cdSubmitChanges;
    this.cdSubmitChangesInfo = cdSubmitChangesInfo;
    this.cdTodayRate = cdTodayRate;
    this.cdTransferAccount = cdTransferAccount;
    this.cdTransferAccountArrow = cdTransferAccountArrow;
    this.cdTransferAccountInputLayout = cdTransferAccountInputLayout;
    this.cdTransferAccountLayout = cdTransferAccountLayout;
    this.cdTransferAmount = cdTransferAmount;
    this.cdTransferAmountBy = cdTransferAmountBy;
    this.cdTransferAmountByInputLayout = cdTransferAmountByInputLayout;
    this.cdTransferAmountByLayout = cdTransferAmountByLayout;
    this.cdTransferAmountInputLayout = cdTransferAmountInputLayout;
    this.cdTransferMailingAddress = cdTransferMailingAddress;
    this.cdTransferMailingAddressLayout = cdTransferMailingAddressLayout;
    this.cdTransferOption = cdTransferOption;
    this.cdTransferOptionInputLayout = cdTransferOptionInputLayout;
    this.cdTransferProfileUpdate = cdTransferProfileUpdate;
    this.goToInterestDisbursement = goToInterestDisbursement;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * bind does no inflation, so it can wrap a view tree inflated elsewhere, provided the tree
   * matches this layout in root type and child IDs.
   */
  @NonNull
  public static CdEditMaturityOptionsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When a lookup returns null, the break
    // leaves the block with that ID still set, and the code after the block reports it.
    int id;
    missingId: {
      id = R.id.cd_about_apy;
      // findChildViewById is generic, and the cast to the variable's type happens on assignment. A
      // view of a different class under this ID therefore throws ClassCastException rather than
      // the missing-view error.
      TextView cdAboutApy = ViewBindings.findChildViewById(rootView, id);
      if (cdAboutApy == null) {
        break missingId;
      }

      // The lookups run in this fixed order. When several views are absent, only the earliest in
      // this sequence is reported, so reordering them changes which ID the error names.
      id = R.id.cd_add_non_ally_account;
      TextView cdAddNonAllyAccount = ViewBindings.findChildViewById(rootView, id);
      if (cdAddNonAllyAccount == null) {
        break missingId;
      }

      id = R.id.cdDisbursementIncludedLayout;
      // An included section is fetched as a plain View, because its concrete class is decided by
      // the included layout. It is then wrapped by its own binding.
      View cdDisbursementIncludedLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdDisbursementIncludedLayout == null) {
        break missingId;
      }
      // The nested binding is built right away, before the later lookups run. Anything its bind
      // throws leaves this method directly and skips the missing-ID message below.
      CdDepositFormBinding binding_cdDisbursementIncludedLayout = CdDepositFormBinding.bind(cdDisbursementIncludedLayout);

      id = R.id.cd_do_not_see_account;
      TextView cdDoNotSeeAccount = ViewBindings.findChildViewById(rootView, id);
      if (cdDoNotSeeAccount == null) {
        break missingId;
      }

      id = R.id.cd_edit_disbursement;
      TextView cdEditDisbursement = ViewBindings.findChildViewById(rootView, id);
      if (cdEditDisbursement == null) {
        break missingId;
      }

      id = R.id.cd_edit_disbursement_layout;
      LinearLayout cdEditDisbursementLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdEditDisbursementLayout == null) {
        break missingId;
      }

      id = R.id.cdGracePeriodCardIncludedLayout;
      View cdGracePeriodCardIncludedLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdGracePeriodCardIncludedLayout == null) {
        break missingId;
      }
      // Same pattern as the deposit form: find the included root first, then build its binding at
      // once.
      GracePeriodCardBinding binding_cdGracePeriodCardIncludedLayout = GracePeriodCardBinding.bind(cdGracePeriodCardIncludedLayout);

      id = R.id.cd_loyalty_reward_teaser;
      View cdLoyaltyRewardTeaser = ViewBindings.findChildViewById(rootView, id);
      if (cdLoyaltyRewardTeaser == null) {
        break missingId;
      }
      // The third and last nested binding. After this step only plain views remain to be resolved.
      LoyaltyRewardTeaserBinding binding_cdLoyaltyRewardTeaser = LoyaltyRewardTeaserBinding.bind(cdLoyaltyRewardTeaser);

      id = R.id.cd_renew_term_promotion_info;
      TextView cdRenewTermPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdRenewTermPromotionInfo == null) {
        break missingId;
      }

      id = R.id.cd_renewal_change_term_layout;
      LinearLayout cdRenewalChangeTermLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdRenewalChangeTermLayout == null) {
        break missingId;
      }

      id = R.id.cd_renewal_rate;
      TextView cdRenewalRate = ViewBindings.findChildViewById(rootView, id);
      if (cdRenewalRate == null) {
        break missingId;
      }

      id = R.id.cd_renewal_rate_layout;
      LinearLayout cdRenewalRateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdRenewalRateLayout == null) {
        break missingId;
      }

      // The root itself serves as this field's view, so it is cast rather than searched for among
      // the children. A root that is not a ScrollView fails here with ClassCastException, before
      // any of the later lookups.
      ScrollView cdRenewalRoot = (ScrollView) rootView;

      id = R.id.cd_renewal_term;
      // The text field and its TextInputLayout are looked up as separate IDs. bind does not check
      // how they are nested, only that both exist.
      TextInputEditText cdRenewalTerm = ViewBindings.findChildViewById(rootView, id);
      if (cdRenewalTerm == null) {
        break missingId;
      }

      id = R.id.cd_renewal_term_input_layout;
      TextInputLayout cdRenewalTermInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdRenewalTermInputLayout == null) {
        break missingId;
      }

      id = R.id.cd_renewal_term_layout;
      RelativeLayout cdRenewalTermLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdRenewalTermLayout == null) {
        break missingId;
      }

      id = R.id.cd_submit_changes;
      // The submit button is required like the other views, so a layout without cd_submit_changes
      // cannot be bound at all.
      Button cdSubmitChanges = ViewBindings.findChildViewById(rootView, id);
      if (cdSubmitChanges == null) {
        break missingId;
      }

      id = R.id.cd_submit_changes_info;
      TextView cdSubmitChangesInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdSubmitChangesInfo == null) {
        break missingId;
      }

      id = R.id.cd_today_rate;
      TextView cdTodayRate = ViewBindings.findChildViewById(rootView, id);
      if (cdTodayRate == null) {
        break missingId;
      }

      id = R.id.cd_transfer_account;
      // The account, amount, amount-by and option fields each come as an editor plus its own input
      // layout. All eight IDs must be present.
      TextInputEditText cdTransferAccount = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAccount == null) {
        break missingId;
      }

      id = R.id.cd_transfer_account_arrow;
      ImageView cdTransferAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAccountArrow == null) {
        break missingId;
      }

      id = R.id.cd_transfer_account_input_layout;
      TextInputLayout cdTransferAccountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAccountInputLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_account_layout;
      LinearLayout cdTransferAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAccountLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_amount;
      TextInputEditText cdTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAmount == null) {
        break missingId;
      }

      id = R.id.cd_transfer_amount_by;
      TextInputEditText cdTransferAmountBy = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAmountBy == null) {
        break missingId;
      }

      id = R.id.cd_transfer_amount_by_input_layout;
      TextInputLayout cdTransferAmountByInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAmountByInputLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_amount_by_layout;
      RelativeLayout cdTransferAmountByLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAmountByLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_amount_input_layout;
      TextInputLayout cdTransferAmountInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferAmountInputLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_mailing_address;
      // The mailing-address text view and its container are required even when the screen keeps
      // them hidden, because bind checks only that a view exists, not whether it is visible.
      TextView cdTransferMailingAddress = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferMailingAddress == null) {
        break missingId;
      }

      id = R.id.cd_transfer_mailing_address_layout;
      LinearLayout cdTransferMailingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferMailingAddressLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_option;
      TextInputEditText cdTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferOption == null) {
        break missingId;
      }

      id = R.id.cd_transfer_option_input_layout;
      TextInputLayout cdTransferOptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferOptionInputLayout == null) {
        break missingId;
      }

      id = R.id.cd_transfer_profile_update;
      TextView cdTransferProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cdTransferProfileUpdate == null) {
        break missingId;
      }

      id = R.id.go_to_interest_disbursement;
      TextView goToInterestDisbursement = ViewBindings.findChildViewById(rootView, id);
      if (goToInterestDisbursement == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. Casting rootView again gives the same ScrollView
      // already held in cdRenewalRoot.
      return new CdEditMaturityOptionsBinding((ScrollView) rootView, cdAboutApy, cdAddNonAllyAccount,
          binding_cdDisbursementIncludedLayout, cdDoNotSeeAccount, cdEditDisbursement,
          cdEditDisbursementLayout, binding_cdGracePeriodCardIncludedLayout,
          binding_cdLoyaltyRewardTeaser, cdRenewTermPromotionInfo, cdRenewalChangeTermLayout,
          cdRenewalRate, cdRenewalRateLayout, cdRenewalRoot, cdRenewalTerm, cdRenewalTermInputLayout,
          cdRenewalTermLayout, cdSubmitChanges, cdSubmitChangesInfo, cdTodayRate,
          cdTransferAccount, cdTransferAccountArrow, cdTransferAccountInputLayout,
          cdTransferAccountLayout, cdTransferAmount, cdTransferAmountBy,
          cdTransferAmountByInputLayout, cdTransferAmountByLayout, cdTransferAmountInputLayout,
          cdTransferMailingAddress, cdTransferMailingAddressLayout, cdTransferOption,
          cdTransferOptionInputLayout, cdTransferProfileUpdate, goToInterestDisbursement);
    }
    // Reached only through a break, with id set to the first ID whose lookup returned null. That
    // ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CdEditMaturityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // without being added to it.
    View root = inflater.inflate(R.layout.fragment_cd_edit_maturity_options, parent, false);
    if (attachToParent) {
      // Attaching is done explicitly and only on request. A true attachToParent with a null parent
      // fails at addView.
      parent.addView(root);
    }
    // Inflated and pre-existing views both go through bind, so the same required-view checks apply
    // either way.
    return bind(root);
  }
}
