/*
 * Connects CustomerEmailFragment's bound fields and its clear-button click handler to views in an
 * inflated layout, and undoes that on unbind. The constructor looks up each view by id and fails
 * if a view is missing or of the wrong type. It keeps the target fragment and the clear button so
 * that unbind can null the fields and detach the listener. unbind works once; a second call
 * throws.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CustomerEmailFragment_ViewBinding implements Unbinder {
    private CustomerEmailFragment target;
    private View clearSecondaryEmailView;

    public CustomerEmailFragment_ViewBinding(final CustomerEmailFragment customerEmailFragment, View view) {
        this.target = customerEmailFragment;
        customerEmailFragment.primaryEmail = Utils.findRequiredViewAsType(view, R.id.primary_email, "field 'primaryEmail'", TextInputEditText.class);
        customerEmailFragment.primaryEmailInputLayout = Utils.findRequiredViewAsType(view, R.id.primary_email_input_layout, "field 'primaryEmailInputLayout'", TextInputLayout.class);
        customerEmailFragment.secondaryEmail = Utils.findRequiredViewAsType(view, R.id.secondary_email, "field 'secondaryEmail'", TextInputEditText.class);
        customerEmailFragment.secondaryEmailInputLayout = Utils.findRequiredViewAsType(view, R.id.secondary_email_input_layout, "field 'secondaryEmailInputLayout'", TextInputLayout.class);
        // The lookup is split into findRequiredView and castView so the untyped View can be kept
        // for removing its listener later. The description string names both the field and the
        // click method, for the failure message.
        View findView = Utils.findRequiredView(view, R.id.clear_secondary_email, "field 'clearSecondaryEmailButton' and method 'onClearSecondaryEmailButtonClicked'");
        customerEmailFragment.clearSecondaryEmailButton = Utils.castView(findView, R.id.clear_secondary_email, "field 'clearSecondaryEmailButton'", ImageButton.class);
        this.clearSecondaryEmailView = findView;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding them to
        // onClearSecondaryEmailButtonClicked.
        findView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                customerEmailFragment.onClearSecondaryEmailButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // target also serves as the "still bound" marker. It is set to null first, so a repeated
        // call reaches the throw.
        CustomerEmailFragment customerEmailFragment = this.target;
        if (customerEmailFragment != null) {
            this.target = null;
            customerEmailFragment.primaryEmail = null;
            customerEmailFragment.primaryEmailInputLayout = null;
            customerEmailFragment.secondaryEmail = null;
            customerEmailFragment.secondaryEmailInputLayout = null;
            customerEmailFragment.clearSecondaryEmailButton = null;
            // Removing the listener means the button no longer holds the fragment through the
            // anonymous listener.
            this.clearSecondaryEmailView.setOnClickListener(null);
            this.clearSecondaryEmailView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
