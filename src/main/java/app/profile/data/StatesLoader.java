/*
 * Supplies the states list, returning the copy held in CustomerInfoManager's phone slot when
 * present and otherwise parsing the raw states JSON resource. A successful parse with at least one
 * entry is stored in that slot before the callback fires, so later calls skip the read. All work
 * runs synchronously on the caller's thread.
 */
package app.profile.data;

import android.content.res.Resources;

import com.dralevan.MobileBanking.dashboard.ui.profile.CustomerInfoManager;
import com.dralevan.wealth.R;

import app.extensions.StringExtensionsKt;

import customer.StatesResponse;

import app.util3.AssetReader;

import app.bank.data.ServiceError;

public class StatesLoader {

    private final Resources resources;

    public StatesLoader(Resources resources) {

        this.resources = resources;
    }

    private void loadStates(int requestId, StatesCallback callback) {
        final StatesResponse response = StringExtensionsKt.fromJsonClass(AssetReader.INSTANCE.readRawResourceText(resources, R.raw.states), StatesResponse.class);
        // An unparsable file or an empty list yields the apology error and leaves the slot empty.
        if (response != null && response.getStates().size() > 0) {
            // set the states within the state, now it will stick around
            CustomerInfoManager.getInstance().setPhone(response);
            callback.onStatesLoaded(requestId, response);
        } else {
            callback.onError(ServiceError.apologyError());
        }
    }

    public void getStates(final int requestId, final StatesCallback callback) {
        // Any non-null stored value is returned without checking its contents.
        if (CustomerInfoManager.getInstance().getPhone() != null) {
            callback.onStatesLoaded(requestId, CustomerInfoManager.getInstance().getPhone());
        } else {
            loadStates(requestId, callback);
        }
    }
}
