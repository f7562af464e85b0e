/*
 * Runs two independent requests against the banking API, each on the IO scheduler with results
 * delivered on the Android main thread. One loads the customer profile and extracts its MFA
 * delivery methods; the other deletes the alert contact phone. loadDeliveryMethods stores its view
 * in a field because parseDeliveryMethodList, which the observer calls, reports through that
 * field. removePhone likewise keeps its DeleteContactView in a field that the observer reads.
 * Parsed delivery methods go both to the view and to the BillPayDetails singleton, and failures
 * map to onDeliveryMethodsFailed, onGenericError or onError depending on where they occur.
 */
package alerts;

import app.account.support.Logger;
import app.alerts.BillPayDetails;
import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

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

import app.bank.data.DeliveryMethod;
import app.bank.data.ServiceError;

public class ContactPresenter extends BaseService
{
    /**
     * Read by parseDeliveryMethodList, so loadDeliveryMethods must set it before any profile
     * response is parsed; each call replaces it.
     */
    private DeliveryMethodsView view;
    /**
     * Set by removePhone and read by that call's observer, so a second removePhone made before the
     * first completes sends both results to the newer view.
     */
    private DeleteContactView deleteView;

    private Observable<DefaultingJsonObject> createProfileObservable()
    {
        return Observable.create(this::fetchCustomerProfile);
    }

    private Observable<DefaultingJsonObject> createDeleteObservable()
    {
        return Observable.create(this::emitDeletePhone);
    }

    private void fetchCustomerProfile(ObservableEmitter<DefaultingJsonObject> observableEmitter) throws Exception
    {
        // Profile GET sent with the common API headers and an empty body; the single response is
        // emitted, or a throw goes to onError.
        DefaultingJsonObject profile = fetchResponseWithHeaders("CustomerProfile", "/customer/profile", HttpMethod.GET, "", RequestHeaders.commonApiHeaders());
        observableEmitter.onNext(profile);
        observableEmitter.onComplete();
    }

    private void emitDeletePhone(ObservableEmitter<DefaultingJsonObject> observableEmitter) throws Exception
    {
        // DELETE with an empty body; the single response is emitted, or a throw goes to onError.
        DefaultingJsonObject deleteResponse = fetchResponseWithBody("DeletePhone", "/alerts/contact/phone", HttpMethod.DELETE, "");
        observableEmitter.onNext(deleteResponse);
        observableEmitter.onComplete();
    }

    /**
     * Turns the profile's mfaDeliveryMethods array into DeliveryMethod objects. If the key is
     * missing, the view gets an apology error and nothing is stored. If a value that is not an
     * array is present, the result is an empty list. When an element throws JSONException, the
     * error is logged and the methods parsed before it are still delivered, so a failure on the
     * third entry yields a two-item list.
     */
    private void parseDeliveryMethodList(DefaultingJsonObject responseObject)
    {
        if(responseObject.has("mfaDeliveryMethods"))
        {
            ArrayList<DeliveryMethod> methodList = new ArrayList<>();
            try
            {
                JSONArray temp = responseObject.optJSONArray("mfaDeliveryMethods");
                if (temp != null)
                {
                    methodList.clear();

                    for (int i = 0; i < temp.length(); i++)
                    {
                        // Each element is re-parsed from its string form into a
                        // DefaultingJsonObject before its fields are read.
                        DefaultingJsonObject jsonObject = new DefaultingJsonObject(temp.getJSONObject(i).toString());
                        String deliveryMethodId = jsonObject.getString("deliveryMethodId");
                        String deliveryMethodValuePvtBlock = jsonObject.getString("deliveryMethodValuePvtBlock");
                        String deliveryMethodType = jsonObject.getString("deliveryMethodType");
                        String deliveryMethodNickName = jsonObject.getString("deliveryMethodNickName");
                        // The constructor takes type, value block, nickname and id, in a different
                        // order from the one in which the fields are read.
                        methodList.add(new DeliveryMethod(deliveryMethodType, deliveryMethodValuePvtBlock, deliveryMethodNickName, deliveryMethodId));
                    }
                }
            }
            catch (JSONException e)
            {
                Logger.logError("ParseDeliveryMethod", e.getMessage(), e);
            }

            // The view receives the same list instance that is then stored in BillPayDetails.
            view.onSuccess(methodList);
            BillPayDetails.getInstance().setDeliveryMethods(methodList);
        }
        else
        {
            view.onError(ServiceError.apologyError());
        }
    }

    /**
     * Deletes the contact phone and reports through deleteContactView, which is kept in deleteView
     * for the observer.
     */
    public void removePhone(String phoneName, DeleteContactView deleteContactView)
    {
        this.deleteView = deleteContactView;

        createDeleteObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                                // Only a 204 response counts as a successful delete
                                if(responseObject.getStatus() == 204)
                                {
                                    deleteView.onContactDeleted();
                                }
                                else
                                {
                                    // Any other status that comes without an error object, such as
                                    // 200, is treated as a failed delete.
                                    deleteView.onGenericError();
                                }
                            }
                            else
                            {
                                deleteView.onError(response.getError());
                            }
                        }
                        else
                        {
                            deleteView.onGenericError();
                        }
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        // Exceptions thrown by the delete request arrive here.
                        deleteView.onGenericError();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * The view must be stored before subscribing, because parseDeliveryMethodList reads the field
     * and not this parameter.
     */
    public void loadDeliveryMethods(DeliveryMethodsView view)
    {
        this.view = view;

        createProfileObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                                parseDeliveryMethodList(responseObject);
                            }
                            else
                            {
                                // The API error is not forwarded here; the view learns only that
                                // loading failed.
                                view.onDeliveryMethodsFailed();
                            }
                        }
                        else
                        {
                            view.onDeliveryMethodsFailed();
                        }
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        // Exceptions thrown while fetching the profile arrive here.
                        view.onDeliveryMethodsFailed();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }
}
