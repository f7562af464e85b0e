/*
 * Contract for sending a list of alert preferences; the callback receives the list as the server
 * returns it.
 */
package alerts;

import app.alert.AlertPreference;

import java.util.ArrayList;

import callbacks.ApiCallback;

public interface PreferencesApi {
    public interface PreferencesCallback extends ApiCallback {
        void onPreferencesUpdated(ArrayList<AlertPreference> preferenceList);
    }

    void updatePreferences(ArrayList<AlertPreference> arrayList, PreferencesCallback preferencesCallback);
}
