/*
 * Binds UnfundedFragment's fund button and routes its clicks to onClickFundAccountBtn, undoing
 * both on unbind.
 */
package com.dralevan.MobileBanking.evlaRo.managed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class UnfundedFragment_ViewBinding extends EvlaRoBaseFragment_ViewBinding {
    private UnfundedFragment target;
    /**
     * Kept so unbind can detach the click listener.
     */
    private View fundButtonView;

    public UnfundedFragment_ViewBinding(final UnfundedFragment unfundedFragment, View view) {
        super(unfundedFragment, view);
        this.target = unfundedFragment;
        View buttonView = Utils.findRequiredView(view,R.id.button_fund_account,"field 'mButtonFundAccount' and method 'onClickFundAccountBtn'");
        unfundedFragment.mButtonFundAccount = Utils.castView(buttonView, R.id.button_fund_account, "field 'mButtonFundAccount'", Button.class);        this.fundButtonView = buttonView;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not open the transfer screen twice.
        fundButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                unfundedFragment.onClickFundAccountBtn(view);
            }
        });
    }

    @Override
    public void unbind() {
        UnfundedFragment unfundedFragment = this.target;
        // A second unbind, with target already null, throws; the click listener is removed before
        // the view reference is cleared.
        if (unfundedFragment != null) {
            this.target = null;
            unfundedFragment.mButtonFundAccount = null;
            this.fundButtonView.setOnClickListener(null);
            this.fundButtonView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
