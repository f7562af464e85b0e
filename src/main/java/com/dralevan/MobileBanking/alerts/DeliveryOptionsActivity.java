package com.dralevan.MobileBanking.alerts;

import android.os.Bundle;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

/**
 * The alerts' delivery options (mobile number and e-mail the alerts go to), opened from an alert's
 * delivery settings.
 */
public class DeliveryOptionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_delivery_options);
    }
}
