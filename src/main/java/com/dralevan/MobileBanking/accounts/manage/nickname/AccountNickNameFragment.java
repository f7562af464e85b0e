package com.dralevan.MobileBanking.accounts.manage.nickname;

import android.content.Context;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdsn.BaseFragment2;

import app.di8.AppComponent;

/**
 * Account nickname screen, injected through the app component.
 */
public class AccountNickNameFragment extends BaseFragment2 {

    @Override
    public void onAttach(Context context) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onAttach(context);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.account_nickname);
    }
}
