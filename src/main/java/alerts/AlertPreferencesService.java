/*
 * Sends the user's alert delivery preferences to the server and reports the updated list back
 * through a PreferencesCallback. The request body is built on the calling thread. A cold
 * Observable then performs a PATCH on the io scheduler and hands the single response to an
 * observer on the Android main thread. That observer turns the response into one of three
 * outcomes: a parsed preference list, a server error, or a generic error.
 */
package alerts;

import app.account.support.Logger;
import app.alert.AlertPreference;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import api3.BaseService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import java.util.Map;

public class AlertPreferencesService extends BaseService implements PreferencesApi {
    private final String logTag = AlertPreferencesService.class.getSimpleName();
    private PreferencesCallback callback;

    /**
     * Produces {"preferences":[{"alertType":..,"deliveryPreference":..},...]} in list order, one
     * entry per preference, and an empty list gives an empty array. Any exception, including one
     * from a null list, is only logged. The object is then returned without the "preferences" key,
     * so the PATCH is still sent.
     */
    private JSONObject buildPreferencesJson(final ArrayList<AlertPreference> preferenceList) {
        final JSONObject jsonObj = new JSONObject();
        try {
            final JSONArray preferenceArray = new JSONArray();
            for (AlertPreference preference : preferenceList) {
                final JSONObject preferenceJsonObj = new JSONObject();
                preferenceJsonObj.put("alertType", preference.getAlertType());
                preferenceJsonObj.put("deliveryPreference", preference.getDeliveryPreference());

                preferenceArray.put(preferenceJsonObj);
            }

            jsonObj.put("preferences", preferenceArray);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage(), e);
        }

        return jsonObj;
    }

    /**
     * Runs inside Observable.create on subscription. It blocks on fetchResponseWithHeaders, then
     * emits exactly one response and completes. An exception from the request escapes the lambda,
     * and Observable.create routes it to the observer's onError.
     */
    private void sendUpdatePreferences(JSONObject preferencesJsonObj, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        final String url = "/alerts/preferences";
        final HttpMethod verb = HttpMethod.PATCH;

        final Map<String, String> requestHeaders = RequestHeaders.commonApiHeaders();
        final String preferencesJson = preferencesJsonObj.toString();

        DefaultingJsonObject json = fetchResponseWithHeaders("UpdateAlertPreference", url, verb, preferencesJson, requestHeaders);

        emitter.onNext(json);
        emitter.onComplete();
    }

    /**
     * The JSON is built eagerly here, before any subscription, while the network call is deferred
     * until subscribe.
     */
    private Observable<DefaultingJsonObject> updatePreferencesObservable(final ArrayList<AlertPreference> preferenceList) {
        final JSONObject jsonObj = buildPreferencesJson(preferenceList);
        return Observable.create(emitter -> sendUpdatePreferences(jsonObj, emitter));
    }

    @Override
    public void updatePreferences(final ArrayList<AlertPreference> preferenceList, final PreferencesCallback preferencesCallback) {
        this.callback = preferencesCallback;
        updatePreferencesObservable(preferenceList).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            // Captures this call's callback, so each request reports to the callback it was given.
            private final PreferencesCallback callback = preferencesCallback;

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DefaultingJsonObject json) {
                if (json != null) {
                    final ApiResponse apiResponse = new ApiResponse(json);
                    // check for error
                    if (apiResponse.getError() == null) {
                        try {
                            // Success needs a non-empty "alertTypePref" array. For example, two
                            // entries yield a two-item list passed to onPreferencesUpdated, while
                            // zero entries are reported as a generic error. A JSONException while
                            // reading the array or any entry is logged and also reported as
                            // generic.
                            final JSONArray jsonArray = json.getJSONArray("alertTypePref");
                            if (jsonArray.length() > 0) {
                                final ArrayList<AlertPreference> preferenceList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    final AlertPreference preference = new AlertPreference(jsonArray.getJSONObject(i));
                                    // add alert preference to list of preferences
                                    preferenceList.add(preference);
                                }

                                callback.onPreferencesUpdated(preferenceList);
                            } else
                                callback.onGenericError();
                        } catch (JSONException je) {
                            Logger.error(logTag, je.getMessage(), je);
                            callback.onGenericError();
                        }
                    } else {
                        if (apiResponse.getError() != null)
                            callback.onError(apiResponse.getError());
                    }
                } else {
                    callback.onGenericError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Any exception thrown by sendUpdatePreferences ends here; the Throwable itself is
                // neither logged nor passed on.
                callback.onGenericError();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
