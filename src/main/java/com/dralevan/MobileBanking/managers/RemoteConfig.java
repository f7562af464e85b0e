/*
 * Holds remote feature flags fetched once from config.json under the CMS common URL and currently
 * exposes whether Contact Us is enabled. The first getInstance call creates the singleton, and its
 * constructor starts an AsyncTask that downloads the JSON in the background. Back on the main
 * thread the JSON is parsed, first the global section and then the android section. Both flags
 * start as true, so isContactUsEnabled reports true until the fetch succeeds and either flag is
 * turned off.
 */
package com.dralevan.MobileBanking.managers;

import android.os.AsyncTask;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ConfigCallback;
import app.connection2.WebService;
import app.account.support.Logger;

public final class RemoteConfig {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RemoteConfig instance;

    private boolean globalContactUsEnabled = true;
    private boolean androidContactUsEnabled = true;

    private ConfigCallback callback;


    /**
     * The constructor fires the fetch, so the download happens only once per process, when the
     * singleton is first created.
     */
    private RemoteConfig() {
        new ConfigFetchTask().execute();
    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null)
                    instance = new RemoteConfig();
            }
        }
        return instance;
    }

    /**
     * The android section is parsed only after the global section succeeds, since any exception
     * ends the whole try. A flag whose key is missing keeps its current value.
     */
    private void parseGlobalConfig(DefaultingJsonObject json) {
        try {
            // "global": {
            //   "invest": {
            //       "contactUs": true
            //     }
            //   }
            // }
            if (json.has("global")) {
                JSONObject global = json.getJSONObject("global");
                if (global.has("invest")) {
                    JSONObject invest = global.getJSONObject("invest");
                    if (invest.has("contactUs")) {
                        globalContactUsEnabled = invest.getBoolean("contactUs");
                    }
                }
            }

            if (json.has("android")) {
                parseAndroidConfig(json.getJSONObject("android"));
            }
        } catch (Exception e) {
            Logger.logException(RemoteConfig.class.getSimpleName(), e);
        }
    }

    private void parseAndroidConfig(JSONObject json) {
        try {
            // "android": {
            //   "invest": {
            //       "contactUs": true
            //     }
            //   }
            // }
            if (json.has("invest")) {
                JSONObject invest = json.getJSONObject("invest");
                if (invest.has("contactUs")) {
                    androidContactUsEnabled = invest.getBoolean("contactUs");
                }
            }
        } catch (JSONException e) {
            Logger.logException(RemoteConfig.class.getSimpleName(), e);
        }
    }

    public ConfigCallback getCallback() {
        return callback;
    }

    /**
     * Both the global and the android flag must be true, so either section can turn the feature
     * off.
     */
    public boolean isContactUsEnabled() {
        return globalContactUsEnabled && androidContactUsEnabled;
    }

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    private class ConfigFetchTask extends AsyncTask<Void, Void, DefaultingJsonObject> {

        @Override
        protected DefaultingJsonObject doInBackground(final Void... params) {
            WebService webservice = new WebService();
            // Simple string concatenation, so the CMS common path is expected to end with a slash.
            return webservice.fetchJson("RetrieveConfig", EnvironmentSettings.getCmsCommonUrl() + "config.json");
        }

        @Override
        protected void onPostExecute(DefaultingJsonObject json) {
            // A null result means the fetch failed; both flags then keep their default of true.
            if (json != null) {
                applyConfig(RemoteConfig.this, json);
            }
        }
    }

    static void applyConfig(RemoteConfig model, DefaultingJsonObject json) {
        model.parseGlobalConfig(json);
    }
}
