package com.dralevan.MobileBanking.dashboard.ui.profile;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import javax.inject.Inject;

import api2.CustomerService;
import app.di8.AppComponent;
import app.profile.data.ProfileLoader;
import app.rx.SchedulerTransformers;

/**
 * Home and mailing address edit screen (hosted by CustomerAddressActivity); its services come from
 * the app component (CustomerAddressFragmentInjector).
 */
public class CustomerAddressFragment extends BaseFragment2 {

    /**
     * Told when an address field changes, so the field can be checked (AddressPresenter).
     */
    public interface AddressFieldListener {
        enum AddressField {
            HOME_ADDRESS_LINE1, HOME_ADDRESS_LINE2, HOME_ADDRESS_CITY, HOME_ADDRESS_STATE, HOME_ADDRESS_ZIP,
            MAILING_ADDRESS_LINE1, MAILING_ADDRESS_LINE2, MAILING_ADDRESS_CITY, MAILING_ADDRESS_STATE, MAILING_ADDRESS_ZIP
        }

        void onFieldChanged(AddressField field, String value);
    }

    @Inject ProfileLoader addressRules;
    @Inject CustomerInfoManager stateProvider;
    @Inject CustomerService customerRepository;
    @Inject SchedulerTransformers addressValidator;

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.update_address);
    }
}
