package com.dralevan.MobileBanking.billpay;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.AllyBankApplication;

import javax.inject.Inject;

import app.cms.CmsRepository;
import app.di8.AppComponent;
import billpay.BillPayService;

/**
 * Bill pay screen (tag BillPayConstants.BILLPAY_FRAGMENT_TAG); its services come from the app
 * component (BillPayDetailInjector).
 */
public class BillPayFragment extends Fragment {

    @Inject CmsRepository accountRepository;
    @Inject BillPayService billPayRepository;

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
    }
}
