package details;

import android.content.Intent;

import app.bank.data.AtmLocation;
import app.routing.ScreenRouter;

/** Intent of the ATM details screen (written from its callers): the ATM goes along as "atmDetailsData", which the screen reads. */
public final class DetailIntentProvider {

    public static final DetailIntentProvider instance = new DetailIntentProvider();

    private DetailIntentProvider() {
    }

    /** The details screen of the given ATM, or null when it cannot be resolved. */
    public Intent buildIntent(AtmLocation location) {
        Intent intent = ScreenRouter.INSTANCE.createIntent("com.dralevan.MobileBanking.atm.AtmDetailsActivity");
        if (intent != null) {
            intent.putExtra("atmDetailsData", location);
        }
        return intent;
    }
}
