/*
 * Extends EventSink's isActive with setting a custom name, attaching or detaching an Activity, and
 * adding a JSON event at a personal-data level.
 */
package app.tracking;

import android.app.Activity;

import org.json.JSONObject;

public interface CsaController extends EventSink {
    void setCustomName(CharSequence name);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void addEvent(JSONObject jsonObject, PersonalDataLevel dataLevel);
}
