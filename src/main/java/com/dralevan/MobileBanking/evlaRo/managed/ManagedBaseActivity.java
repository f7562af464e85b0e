package com.dralevan.MobileBanking.evlaRo.managed;

import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity;

/**
 * Base of the managed-portfolio home (ManagedActivity): its tab fragments are tagged by tab id,
 * and leaving asks first, as closing the invest screens does.
 */
public abstract class ManagedBaseActivity extends EvlaRoBaseActivity {

    /**
     * The tag of a tab fragment, built from the tab id: tab 2 gives "INVEST_MP_TAB2".
     */
    protected String getFragmentTag(int id) {
        return "INVEST_MP_TAB" + id;
    }

    protected void onLeaveInvest() {
        showCloseConfirmation();
    }
}
