/*
 * Connects InterestDisbursementFragment's bound fields to the views of its inflated layout and
 * releases them again. The constructor looks up each view by id and assigns it to the matching
 * fragment field. unbind sets the same fields to null and can run only once. It implements
 * butterknife's Unbinder, and the fragment keeps this object from ButterKnife.bind in
 * onViewCreated.
 */
package com.dralevan.MobileBanking.accounts.manage.cd;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class InterestDisbursementFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; set to null once unbind has run, which marks the
     * bindings as cleared.
     */
    private InterestDisbursementFragment target;

    /**
     * Each of the 21 fields declared with BindView in the fragment is assigned here from the root
     * view passed to ButterKnife.bind. Each lookup throws if its id is missing and names the field
     * from the string argument. A layout that drops an id therefore fails at bind time, not later
     * through a null field.
     */
    public InterestDisbursementFragment_ViewBinding(InterestDisbursementFragment interestDisbursementFragment, View view) {
        this.target = interestDisbursementFragment;
        // findRequiredViewAsType also casts to the given class, so an id placed on a view of
        // another type fails here.
        interestDisbursementFragment.mLookingIRACDsText = Utils.findRequiredViewAsType(view, R.id.cd_looking_ira, "field 'mLookingIRACDsText'", TextView.class);
        interestDisbursementFragment.mAccountClosedText = Utils.findRequiredViewAsType(view, R.id.cd_account_disbursement_status, "field 'mAccountClosedText'", TextView.class);
        // Fields typed as plain View need no cast and use findRequiredView.
        interestDisbursementFragment.mSpecialInstructionLayout = Utils.findRequiredView(view, R.id.cd_special_instruction_layout, "field 'mSpecialInstructionLayout'");
        interestDisbursementFragment.mCallUsButton = Utils.findRequiredViewAsType(view, R.id.cd_call_us, "field 'mCallUsButton'", Button.class);
        interestDisbursementFragment.mSpecialInstructionInfoText = Utils.findRequiredViewAsType(view, R.id.cd_special_instruction_info, "field 'mSpecialInstructionInfoText'", TextView.class);
        interestDisbursementFragment.mLearnMoreAboutDisbursementText = Utils.findRequiredViewAsType(view, R.id.cd_learn_more, "field 'mLearnMoreAboutDisbursementText'", TextView.class);
        interestDisbursementFragment.mDisbursementLayoutView = Utils.findRequiredView(view, R.id.cd_disbursement_layout, "field 'mDisbursementLayoutView'");
        interestDisbursementFragment.mPayMyInterestInputLayout = Utils.findRequiredViewAsType(view, R.id.cd_pay_interest_input_layout, "field 'mPayMyInterestInputLayout'", TextInputLayout.class);
        interestDisbursementFragment.mPayMyInterestEditText = Utils.findRequiredViewAsType(view, R.id.cd_pay_interest, "field 'mPayMyInterestEditText'", TextInputEditText.class);
        interestDisbursementFragment.mDisbursementMethodInputLayout = Utils.findRequiredViewAsType(view, R.id.cd_disbursement_method_input_layout, "field 'mDisbursementMethodInputLayout'", TextInputLayout.class);
        interestDisbursementFragment.mDisbursementMethodEditText = Utils.findRequiredViewAsType(view, R.id.cd_disbursement_method, "field 'mDisbursementMethodEditText'", TextInputEditText.class);
        interestDisbursementFragment.mMailingAddressView = Utils.findRequiredView(view, R.id.cd_mailing_address_layout, "field 'mMailingAddressView'");
        interestDisbursementFragment.mMailingAddressText = Utils.findRequiredViewAsType(view, R.id.cd_mailing_address, "field 'mMailingAddressText'", TextView.class);
        interestDisbursementFragment.mProfileUpdateLink = Utils.findRequiredViewAsType(view, R.id.cd_profile_update, "field 'mProfileUpdateLink'", TextView.class);
        interestDisbursementFragment.mDisbursementAccountView = Utils.findRequiredView(view, R.id.cd_deposit_into_layout, "field 'mDisbursementAccountView'");
        interestDisbursementFragment.mDisbursementAccountInputLayout = Utils.findRequiredViewAsType(view, R.id.cd_deposit_account_input_layout, "field 'mDisbursementAccountInputLayout'", TextInputLayout.class);
        interestDisbursementFragment.mDisbursementAccountEditText = Utils.findRequiredViewAsType(view, R.id.cd_deposit_account, "field 'mDisbursementAccountEditText'", TextInputEditText.class);
        interestDisbursementFragment.mDisbursementAccountDropDownImage = Utils.findRequiredViewAsType(view, R.id.cd_deposit_account_arrow, "field 'mDisbursementAccountDropDownImage'", ImageView.class);
        interestDisbursementFragment.mDepositAddNonAllyAccountText = Utils.findRequiredViewAsType(view, R.id.cd_deposit_add_non_ally_account, "field 'mDepositAddNonAllyAccountText'", TextView.class);
        interestDisbursementFragment.mSubmitChangesInfoText = Utils.findRequiredViewAsType(view, R.id.cd_submit_changes_info, "field 'mSubmitChangesInfoText'", TextView.class);
        interestDisbursementFragment.mSubmitChangesButton = Utils.findRequiredViewAsType(view, R.id.cd_submit_changes, "field 'mSubmitChangesButton'", Button.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target is read into a local and cleared first, so a second call finds null and throws.
        InterestDisbursementFragment interestDisbursementFragment = this.target;
        if (interestDisbursementFragment != null) {
            this.target = null;
            // Each field assigned in the constructor is set to null, so the fragment holds no
            // reference to views of a destroyed layout.
            interestDisbursementFragment.mLookingIRACDsText = null;
            interestDisbursementFragment.mAccountClosedText = null;
            interestDisbursementFragment.mSpecialInstructionLayout = null;
            interestDisbursementFragment.mCallUsButton = null;
            interestDisbursementFragment.mSpecialInstructionInfoText = null;
            interestDisbursementFragment.mLearnMoreAboutDisbursementText = null;
            interestDisbursementFragment.mDisbursementLayoutView = null;
            interestDisbursementFragment.mPayMyInterestInputLayout = null;
            interestDisbursementFragment.mPayMyInterestEditText = null;
            interestDisbursementFragment.mDisbursementMethodInputLayout = null;
            interestDisbursementFragment.mDisbursementMethodEditText = null;
            interestDisbursementFragment.mMailingAddressView = null;
            interestDisbursementFragment.mMailingAddressText = null;
            interestDisbursementFragment.mProfileUpdateLink = null;
            interestDisbursementFragment.mDisbursementAccountView = null;
            interestDisbursementFragment.mDisbursementAccountInputLayout = null;
            interestDisbursementFragment.mDisbursementAccountEditText = null;
            interestDisbursementFragment.mDisbursementAccountDropDownImage = null;
            interestDisbursementFragment.mDepositAddNonAllyAccountText = null;
            interestDisbursementFragment.mSubmitChangesInfoText = null;
            interestDisbursementFragment.mSubmitChangesButton = null;
            return;
        }
        // Reached only when unbind is called again after the bindings were cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
