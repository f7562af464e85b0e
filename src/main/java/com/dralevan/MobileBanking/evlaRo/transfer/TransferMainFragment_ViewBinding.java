/*
 * Wires TransferMainFragment to its layout. The constructor looks up each required view by id and
 * casts it into the matching fragment field. For the clickable views it installs a
 * DebouncingOnClickListener that calls the fragment's handler, and keeps a reference to each such
 * view. unbind later uses those references to detach the listeners after clearing the fragment
 * fields, then lets the base binding release its own views. unbind may run only once.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferMainFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
    /**
     * Non-null from the constructor until unbind; null marks the bindings as cleared, and a second
     * unbind throws because of it.
     */
    private TransferMainFragment target;

    /**
     * Holds each view that got a click listener, so unbind can remove the listeners even after the
     * fragment fields are cleared.
     */
    private View investAccountView;
    private View linkedAccountView;
    private View amountView;
    private View dateView;
    private View frequencyView;
    private View speedInfoView;
    private View continueButton;

    public TransferMainFragment_ViewBinding(TransferMainFragment service, View dataSource) {
        // The base binding is set up first, so the base fragment's views are bound before this
        // class's views.
        super(service, dataSource);
        target = service;

        // Throws an IllegalStateException carrying this description if the id is not in the layout
        // or the view is not a TextInputLayout.
        service.transfer_invest_input_layout = Utils.findRequiredViewAsType(dataSource, R.id.transfer_invest_input_layout, "field 'transfer_invest_input_layout'",
                TextInputLayout.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for a clear error if the view is absent.
        View view = Utils.findRequiredView(dataSource, R.id.transfer_invest_account, "field 'transfer_invest_account' and method 'onSelectInvestAccount'");
        service.transfer_invest_account = Utils.castView(view, R.id.transfer_invest_account, "field 'transfer_invest_account'", TextInputEditText.class);
        investAccountView = view;
        // The debouncing listener ignores rapid repeat clicks before calling the fragment handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View accounts) {
                service.onSelectInvestAccount();
            }
        });
        service.transfer_linked_input_layout = Utils.findRequiredViewAsType(dataSource, R.id.transfer_linked_input_layout, "field 'transfer_linked_input_layout'",
                TextInputLayout.class);
        view = Utils.findRequiredView(dataSource, R.id.transfer_linked_account, "field 'transfer_linked_account' and method 'onSelectLinkedAccount'"
        );
        service.transfer_linked_account = Utils.castView(view, R.id.transfer_linked_account, "field 'transfer_linked_account'",
                TextInputEditText.class);
        linkedAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View accounts) {
                service.onSelectLinkedAccount();
            }
        });
        service.transfer_amount_input_layout = Utils.findRequiredViewAsType(dataSource, R.id.transfer_amount_input_layout, "field 'transfer_amount_input_layout'",
                TextInputLayout.class);
        view = Utils.findRequiredView(dataSource, R.id.transfer_amount, "field 'transfer_amount' and method 'onSelectAmount'");
        service.transfer_amount = Utils.castView(view, R.id.transfer_amount, "field 'transfer_amount'", TextInputEditText.class);
        amountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View accounts) {
                service.onSelectAmount();
            }
        });
        service.transfer_date_input_layout = Utils.findRequiredViewAsType(dataSource, R.id.transfer_date_input_layout, "field 'transfer_date_input_layout'",
                TextInputLayout.class);
        view = Utils.findRequiredView(dataSource, R.id.transfer_date, "field 'transfer_date' and method 'onSelectDeliverOn'");
        service.transfer_date = Utils.castView(view, R.id.transfer_date, "field 'transfer_date'", TextInputEditText.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View accounts) {
                service.onSelectDeliverOn();
            }
        });
        // The arrow views are only stored in fields and get no listener here; the fragment toggles
        // their visibility itself.
        service.arrow_date = Utils.findRequiredViewAsType(dataSource, R.id.arrow_date, "field 'arrow_date'", ImageView.class);
        service.transfer_frequency_input_layout = Utils.findRequiredViewAsType(dataSource, R.id.transfer_frequency_input_layout,
                "field 'transfer_frequency_input_layout'", TextInputLayout.class);
        view = Utils.findRequiredView(dataSource, R.id.transfer_frequency, "field 'transfer_frequency' and method 'onSelectFrequency'");
        service.transfer_frequency = Utils.castView(view, R.id.transfer_frequency, "field 'transfer_frequency'", TextInputEditText.class);
        frequencyView = view;
        // The fragment's setSubmitEnabled can later replace or remove this listener, and
        // setLoading does the same for the date listener above.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View accounts) {
                service.onSelectFrequency();
            }
        });
        service.arrow_frequency = Utils.findRequiredViewAsType(dataSource, R.id.arrow_frequency, "field 'arrow_frequency'", ImageView.class);
        service.layout_contribution_year = Utils.findRequiredViewAsType(dataSource, R.id.layout_contribution_year, "field 'layout_contribution_year'",
                RelativeLayout.class);
        service.transfer_contribution_year = Utils.findRequiredViewAsType(dataSource, R.id.transfer_contribution_year, "field 'transfer_contribution_year'",
                TextView.class);
        service.arrow_contribution_year = Utils.findRequiredViewAsType(dataSource, R.id.arrow_contribution_year, "field 'arrow_contribution_year'",
                ImageView.class);
        view = Utils.findRequiredView(dataSource, R.id.tv_transfer_speed_info_message,
                "field 'mTransferSpeedLink' and method 'onClickedTransferSpeedMessage'");
        service.mTransferSpeedLink = Utils.castView(view, R.id.tv_transfer_speed_info_message, "field 'mTransferSpeedLink'",
                TextView.class);
        speedInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View accounts) {
                service.onClickedTransferSpeedMessage();
            }
        });
        service.transferCutoffMessage = Utils.findRequiredViewAsType(dataSource, R.id.transfer_cutoff_message, "field 'transferCutoffMessage'",
                TextView.class);
        // The continue button has no fragment field, so continueButton is the only reference used
        // to detach its listener.
        view = Utils.findRequiredView(dataSource, R.id.btn_continue_transfer, "method 'onContinueTransfer'");
        continueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View accounts) {
                service.onContinueTransfer();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local variable so the fields can still be cleared after target is nulled.
        TransferMainFragment service = target;
        if (service == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the other work means any later unbind call fails at the null
            // check above.
            target = null;

            service.transfer_invest_input_layout = null;
            service.transfer_invest_account = null;
            service.transfer_linked_input_layout = null;
            service.transfer_linked_account = null;
            service.transfer_amount_input_layout = null;
            service.transfer_amount = null;
            service.transfer_date_input_layout = null;
            service.transfer_date = null;
            service.arrow_date = null;
            service.transfer_frequency_input_layout = null;
            service.transfer_frequency = null;
            service.arrow_frequency = null;
            service.layout_contribution_year = null;
            service.transfer_contribution_year = null;
            service.arrow_contribution_year = null;
            service.mTransferSpeedLink = null;
            service.transferCutoffMessage = null;

            // Listeners are detached so the views no longer call back into the fragment after
            // unbind.
            investAccountView.setOnClickListener(null);
            investAccountView = null;
            linkedAccountView.setOnClickListener(null);
            linkedAccountView = null;
            amountView.setOnClickListener(null);
            amountView = null;
            dateView.setOnClickListener(null);
            dateView = null;
            frequencyView.setOnClickListener(null);
            frequencyView = null;
            speedInfoView.setOnClickListener(null);
            speedInfoView = null;
            continueButton.setOnClickListener(null);
            continueButton = null;

            // The base class is released last, after this class's own fields and listeners.
            super.unbind();
        }
    }
}
