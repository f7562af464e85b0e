/*
 * Binds a CustomerPhoneFragment to its inflated layout. The constructor finds each input layout,
 * edit text and clear button by id and writes them into the fragment's fields. It also wires each
 * clear button to the matching fragment method through a debounced listener. Both clear buttons
 * are kept here as plain Views so that unbind can detach their listeners. unbind nulls every bound
 * field and may succeed only once.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerPhoneFragment_ViewBinding implements Unbinder {
    private CustomerPhoneFragment target;
    private View workPhoneClearView;
    private View alternatePhoneClearView;

    /**
     * Any id missing from source, or a view of the wrong type, makes the constructor throw with
     * the quoted description. A layout without one of these views therefore fails at bind time.
     */
    public CustomerPhoneFragment_ViewBinding(final CustomerPhoneFragment target, View source) {
        this.target = target;

        target.personalPhoneInputLayout = Utils.findRequiredViewAsType(source, R.id.personal_phone_input_layout, "field 'personalPhoneInputLayout'", TextInputLayout.class);
        target.personalPhoneEditText = Utils.findRequiredViewAsType(source, R.id.personal_phone_edit_text, "field 'personalPhoneEditText'", TextInputEditText.class);
        target.workPhoneInputLayout = Utils.findRequiredViewAsType(source, R.id.work_phone_input_layout, "field 'workPhoneInputLayout'", TextInputLayout.class);
        target.workPhoneEditText = Utils.findRequiredViewAsType(source, R.id.work_phone_edit_text, "field 'workPhoneEditText'", TextInputEditText.class);
        target.workPhoneExtensionInputLayout = Utils.findRequiredViewAsType(source, R.id.work_phone_extension_input_layout, "field 'workPhoneExtensionInputLayout'", TextInputLayout.class);
        target.workExtensionEditText = Utils.findRequiredViewAsType(source, R.id.work_extension_edit_text, "field 'workExtensionEditText'", TextInputEditText.class);
        // work_phone_clear_button is both a field and a click target. It is found once, cast for
        // the field and kept for unbind. A tap clears the work number and its extension through
        // onClearWorkPhoneNumberAndExtension.
        View view = Utils.findRequiredView(source, R.id.work_phone_clear_button, "field 'workPhoneClearButton' and method 'onClearWorkPhoneNumberAndExtension'");
        target.workPhoneClearButton = Utils.castView(view, R.id.work_phone_clear_button, "field 'workPhoneClearButton'", ImageButton.class);
        this.workPhoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearWorkPhoneNumberAndExtension();
            }
        });
        target.alternatePhoneInputLayout = Utils.findRequiredViewAsType(source, R.id.alternate_phone_input_layout, "field 'alternatePhoneInputLayout'", TextInputLayout.class);
        target.alternatePhoneEditText = Utils.findRequiredViewAsType(source, R.id.alternate_phone_edit_text, "field 'alternatePhoneEditText'", TextInputEditText.class);
        // Same pattern for the alternate clear button, whose tap calls
        // onClearAlternatePhoneNumber.
        View view2 = Utils.findRequiredView(source, R.id.alternate_phone_clear_button, "field 'alternatePhoneClearButton' and method 'onClearAlternatePhoneNumber'");
        target.alternatePhoneClearButton = Utils.castView(view2, R.id.alternate_phone_clear_button, "field 'alternatePhoneClearButton'", ImageButton.class);
        this.alternatePhoneClearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearAlternatePhoneNumber();
            }
        });
    }

    /**
     * Nulling target first turns any later call into the exception below. After that, every field
     * the constructor filled is cleared.
     */
    @Override
    public void unbind() {
        CustomerPhoneFragment customerPhoneFragment = this.target;
        if (customerPhoneFragment != null) {
            this.target = null;
            customerPhoneFragment.personalPhoneInputLayout = null;
            customerPhoneFragment.personalPhoneEditText = null;
            customerPhoneFragment.workPhoneInputLayout = null;
            customerPhoneFragment.workPhoneEditText = null;
            customerPhoneFragment.workPhoneExtensionInputLayout = null;
            customerPhoneFragment.workExtensionEditText = null;
            customerPhoneFragment.workPhoneClearButton = null;
            customerPhoneFragment.alternatePhoneInputLayout = null;
            customerPhoneFragment.alternatePhoneEditText = null;
            customerPhoneFragment.alternatePhoneClearButton = null;
            // Removing the listeners breaks the link from the views back to this object and the
            // fragment.
            this.workPhoneClearView.setOnClickListener(null);
            this.workPhoneClearView = null;
            this.alternatePhoneClearView.setOnClickListener(null);
            this.alternatePhoneClearView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
