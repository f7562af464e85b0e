/*
 * Fetches the automatic alert category over HTTP on an IO thread, parses the contact info and
 * per-type preferences from the JSON, stores them in the AlertTracker singleton, and reports to an
 * AlertsSaveView on the Android main thread. loadAutomaticAlerts is the only public method: it
 * builds an Observable whose emitter performs one GET and emits one response, and an observer that
 * decides the outcome. A null response or an exception while parsing gives onGenericError, and an
 * API error gives onError. On success the observer writes the contact, then the type map, then the
 * raw alert groups to the tracker before calling onAlertsSaved.
 */
package alerts;

import app.alert.AlertPreference;
import app.alert.ContactInfo;

import com.dralevan.MobileBanking.alerts.AlertTracker;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.connection2.HttpMethod;

import java.util.ArrayList;
import java.util.TreeMap;

import api3.BaseService;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutomaticAlertsPresenter extends BaseService
{
    /**
     * Holds the view passed to the latest loadAutomaticAlerts call.
     */
    private AlertsSaveView view;

    private Observable<DefaultingJsonObject> createAlertsObservable()
    {
        // Observable.create defers the request until subscription, so the GET runs on whatever
        // scheduler subscribeOn picks, here the IO scheduler.
        return Observable.create(this::fetchAutomaticAlerts);
    }

    private void fetchAutomaticAlerts(ObservableEmitter<DefaultingJsonObject> observableEmitter) throws Exception
    {
        // Blocking GET with an empty body; an exception thrown here is routed by Observable.create
        // to the observer's onError.
        DefaultingJsonObject alerts = fetchResponseWithBody("AutomaticAlerts", "/alerts?category=auto", HttpMethod.GET, "");
        observableEmitter.onNext(alerts);
        observableEmitter.onComplete();
    }

    private ContactInfo parseAlertContact(DefaultingJsonObject alertResponse)
    {
        // optJSONObject yields null when alertContact is absent or not an object, and that null is
        // handed straight to ContactInfo.
        JSONObject alertContact = alertResponse.optJSONObject("alertContact");
        return new ContactInfo(alertContact);
    }

    /**
     * Reads alertTypePref from each element of alerts and keys the preferences by alert type in
     * ascending order. getJSONObject throws when an element or its alertTypePref is missing, and
     * the caller turns that into onGenericError. A later preference with the same type replaces an
     * earlier one, so types 3, 5, 3 leave two entries, with key 3 holding the third element. An
     * absent alerts array gives an empty map.
     */
    private TreeMap<Integer, AlertPreference> parseAlertTypes(DefaultingJsonObject alertResponse) throws Exception
    {
        ArrayList<AlertPreference> automaticAlerts = new ArrayList<>();
        JSONArray alertsArray = alertResponse.optJSONArray("alerts");
        if(alertsArray != null)
        {
            for(int i = 0; i < alertsArray.length(); i++)
            {
                AlertPreference autoAlert = new AlertPreference(alertsArray.getJSONObject(i).getJSONObject("alertTypePref"));
                automaticAlerts.add(autoAlert);
            }
        }

        TreeMap<Integer, AlertPreference> alertTypes = new TreeMap<>();
        if(!automaticAlerts.isEmpty())
        {
            for (AlertPreference pref : automaticAlerts)
            {
                alertTypes.put(pref.getAlertType(), pref);
            }
        }

        return alertTypes;
    }

    private void saveAlertContact(ContactInfo alertContact)
    {
        AlertTracker.getInstance().setAlertContact(alertContact);
    }

    private void saveAlertTypes(TreeMap<Integer, AlertPreference> alertTypes)
    {
        AlertTracker.getInstance().setAutomaticAlerts(alertTypes);
    }

    public void loadAutomaticAlerts(AlertsSaveView view)
    {
        this.view = view;

        // subscribeOn puts the network call on the IO scheduler, and observeOn delivers every
        // callback on the main thread.
        createAlertsObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<DefaultingJsonObject>()
                {
                    @Override
                    public void onSubscribe(Disposable disposable)
                    {

                    }

                    @Override
                    public void onNext(DefaultingJsonObject responseObject)
                    {
                        if(responseObject != null)
                        {
                            ApiResponse response = new ApiResponse(responseObject);
                            // A non-null error from ApiResponse marks a server-reported failure,
                            // which is forwarded to the view unchanged.
                            if(response.getError() == null)
                            {
                                //Parse the contact info
                                try
                                {
                                    ContactInfo alertContact = parseAlertContact(responseObject);
                                    saveAlertContact(alertContact);

                                    //Parse the automatic alerts
                                    TreeMap<Integer, AlertPreference> alertTypes = parseAlertTypes(responseObject);
                                    saveAlertTypes(alertTypes);
                                    // The raw alerts array is stored as well, after the parsed
                                    // map; it is null if the response has no alerts array.
                                    AlertTracker.getInstance().setAlertGroups(responseObject.optJSONArray("alerts"));
                                    // Reached only when the contact, the types and the groups were
                                    // all stored without an exception.
                                    view.onAlertsSaved();
                                }
                                catch (Exception e)
                                {
                                    view.onGenericError();
                                }
                            }
                            else
                            {
                                view.onError(response.getError());
                            }
                        }
                        else
                        {
                            // A null response is treated as a generic failure rather than as an
                            // API error.
                            view.onGenericError();
                        }
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        // Exceptions thrown while fetching, including network failures, arrive
                        // here.
                        view.onGenericError();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });


    }

}
