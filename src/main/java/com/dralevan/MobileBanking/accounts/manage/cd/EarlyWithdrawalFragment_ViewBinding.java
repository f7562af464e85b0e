/*
 * Assigns each view field of EarlyWithdrawalFragment from the inflated layout and clears the
 * fields again later. ButterKnife.bind(this, view) in the fragment's onCreateView constructs this
 * class, which looks up every id in that view and writes the result into the matching field.
 * unbind sets the same fields back to null and may run only once per instance, so the fragment's
 * views are usable only between these two points.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.Utils;

/**
 * Holds the fragment from construction until unbind; a null target marks bindings that are already
 * cleared.
 */
public class EarlyWithdrawalFragment_ViewBinding implements Unbinder {
  private EarlyWithdrawalFragment target;

  /**
   * Each lookup is required. ButterKnife's Utils reports a missing id, or a view of the wrong
   * type, with an exception whose message includes the quoted field description. A layout change
   * that drops or retypes one of these views therefore fails here, not later as a null field.
   */
  public EarlyWithdrawalFragment_ViewBinding(EarlyWithdrawalFragment target, View source) {
    this.target = target;

    target.mLookingIRACDsText = Utils.findRequiredViewAsType(source, R.id.cd_looking_ira, "field 'mLookingIRACDsText'", TextView.class);
    target.mWithdrawStatusText = Utils.findRequiredViewAsType(source, R.id.cd_account_withdraw_status, "field 'mWithdrawStatusText'", TextView.class);
    // The fields declared as plain View use the untyped lookup, so any view class is accepted for
    // these ids.
    target.mSpecialInstructionLayout = Utils.findRequiredView(source, R.id.cd_special_instruction_layout, "field 'mSpecialInstructionLayout'");
    target.mCallUsButton = Utils.findRequiredViewAsType(source, R.id.cd_call_us, "field 'mCallUsButton'", Button.class);
    target.mManageCDBlockedText = Utils.findRequiredViewAsType(source, R.id.cd_special_instruction_info, "field 'mManageCDBlockedText'", TextView.class);
    target.mCDWithdrawalLayoutView = Utils.findRequiredView(source, R.id.cd_withdrawal_layout, "field 'mCDWithdrawalLayoutView'");
    target.mBalanceInterestText = Utils.findRequiredViewAsType(source, R.id.cd_balance_interest, "field 'mBalanceInterestText'", TextView.class);
    target.mWithdrawalPenaltyText = Utils.findRequiredViewAsType(source, R.id.cd_early_withdrawal_penalty, "field 'mWithdrawalPenaltyText'", TextView.class);
    target.mHowCalculatedText = Utils.findRequiredViewAsType(source, R.id.cd_how_penalty_calculated, "field 'mHowCalculatedText'", TextView.class);
    target.mBalanceAfterPenaltyText = Utils.findRequiredViewAsType(source, R.id.cd_balance_after_penalty, "field 'mBalanceAfterPenaltyText'", TextView.class);
    // The view under this id must be a RelativeLayout, because the fragment field has that type.
    target.cdTransferBalanceLayout = Utils.findRequiredViewAsType(source, R.id.cd_transfer_balance_layout, "field 'cdTransferBalanceLayout'", RelativeLayout.class);
    target.mTransferBalanceByInputLayout = Utils.findRequiredViewAsType(source, R.id.cd_transfer_balance_input_layout, "field 'mTransferBalanceByInputLayout'", TextInputLayout.class);
    target.mTransferBalanceByEditText = Utils.findRequiredViewAsType(source, R.id.cd_transfer_balance, "field 'mTransferBalanceByEditText'", TextInputEditText.class);
    target.mTransferDeliveryCheckText = Utils.findRequiredViewAsType(source, R.id.cd_transfer_delivery_check, "field 'mTransferDeliveryCheckText'", TextView.class);
    target.mMailingAddressView = Utils.findRequiredView(source, R.id.cd_mailing_address_layout, "field 'mMailingAddressView'");
    target.mMailingAddressText = Utils.findRequiredViewAsType(source, R.id.cd_mailing_address, "field 'mMailingAddressText'", TextView.class);
    target.mProfileUpdateLink = Utils.findRequiredViewAsType(source, R.id.cd_profile_update, "field 'mProfileUpdateLink'", TextView.class);
    target.mTransferAccountLayout = Utils.findRequiredView(source, R.id.cd_deposit_into_layout, "field 'mTransferAccountLayout'");
    target.mTransferAccountInputLayout = Utils.findRequiredViewAsType(source, R.id.cd_deposit_account_input_layout, "field 'mTransferAccountInputLayout'", TextInputLayout.class);
    target.mTransferAccountEditText = Utils.findRequiredViewAsType(source, R.id.cd_deposit_account, "field 'mTransferAccountEditText'", TextInputEditText.class);
    target.mTransferAccountDropDownImage = Utils.findRequiredViewAsType(source, R.id.cd_deposit_account_arrow, "field 'mTransferAccountDropDownImage'", ImageView.class);
    target.mTransferDeliveryAccountText = Utils.findRequiredViewAsType(source, R.id.cd_transfer_delivery_account, "field 'mTransferDeliveryAccountText'", TextView.class);
    target.mTransferAddNonAllyAccountText = Utils.findRequiredViewAsType(source, R.id.cd_deposit_add_non_ally_account, "field 'mTransferAddNonAllyAccountText'", TextView.class);
    target.mTransferAuthorizationText = Utils.findRequiredViewAsType(source, R.id.cd_transfer_authorization_info, "field 'mTransferAuthorizationText'", TextView.class);
    target.earlyWithdrawalCallUsLabel = Utils.findRequiredViewAsType(source, R.id.earlyWithdrawalCallUsLabel, "field 'earlyWithdrawalCallUsLabel'", TextView.class);
    target.mContinueButton = Utils.findRequiredViewAsType(source, R.id.cd_continue_early_withdrawal, "field 'mContinueButton'", Button.class);
    target.mInsightContainer = Utils.findRequiredViewAsType(source, R.id.insight_container, "field 'mInsightContainer'", FrameLayout.class);
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException. Nulling each field
   * drops the fragment's references to the old view hierarchy, so any later use of these fields in
   * the fragment sees null.
   */
  @Override
  public void unbind() {
    EarlyWithdrawalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fields assigned in the constructor are cleared here; a field added to one list must
    // be added to the other.
    target.mLookingIRACDsText = null;
    target.mWithdrawStatusText = null;
    target.mSpecialInstructionLayout = null;
    target.mCallUsButton = null;
    target.mManageCDBlockedText = null;
    target.mCDWithdrawalLayoutView = null;
    target.mBalanceInterestText = null;
    target.mWithdrawalPenaltyText = null;
    target.mHowCalculatedText = null;
    target.mBalanceAfterPenaltyText = null;
    target.cdTransferBalanceLayout = null;
    target.mTransferBalanceByInputLayout = null;
    target.mTransferBalanceByEditText = null;
    target.mTransferDeliveryCheckText = null;
    target.mMailingAddressView = null;
    target.mMailingAddressText = null;
    target.mProfileUpdateLink = null;
    target.mTransferAccountLayout = null;
    target.mTransferAccountInputLayout = null;
    target.mTransferAccountEditText = null;
    target.mTransferAccountDropDownImage = null;
    target.mTransferDeliveryAccountText = null;
    target.mTransferAddNonAllyAccountText = null;
    target.mTransferAuthorizationText = null;
    target.earlyWithdrawalCallUsLabel = null;
    target.mContinueButton = null;
    target.mInsightContainer = null;
  }
}
