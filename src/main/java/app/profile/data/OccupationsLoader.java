/*
 * Supplies the occupations list, taking it from the shared CustomerInfoManager settings when
 * present and otherwise parsing the raw occupations JSON resource. A successful parse is stored in
 * that shared state before the callback fires, so later calls skip the file read. Results and
 * failures go through OccupationsCallback on the caller's thread.
 */
package app.profile.data;

import android.content.res.Resources;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.wealth.R;

import app.extensions.StringExtensionsKt;

import customer.OccupationsResponse;

import app.util3.AssetReader;

import app.bank.data.ServiceError;

public class OccupationsLoader {
    private final Resources resources;

    public OccupationsLoader(Resources resources) {
        this.resources = resources;
    }

    private void loadOccupations(int requestId, OccupationsCallback callback) {
        final OccupationsResponse response = StringExtensionsKt.fromJsonClass(AssetReader.INSTANCE.readRawResourceText(resources, R.raw.occupations), OccupationsResponse.class);
        // A failed parse, a null list or an empty list all end in the apology error, and nothing
        // is cached in those cases.
        if (response != null && response.getOccupations() != null && response.getOccupations().size() > 0) {
            // set the occupations within the state, now it will stick around
            CustomerInfoManager.getInstance().setSettings(response);
            callback.onOccupationsLoaded(requestId, response);
        } else {
            callback.onError(ServiceError.apologyError());
        }
    }

    public void getOccupations(final int requestId, final OccupationsCallback callback) {
        // Any non-null cached value is returned as is, so once a parse succeeds the resource is
        // not read again.
        if (CustomerInfoManager.getInstance().getSettings() != null) {
            callback.onOccupationsLoaded(requestId, CustomerInfoManager.getInstance().getSettings());
        } else {
            loadOccupations(requestId, callback);
        }
    }
}
