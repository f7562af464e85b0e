/*
 * Creates, edits and deletes single alerts against the alerts API and reports each outcome to a
 * caller-supplied callback. Each public method wraps one blocking fetchResponseWithHeaders call in
 * a cold Observable, runs it on the io scheduler and observes on the Android main thread. On
 * success the AlertTracker singleton is notified before the callback. A null response, a missing
 * "alert" object, a JSONException or a thrown exception becomes onGenericError, while a server
 * error reported by ApiResponse goes to onError.
 */
package alerts;

import app.account.support.Logger;
import app.alert.Alert;

import com.dralevan.MobileBanking.alerts.AlertTracker;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import api3.BaseService;

import org.json.JSONException;
import org.json.JSONObject;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import java.util.Map;

public class AlertsApiImpl extends BaseService implements AlertsApi {
    private final String logTag = AlertsApiImpl.class.getSimpleName();
    /**
     * Last callback passed to create or edit; each request reports to the callback it was given.
     */
    private AlertCallback alertCallback;
    private DeleteAlertCallback deleteCallback;

    /**
     * Each factory only captures its arguments; nothing is sent until subscribe, and every
     * subscription sends a new request.
     */
    private Observable<DefaultingJsonObject> createAlertObservable(final int alertType, final String guid, final Alert alert) {
        return Observable.create(emitter -> sendCreateAlert(alertType, alert, guid, emitter));
    }

    private Observable<DefaultingJsonObject> deleteAlertObservable(final String alertId) {
        return Observable.create(emitter -> sendDeleteAlert(alertId, emitter));
    }

    private Observable<DefaultingJsonObject> editAlertObservable(final int alertType, final String alertId, final String guid, final Alert alert) {
        // sendEditAlert takes alert before guid and alertId, unlike this factory's parameter
        // order.
        return Observable.create(emitter -> sendEditAlert(alertType, alert, guid, alertId, emitter));
    }

    /**
     * Builds {"alert":{"alertType":t,"deliveryPreference":p,...}}, adding belowAmount, aboveAmount
     * and rate only when non-null. For example, type 3 with only a below amount of 50 gives
     * {"alert":{"alertType":3,"deliveryPreference":p,"belowAmount":50}}. The alert must have a
     * preference, since its delivery preference is always read.
     */
    private JSONObject buildAlertJson(int alertType, Alert alert) throws JSONException {
        final JSONObject jsonObj = new JSONObject();

        final JSONObject niceAlertJsonObj = new JSONObject();

        niceAlertJsonObj.put("alertType", alertType);
        niceAlertJsonObj.put("deliveryPreference", alert.getPreference().getDeliveryPreference());

        if (alert.getBelowAmount() != null) {
            niceAlertJsonObj.put("belowAmount", alert.getBelowAmount());
        }

        if (alert.getAboveAmount() != null) {
            niceAlertJsonObj.put("aboveAmount", alert.getAboveAmount());
        }

        if (alert.getRate() != null) {
            niceAlertJsonObj.put("rate", alert.getRate());
        }

        jsonObj.put("alert", niceAlertJsonObj);
        return jsonObj;
    }

    /**
     * Called inside the create lambda, so a JSONException from buildAlertJson or a failure from
     * the request is routed to the observer's onError rather than thrown to the caller.
     */
    private void sendCreateAlert(int alertType, Alert alert, String guid, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        final JSONObject jsonObj = buildAlertJson(alertType, alert);
        // The guid is concatenated into the path as given, e.g. guid abc gives
        // /accounts/abc/alert.
        final String url = "/accounts/" + guid + "/alert";
        final HttpMethod verb = HttpMethod.POST;
        final Map<String, String> requestHeaders = RequestHeaders.commonApiHeaders();
        final String alertJson = jsonObj.toString();

        DefaultingJsonObject json = fetchResponseWithHeaders("CreateAlert", url, verb, alertJson, requestHeaders);

        // Exactly one response is emitted before completion, so onNext runs once per request.
        emitter.onNext(json);
        emitter.onComplete();
    }

    private void sendDeleteAlert(String alertId, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        final String url = "/alerts/" + alertId;
        final HttpMethod verb = HttpMethod.DELETE;
        final Map<String, String> requestHeaders = RequestHeaders.commonApiHeaders();

        // DELETE carries no body, so null is passed for it.
        DefaultingJsonObject json = fetchResponseWithHeaders("DeleteAlert", url, verb, null, requestHeaders);

        emitter.onNext(json);
        emitter.onComplete();
    }

    private void sendEditAlert(int alertType, Alert alert, String guid, String alertId, ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        final JSONObject jsonObj = buildAlertJson(alertType, alert);
        // Edits are sent as POST with a _method=PATCH query parameter, e.g.
        // /accounts/g1/alerts/a7?_method=PATCH, rather than as an HTTP PATCH.
        final String url = "/accounts/" + guid + "/alerts/" + alertId + "?_method=PATCH";
        final HttpMethod verb = HttpMethod.POST;
        final Map<String, String> requestHeaders = RequestHeaders.commonApiHeaders();
        final String alertJson = jsonObj.toString();

        DefaultingJsonObject json = fetchResponseWithHeaders("EditAlert", url, verb, alertJson, requestHeaders);

        emitter.onNext(json);
        emitter.onComplete();
    }

    @Override
    public void deleteAlert(final int alertType, final String alertId, final DeleteAlertCallback deleteAlertCallback) {
        this.deleteCallback = deleteAlertCallback;
        // alertType is not part of the request; it is only forwarded to AlertTracker on success.
        deleteAlertObservable(alertId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DefaultingJsonObject json) {
                if (json != null) {
                    final ApiResponse apiResponse = new ApiResponse(json);
                    // check for error
                    if (apiResponse.getError() == null) {
                        // The tracker is notified first, then the callback; both run on the main
                        // thread.
                        AlertTracker.getInstance().notifyAlertDeleted(alertType, alertId);
                        deleteAlertCallback.onAlertDeleted();
                    } else {
                        if (apiResponse.getError() != null) {
                            deleteAlertCallback.onError(apiResponse.getError());
                        }
                    }
                } else {
                    deleteAlertCallback.onGenericError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures of the DELETE request itself, such as a thrown network exception,
                // arrive here; the Throwable is not logged.
                deleteAlertCallback.onGenericError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void editAlert(final int alertType, final String alertId, final String guid, final Alert alert, final AlertCallback alertCallback) {
        this.alertCallback = alertCallback;
        editAlertObservable(alertType, alertId, guid, alert).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DefaultingJsonObject json) {
                if (json != null) {
                    final ApiResponse apiResponse = new ApiResponse(json);
                    // check for error
                    if (apiResponse.getError() == null) {
                        // A successful edit must echo the alert under "alert"; without it the
                        // caller gets a generic error even though the server reported no error.
                        if (json.has("alert")) {
                            // create alert
                            final Alert editedAlert;
                            try {
                                // The nested object is re-serialised and parsed into a new
                                // DefaultingJsonObject so Alert is built from that type.
                                editedAlert = new Alert(new DefaultingJsonObject(json.getJSONObject("alert").toString()));
                                AlertTracker.getInstance().notifyAlertEdited( alertType, editedAlert);
                                alertCallback.onAlertEdited(alertType, editedAlert);
                            } catch (JSONException e) {
                                // If parsing fails, neither AlertTracker nor onAlertEdited is
                                // called; the error is logged under this class's tag and reported
                                // as generic.
                                Logger.error(AlertsApiImpl.this.logTag, e.getMessage(), e);
                                alertCallback.onGenericError();
                            }
                        } else
                            alertCallback.onGenericError();
                    } else {
                        if (apiResponse.getError() != null) {
                            alertCallback.onError(apiResponse.getError());
                        }
                    }
                } else {
                    alertCallback.onGenericError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                alertCallback.onGenericError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void createAlert(final int alertType, final String guid, final Alert alert, final AlertCallback alertCallback) {
        this.alertCallback = alertCallback;
        createAlertObservable(alertType, guid, alert).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<DefaultingJsonObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(DefaultingJsonObject json) {
                if (json != null) {
                    final ApiResponse apiResponse = new ApiResponse(json);
                    // check for error
                    if (apiResponse.getError() == null) {
                        // Mirrors editAlert: the created alert is parsed from the "alert" object,
                        // handed to AlertTracker, then passed to onAlertCreated with the same
                        // alertType.
                        if (json.has("alert")) {
                            // create alert
                            final Alert createdAlert;
                            try {
                                createdAlert = new Alert(new DefaultingJsonObject(json.getJSONObject("alert").toString()));
                                AlertTracker.getInstance().notifyAlertCreated(alertType, createdAlert);
                                alertCallback.onAlertCreated(alertType, createdAlert);
                            } catch (JSONException e) {
                                Logger.error(AlertsApiImpl.this.logTag, e.getMessage(), e);
                                alertCallback.onGenericError();
                            }
                        } else
                            alertCallback.onGenericError();
                    } else {
                        if (apiResponse.getError() != null)
                            alertCallback.onError(apiResponse.getError());
                    }
                } else {
                    alertCallback.onGenericError();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Any exception from sendCreateAlert, including a JSONException from
                // buildAlertJson, ends here as a generic error.
                alertCallback.onGenericError();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
