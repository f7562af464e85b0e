package com.dralevan.MobileBanking.settings.login;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.settings.profile.ChangePasswordFragment;
import com.dralevan.MobileBanking.settings.profile.DeliveryMethodsFragment;

/**
 * Host of a log-in setting's own screen (written from its caller, LoginSettingsIntentFactory): the
 * "TRANSMIT_LOGIN_SETTINGS_KEY" extra names the fragment shown, the password change or the security-code
 * delivery methods. Their screens act on the BaseActivity in front (Dialogs), so the host is one.
 */
public class LoginSettingsActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT = "TRANSMIT_LOGIN_SETTINGS_KEY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            String show = getIntent().getStringExtra(EXTRA_FRAGMENT);
            if ("ChangePasswordFragment".equals(show)) {
                addFragment(new ChangePasswordFragment(), false);
            } else if ("DeliveryMethodsFragment".equals(show)) {
                addFragment(new DeliveryMethodsFragment(), false);
            }
        }
    }
}
