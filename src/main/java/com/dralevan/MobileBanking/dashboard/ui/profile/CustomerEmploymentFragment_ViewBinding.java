/*
 * Looks up the four views CustomerEmploymentFragment needs by id and assigns them to its bound
 * fields. Construction fails if any view is missing or of the wrong type. unbind sets those fields
 * back to null and can run only once.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CustomerEmploymentFragment_ViewBinding implements Unbinder {
    private CustomerEmploymentFragment target;

    public CustomerEmploymentFragment_ViewBinding(CustomerEmploymentFragment customerEmploymentFragment, View view) {
        this.target = customerEmploymentFragment;
        // Each description string is used only in the failure message when that lookup fails.
        customerEmploymentFragment.occupationEditText = Utils.findRequiredViewAsType(view, R.id.occupation_edit_text, "field 'occupationEditText'", TextInputEditText.class);
        customerEmploymentFragment.employerEditText = Utils.findRequiredViewAsType(view, R.id.employer_edit_text, "field 'employerEditText'", TextInputEditText.class);
        customerEmploymentFragment.employerLayout = Utils.findRequiredViewAsType(view, R.id.employer_input_layout, "field 'employerLayout'", TextInputLayout.class);
        customerEmploymentFragment.occupationLayout = Utils.findRequiredViewAsType(view, R.id.occupation_input_layout, "field 'occupationLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        // target also serves as the "still bound" marker. It is set to null first, so a second
        // call reaches the IllegalStateException.
        CustomerEmploymentFragment customerEmploymentFragment = this.target;
        if (customerEmploymentFragment != null) {
            this.target = null;
            customerEmploymentFragment.occupationEditText = null;
            customerEmploymentFragment.employerEditText = null;
            customerEmploymentFragment.employerLayout = null;
            customerEmploymentFragment.occupationLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
