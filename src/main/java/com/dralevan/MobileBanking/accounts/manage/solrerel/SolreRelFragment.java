/*
 * Lets the customer order deposit slips, envelopes or both by mail. The injected presenter does
 * the work and calls back through the view methods. The two checkboxes feed hasSolreRel and
 * hasEnvelopes, each change asks the presenter to refresh the submit button, and setSubmitEnabled
 * is how the button is turned on or off. The mailing address, banner, progress and final
 * confirmation appear only when the presenter asks for them.
 */
package com.dralevan.MobileBanking.accounts.manage.solrerel;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import javax.inject.Inject;

import app.alerts.Dialogs;
import teasers.BannerData;
import app.deposit.ui.DepositSlipContract;
import app.di8.AppComponent;
import solrerel.di.SolreRelComponent;

/**
 * Orders deposit slips and envelopes to the customer's mailing address; the presenter drives the
 * view through DepositSlipContract.View2.
 */
public class SolreRelFragment extends BaseFragment2 implements DepositSlipContract.View2 {

    @Inject
    public DepositSlipContract presenter;

    private CheckBox depositSlips;
    private CheckBox envelopes;
    private Button submit;
    private TextView mailingAddress;
    private View mailingAddressUnavailable;
    private View banner;
    private TextView bannerTitle;
    private TextView bannerSubtitle;

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        // The subcomponent's module is given this fragment, so the presenter it provides works on
        // this view; this runs before super.onAttach and fails at once without an application
        // component.
        component.solreRelComponent(new SolreRelComponent.SolreRelModule(this)).inject(this);
        super.onAttach(context);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.order_deposit_slips_and_envelopes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_solre_rel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        depositSlips = view.findViewById(R.id.deposit_slips_checkbox);
        envelopes = view.findViewById(R.id.envelopes_checkbox);
        submit = view.findViewById(R.id.submit_button);
        mailingAddress = view.findViewById(R.id.mailing_address_tv);
        mailingAddressUnavailable = view.findViewById(R.id.mailing_address_unavailable);
        banner = view.findViewById(R.id.banner_container);
        bannerTitle = view.findViewById(R.id.banner_title);
        bannerSubtitle = view.findViewById(R.id.banner_subtitle);
        // Both boxes trigger the same refresh, so the presenter re-checks submit after any change,
        // including the unchecking done by reset.
        depositSlips.setOnCheckedChangeListener((button, checked) -> presenter.refreshSubmitButton());
        envelopes.setOnCheckedChangeListener((button, checked) -> presenter.refreshSubmitButton());
        submit.setOnClickListener(v -> presenter.onSubmit());
        // The banner is requested each time the view is built; it becomes visible only when
        // showBannerData arrives, and nothing here hides it again.
        presenter.loadBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are released, since its callbacks touch the
        // fields set in onViewCreated.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submit.setEnabled(enabled);
    }

    @Override
    public void reset() {
        depositSlips.setChecked(false);
        envelopes.setChecked(false);
    }

    @Override
    public boolean hasSolreRel() {
        return depositSlips.isChecked();
    }

    @Override
    public boolean hasEnvelopes() {
        return envelopes.isChecked();
    }

    @Override
    public void showConfirmation(String message) {
        // OK closes the whole activity; the dialog is cancelable by default, so Back only
        // dismisses it and leaves the screen open.
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(com.dralevan.R.string.ok, (dialog, which) -> requireActivity().finish())
                .show();
    }

    /** The presenter passes the formatted mailing address the order goes to. */
    @Override
    public void openUrl(String url) {
        // The address view and the unavailable notice are toggled together here and in showNoUrl,
        // so exactly one of them is visible after either call.
        mailingAddress.setText(url);
        mailingAddress.setVisibility(View.VISIBLE);
        mailingAddressUnavailable.setVisibility(View.GONE);
    }

    @Override
    public void showNoUrl() {
        mailingAddress.setVisibility(View.GONE);
        mailingAddressUnavailable.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBannerData(BannerData bannerData) {
        bannerTitle.setText(bannerData.getTitle());
        bannerSubtitle.setText(bannerData.getSubtitle());
        banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressDialog(boolean cancelable) {
        // Progress goes through the shared Dialogs helper, not the fragment's own dialog, so it is
        // shown and hidden by static calls.
        Dialogs.showProgress(cancelable);
    }

    @Override
    public void dismissProgressDialog() {
        Dialogs.hideProgress();
    }
}
