package com.dralevan.MobileBanking.passcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.dralevan.MobileBanking.biometrics.BiometricsHelper;
import com.dralevan.MobileBanking.rdsn.RDSNBaseActivity;

import app.biometrics.passcode.EnableDeviceFragment;
import app.biometrics.passcode.EnrollPasscodeFirstFragment;
import app.biometrics.passcode.EnrollPasscodeSuccessFragment;
import app.biometrics.passcode.PasscodeEnableSuccessFragment;
import app.biometrics.passcode.PasscodeEnrollFragment;
import app.intent.LoginSettingsIntentFactory;
import messaging.api.ConversationListener;

/**
 * Hosts the passcode enrollment steps; each step reports back through ConversationListener and
 * this screen shows the next one.
 */
public class PasscodeEnrollmentActivity extends RDSNBaseActivity implements ConversationListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // A passcode already enrolled on the profile only needs enabling on this device.
            addFragment(BiometricsHelper.isPasscodeEnrolled() ? EnableDeviceFragment.newInstance()
                    : EnrollPasscodeFirstFragment.newInstance(), false);
        }
    }

    /**
     * The steps' onStart and onStop share their names with this screen's own lifecycle calls: a
     * call while the screen is resumed comes from a step, any other from the lifecycle.
     */
    private boolean isStepCallback() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /** The device was enabled for passcode sign-in. */
    @Override
    public void onStart() {
        if (!isStepCallback()) {
            super.onStart();
            return;
        }
        addFragment(PasscodeEnableSuccessFragment.newInstance(), false);
    }

    /** Not now, continue or go to accounts: the enrollment ends. */
    @Override
    public void onStop() {
        if (!isStepCallback()) {
            super.onStop();
            return;
        }
        finish();
    }

    /** Yes on the first prompt: on to passcode creation. */
    @Override
    public void onError() {
        addFragment(PasscodeEnrollFragment.newInstance("ENROLL"), true);
    }

    /** The passcode was created. */
    @Override
    public void onRetry() {
        addFragment(EnrollPasscodeSuccessFragment.newInstance("ENROLL"), false);
    }

    /** Launch settings: the log-in settings, opened from passcode enrollment. */
    @Override
    public void onClose() {
        Intent intent = LoginSettingsIntentFactory.INSTANCE.createPasscodeEnrollmentIntent(true);
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
