package com.dralevan.MobileBanking.alrolia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

/**
 * Hosts the new secure message screen (MessageComposeFragment). A sent message ends it with
 * result 201, which the messages list and the contact sheet read as "message sent".
 */
public class MessageComposeActivity extends RDSNBaseActivity implements MessageComposeFragment.ComposeFragmentListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, MessageComposeActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCloseNavigation();
        if (savedInstanceState == null) {
            addFragment(new MessageComposeFragment(), true);
        }
    }

    @Override
    public void onComposeFinished() {
        setResult(201);
        finish();
    }
}
