/*
 * Fetches the custom alert category on the IO scheduler and groups the returned alerts by alert
 * type. It stores the contact info, the grouped alerts and the raw alertSections array in the
 * AlertTracker singleton, then reports to a CustomAlertsView on the main thread. Grouping depends
 * on AlertTracker's alert type map, which this presenter only reads, so that map must already be
 * filled when the response is parsed or the stored grouping is empty. Parse exceptions and null
 * responses give onGenericError, API errors give onError, and success gives onCustomAlertsSaved.
 */
package alerts;

import app.alert.Alert;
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

public class CustomAlertsPresenter extends BaseService
{
    /**
     * Holds the view passed to the latest loadCustomAlerts call.
     */
    private CustomAlertsView view;

    private Observable<DefaultingJsonObject> createAlertsObservable()
    {
        // Deferred creation: the GET runs only once subscribed, on the IO scheduler chosen in
        // loadCustomAlerts.
        return Observable.create(this::fetchCustomAlerts);
    }

    private void fetchCustomAlerts(ObservableEmitter<DefaultingJsonObject> observableEmitter) throws Exception
    {
        // Blocking GET with an empty body; an exception thrown here becomes the observer's
        // onError.
        DefaultingJsonObject alerts = fetchResponseWithBody("CustomAlerts", "/alerts?category=custom", HttpMethod.GET, "");
        observableEmitter.onNext(alerts);
        observableEmitter.onComplete();
    }

    private ContactInfo parseAlertContact(DefaultingJsonObject alertResponse)
    {
        JSONObject alertContact = alertResponse.optJSONObject("alertContact");
        // A missing or non-object alertContact reaches ContactInfo as null.
        return new ContactInfo(alertContact);
    }

    /**
     * Wraps every element of alerts in an Alert, then for each key of the tracker's alert type map
     * gathers the alerts whose preference type equals that key. Alert types absent from the map
     * are dropped, and keys with no matching alerts get no entry. With map keys 1, 2 and 4 and
     * alerts of types 2, 2 and 7, the result is {2: both type-2 alerts}. A non-object element
     * makes getJSONObject throw, which the caller reports as onGenericError.
     */
    private TreeMap<Integer, ArrayList<Alert>> parseCustomAlertTypes(DefaultingJsonObject alertResponse) throws Exception
    {
        //Gather all of the alerts
        ArrayList<Alert> customAlerts = new ArrayList<>();
        JSONArray alertsArray = alertResponse.optJSONArray("alerts");
        if(alertsArray != null)
        {
            for(int i = 0; i < alertsArray.length(); i++)
            {
                // Each element is re-parsed from its string form before Alert reads it.
                DefaultingJsonObject alertObject = new DefaultingJsonObject(alertsArray.getJSONObject(i).toString());
                Alert customAlert = new Alert(alertObject);
                customAlerts.add(customAlert);
            }
        }

        //Map each known alert type to its alerts
        TreeMap<Integer, ArrayList<Alert>> alertTypes = new TreeMap<>();
        // No alerts or no type map yields an empty map rather than null.
        if(!customAlerts.isEmpty() && AlertTracker.getInstance().getAlertTypeMap() != null)
        {
            for (Integer key : AlertTracker.getInstance().getAlertTypeMap().keySet())
            {
                ArrayList<Alert> currentTypeAlerts = new ArrayList<>();
                for( Alert alert : customAlerts)
                {
                    if(alert.getPreference().getAlertType() == key.intValue())
                        currentTypeAlerts.add(alert);
                }

                // Types without any matching alert are left out instead of mapping to empty lists.
                if(currentTypeAlerts.size() > 0)
                    alertTypes.put(key, currentTypeAlerts);
            }
        }

        return alertTypes;
    }

    private void saveAlertContact(ContactInfo alertContact)
    {
        AlertTracker.getInstance().setAlertContact(alertContact);
    }

    private void saveCustomAlertTypes(TreeMap<Integer, ArrayList<Alert>> alertTypes)
    {
        AlertTracker.getInstance().setCustomAlerts(alertTypes);
    }

    public void loadCustomAlerts(CustomAlertsView view)
    {
        this.view = view;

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
                            if(response.getError() == null)
                            {
                                //Parse the contact info
                                try
                                {
                                    ContactInfo alertContact = parseAlertContact(responseObject);
                                    saveAlertContact(alertContact);

                                    //Parse the custom alerts
                                    TreeMap<Integer, ArrayList<Alert>> alertTypes = parseCustomAlertTypes(responseObject);
                                    saveCustomAlertTypes(alertTypes);
                                    // Stores the alertSections array, unlike the automatic flow,
                                    // which stores the alerts array as groups; it is null if
                                    // absent.
                                    AlertTracker.getInstance().setAlertSections(responseObject.optJSONArray("alertSections"));
                                    // Reached only after the contact, the grouped alerts and the
                                    // sections were all stored without an exception.
                                    view.onCustomAlertsSaved();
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
                            // A null response is reported as a generic failure.
                            view.onGenericError();
                        }
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        // Exceptions thrown while fetching arrive here.
                        view.onGenericError();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });


    }
}
