/*
 * Declares the landing screen presenter's calls: lifecycle hooks, click handlers, activity results
 * and two Kotlin suspend operations. PresenterFactory binds a new presenter to a LandingView.
 */
package com.dralevan.velrerio.ui.landing;

import android.content.Intent;

import kotlin.Unit;

import account5.BoosterGroupBase;
import account5.UIBucket;

import app.base.BasePresenter;

import kotlin.coroutines.Continuation;

public interface LandingContract extends BasePresenter {
    interface PresenterFactory {
        VelreRioLandingPresenter createPresenter(LandingView view);
    }

    /**
     * Kotlin suspend signature as seen from Java: the returned Object is either the finished
     * result or the coroutine-suspended marker, and a suspended call later completes through the
     * continuation.
     */
    Object reaggregateInstitutionViaPlaid(String institution, Continuation<? super Unit> continuation);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onResume();

    void onPause();

    void dispose();

    void onBucketClicked(UIBucket bucket);

    void onAddBucketClicked();

    void onManageClicked();

    void onBoosterClicked(BoosterGroupBase booster);

    /**
     * Suspend function; same continuation contract as reaggregateInstitutionViaPlaid.
     */
    Object migrateAccountToPlaid(String accountId, String institution,
                                 Continuation<? super Unit> continuation);

    void init();

}
