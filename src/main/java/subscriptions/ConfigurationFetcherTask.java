/*
 * Fetches the remote configuration for this task's connection name and decides whether connecting
 * may go on. A certificate error or a failed minimum-version check stops the chain through
 * listener.onError. Any other fetch error, an empty body or a body that cannot be parsed is
 * treated as success. For a parsed body, the task also stores the photo-sharing switch and saves
 * the minimum version on the account before comparing.
 */
package subscriptions;

import android.text.TextUtils;

import app.conversation.CarouselItem;
import app.log2.Logger;
import app.prefs.PrefsStore;
import app.remote.ConfigTask;

import messaging.flow.BrandController.AccountsController;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.utils.d_2;

import messaging.flow.ConnectionStep;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Task checks if our configuration as sent from LpCdn is OK. It can bail if the configuration
 * is not satisfactory.
 *
 */
public class ConfigurationFetcherTask extends ConnectionTask {

    private final AccountsController store;

    public ConfigurationFetcherTask(AccountsController store) {
        this.store = store;
    }

    private void storePhotoSharingFlag(JSONObject responseJson){
        // Defaults to true, so a configuration without the key leaves photo sharing enabled; the
        // preference is written in every case.
        boolean isPhotoSharingEnabled = true;
        try {
            isPhotoSharingEnabled = responseJson.getBoolean("enablePhotoSharing");
            Logger.debug("ConfigurationFetcherTask", "onSuccess: configuration enablePhotoSharing is: " +isPhotoSharingEnabled);
        }catch (JSONException e){
            Logger.warnWithThrowable("ConfigurationFetcherTask", "getPhotoSharingEnabledConfiguration: photo sharing enabled parameter does not exist in configuration json",e);
        }
        PrefsStore.getInstance().putBoolean3("appLevelPreferences", "kill_switch_photo_sharing_enabled_preference_key", isPhotoSharingEnabled);
    }

    @Override
    public void execute() {
        Logger.debug("ConfigurationFetcherTask", "Running configuration check task...");

        CarouselItem.startConfigurationFetch();

        // Headers and the configuration domain are both looked up by the connection name set on
        // the task.
        List<String> tokens = store.getHeaderNames(name);
        String baseUrl = store.getServiceUrl(name, "leCdnDomain");

        new ConfigTask(baseUrl, tokens, new ICallback<String, Exception>() {
            @Override
            public void onError(Exception exception) {
                // Only SSLPeerUnverifiedException stops the connection; every other error from the
                // callback is passed on as success.
                if (exception != null && exception instanceof SSLPeerUnverifiedException) {
                    listener.onError(ConnectionStep.INVALID_CERTIFICATE, exception);

                } else {
                    //override the error, allow processing other tasks
                    listener.onSuccess();
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject responseJson = new JSONObject(result);

                        //  kill photo sharing switch
                        storePhotoSharingFlag(responseJson);


                        // The photo-sharing switch is already stored at this point, even if this
                        // read or the version check fails. A missing key throws JSONException,
                        // which the catch below turns into success.
                        String latestVersion = responseJson.getString("android_SDK_min_version");

                        Logger.debug("ConfigurationFetcherTask", "onSuccess: Checking SDK version against version from lp-cdn");


                        //save the latest version
                        store.getAccount(name).setSdkMinVersion(latestVersion);

                        // A false result from d_2.a reports a VERSION error quoting the server's
                        // version; endConfigurationFetch is reached only on the passing path.
                        if (!d_2.a(latestVersion)) {
                            String errorMsg = "Current SDK version is smaller than the one from the server (" + latestVersion + "). SDK will not connect. Please upgrade SDK. ";
                            listener.onError(ConnectionStep.VERSION, new Exception(errorMsg));

                        } else {
                            Logger.debug("ConfigurationFetcherTask", "Build version is OK");

                            CarouselItem.endConfigurationFetch();
                            listener.onSuccess();

                        }
                    } else {
                        //empty configuration, allow connection
                        listener.onSuccess();
                    }


                } catch (NullPointerException | JSONException e) {
                    //could not process json, allow connection
                    listener.onSuccess();
                }

            }
        }).execute();

    }


    @Override
    public String getName() {
        return "ConfigurationFetcherTask";
    }
}
