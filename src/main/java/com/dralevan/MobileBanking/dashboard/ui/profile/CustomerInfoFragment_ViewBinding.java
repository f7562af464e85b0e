/*
 * Binds a CustomerInfoFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and writes it into the fragment's package-visible fields. It also attaches
 * debounced click listeners that forward taps to the fragment's handler methods. The five
 * clickable views are kept in this object as well, so that unbind can detach their listeners.
 * Binding has to run after the layout is inflated. unbind may succeed only once; it clears every
 * field the constructor set and drops the fragment reference.
 */
package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target is the fragment whose fields get filled, and it becomes null once unbound. Each View
 * field holds a clickable view only so that unbind can remove its listener.
 */
public class CustomerInfoFragment_ViewBinding implements Unbinder {
    private CustomerInfoFragment target;
    private View customerNameChangeView;
    private View addressEditView;
    private View employmentEditView;
    private View emailEditView;
    private View phoneEditView;

    /**
     * Each ButterKnife lookup throws, with the quoted description in its message, when source has
     * no view with that id or the view has the wrong type. So a layout missing any of these ids
     * fails at bind time instead of leaving a null field.
     */
    public CustomerInfoFragment_ViewBinding(final CustomerInfoFragment target, View source) {
        this.target = target;

        target.customerNameText = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerNameText'", TextView.class);
        // The customer_name_change view is stored in the field emailPrimaryTitle and is also wired
        // to onCustomerNameChangeClicked. That is why it is found once as a plain View and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.customer_name_change, "field 'emailPrimaryTitle' and method 'onCustomerNameChangeClicked'");
        target.emailPrimaryTitle = Utils.castView(view, R.id.customer_name_change, "field 'emailPrimaryTitle'", TextView.class);
        this.customerNameChangeView = view;
        // ButterKnife's debouncing listener ignores repeat taps until the first one has been
        // dispatched, so a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCustomerNameChangeClicked();
            }
        });
        target.emailPrimary = Utils.findRequiredViewAsType(source, R.id.email_primary, "field 'emailPrimary'", TextView.class);
        target.emailSecondaryTitle = Utils.findRequiredViewAsType(source, R.id.email_secondary_title, "field 'emailSecondaryTitle'", TextView.class);
        target.emailSecondary = Utils.findRequiredViewAsType(source, R.id.email_secondary, "field 'emailSecondary'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.email_edit, "field 'emailEditButton' and method 'onEditEmailClicked'");
        target.emailEditButton = Utils.castView(view2, R.id.email_edit, "field 'emailEditButton'", TextView.class);
        this.emailEditView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditEmailClicked();
            }
        });
        target.phonePersonalTitle = Utils.findRequiredViewAsType(source, R.id.phone_personal_title, "field 'phonePersonalTitle'", TextView.class);
        target.phonePersonal = Utils.findRequiredViewAsType(source, R.id.phone_personal, "field 'phonePersonal'", TextView.class);
        target.phoneWorkTitle = Utils.findRequiredViewAsType(source, R.id.phone_work_title, "field 'phoneWorkTitle'", TextView.class);
        target.phoneWork = Utils.findRequiredViewAsType(source, R.id.phone_work, "field 'phoneWork'", TextView.class);
        target.phoneAlternateTitle = Utils.findRequiredViewAsType(source, R.id.phone_alternate_title, "field 'phoneAlternateTitle'", TextView.class);
        target.phoneAlternate = Utils.findRequiredViewAsType(source, R.id.phone_alternate, "field 'phoneAlternate'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.phone_edit, "field 'phoneEditButton' and method 'onEditPhoneClicked'");
        target.phoneEditButton = Utils.castView(view3, R.id.phone_edit, "field 'phoneEditButton'", TextView.class);
        this.phoneEditView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditPhoneClicked();
            }
        });
        target.addressHomeTitle = Utils.findRequiredViewAsType(source, R.id.address_home_title, "field 'addressHomeTitle'", TextView.class);
        target.addressHome = Utils.findRequiredViewAsType(source, R.id.address_home, "field 'addressHome'", TextView.class);
        target.addressMailingTitle = Utils.findRequiredViewAsType(source, R.id.address_mailing_title, "field 'addressMailingTitle'", TextView.class);
        target.addressMailing = Utils.findRequiredViewAsType(source, R.id.address_mailing, "field 'addressMailing'", TextView.class);
        target.employmentText = Utils.findRequiredViewAsType(source, R.id.employment, "field 'employmentText'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.employment_edit, "field 'employmentEditButton' and method 'onEditEmploymentClicked'");
        target.employmentEditButton = Utils.castView(view4, R.id.employment_edit, "field 'employmentEditButton'", TextView.class);
        this.employmentEditView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditEmploymentClicked();
            }
        });
        target.employmentCardView = Utils.findRequiredViewAsType(source, R.id.card_customer_employment, "field 'employmentCardView'", CardView.class);
        // address_edit has a click handler but no field in the fragment, so only this object keeps
        // a reference to it.
        View view5 = Utils.findRequiredView(source, R.id.address_edit, "method 'onEditAddressClicked'");
        this.addressEditView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEditAddressClicked();
            }
        });
    }

    /**
     * target is set to null first, so a second call finds it null and throws. Every bound field is
     * then cleared and each click listener removed, so the views no longer reach the fragment
     * through the anonymous listeners.
     */
    @Override
    public void unbind() {
        CustomerInfoFragment customerInfoFragment = this.target;
        if (customerInfoFragment != null) {
            this.target = null;
            customerInfoFragment.customerNameText = null;
            customerInfoFragment.emailPrimaryTitle = null;
            customerInfoFragment.emailPrimary = null;
            customerInfoFragment.emailSecondaryTitle = null;
            customerInfoFragment.emailSecondary = null;
            customerInfoFragment.emailEditButton = null;
            customerInfoFragment.phonePersonalTitle = null;
            customerInfoFragment.phonePersonal = null;
            customerInfoFragment.phoneWorkTitle = null;
            customerInfoFragment.phoneWork = null;
            customerInfoFragment.phoneAlternateTitle = null;
            customerInfoFragment.phoneAlternate = null;
            customerInfoFragment.phoneEditButton = null;
            customerInfoFragment.addressHomeTitle = null;
            customerInfoFragment.addressHome = null;
            customerInfoFragment.addressMailingTitle = null;
            customerInfoFragment.addressMailing = null;
            customerInfoFragment.employmentText = null;
            customerInfoFragment.employmentEditButton = null;
            customerInfoFragment.employmentCardView = null;
            this.customerNameChangeView.setOnClickListener(null);
            this.customerNameChangeView = null;
            this.emailEditView.setOnClickListener(null);
            this.emailEditView = null;
            this.phoneEditView.setOnClickListener(null);
            this.phoneEditView = null;
            this.employmentEditView.setOnClickListener(null);
            this.employmentEditView = null;
            this.addressEditView.setOnClickListener(null);
            this.addressEditView = null;
            return;
        }
        // Reached on a second unbind call, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
