/*
 * Wraps the static Csa tracking API in an instance, with Gson turning CelebrusEvents into JSON
 * before they are handed on. Each method forwards straight to Csa, TrackingUtils or
 * AutomaticViewAttacher.
 */
package datacollection2

import android.app.Activity
import app.tracking.ConsentType
import app.tracking.Csa
import app.tracking.DebugLogger
import app.tracking.DispatchMode
import app.tracking.TrackingUtils
import app.tracking.PersonalDataLevel
import app.tracking.RunMode
import app.tracking.SupportProvider
import com.dralevan.lib.datacollection.internal.celebrus.model.CelebrusEvents
import com.google.gson.Gson
import com.ixmefen.android.automatic.AutomaticViewAttacher
import org.json.JSONObject

class CelebrusWrapper(private val gson: Gson) {

    /**
     * Evaluated once at construction: isMarketingActive is called and its result dropped, then the
     * automatic handle is kept.
     */
    private val api = run {
        Csa.isMarketingActive()
        Csa.getAutomatic()
    }
    private val csaApi = Csa.getSession()

    /**
     * A null session key becomes an empty string.
     */
    fun getSessionId(): String = Csa.getSession().sessionKey ?: ""

    fun startAutomaticTracking(activity: Activity) {
        AutomaticViewAttacher.enableAutomatic(activity)
    }

    /**
     * The events go through a JSON string because addEvent takes a JSONObject, and the JSONObject
     * constructor throws JSONException if the Gson output is not a JSON object.
     */
    fun sendEvents(celebrusEvents: CelebrusEvents, dataPrivacy: PersonalDataLevel) {
        val json = gson.toJson(celebrusEvents)
        Csa.getAutomatic().addEvent(JSONObject(json), dataPrivacy)
    }

    fun recordScreen(activity: Activity) {
        Csa.getAutomatic().setCustomName(activity.title)
    }

    fun onActivityResumed(activity: Activity) {
        Csa.getAutomatic().detachActivity(activity)
    }

    fun onActivityPaused(activity: Activity) {
        Csa.getAutomatic().attachActivity(activity)
    }

    fun setCustomAttribute(name: String, value: String) {
        Csa.putPersistentValue(name, value)
    }

    fun setLoggerEnabled(enabled: Boolean) {
        Csa.setLogger(if (enabled) DebugLogger() else null)
    }

    fun setSupportLib(supportLib: SupportProvider) {
        TrackingUtils.setPlatform(supportLib)
    }

    fun sendUseCase(
        useCase: ConsentType,
        communicationsType: DispatchMode,
        operationalMode: RunMode,
        csaName: CharSequence,
        collectionUrl: CharSequence,
        automatic: Boolean,
        marketing: Boolean,
        appName: String,
        activity: Activity,
    ) {
        // Csa.start takes activity before the automatic and marketing flags, so its argument order
        // differs from this method's parameters.
        Csa.start(
            useCase,
            communicationsType,
            operationalMode,
            csaName,
            collectionUrl,
            activity,
            automatic,
            marketing,
            appName
        )
    }

    fun setCollectionEnabled(enabled: Boolean) {
        Csa.stop(enabled)
    }
}
