/*
 * Sends a PUT carrying the new alert contact email as a JSON body on the IO scheduler, and reports
 * on the Android main thread through the caller's EmailEditCallback. On success it takes the email
 * from the response's alertContact rather than from the requested value. It writes that email into
 * the contact AlertTracker holds and passes it to the callback. A response without that email, a
 * null response or a thrown request gives onGenericError, and an API error gives onError.
 */
package alerts;

import app.connection2.HttpMethod;
import app.connection2.RequestHeaders;

import com.dralevan.MobileBanking.alerts.AlertTracker;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import api3.BaseService;

import org.json.JSONObject;

public class EmailContactPresenter extends BaseService implements EmailContactEditor
{
    /**
     * Set by editEmail and read by the observer, so overlapping edits report to the newest
     * callback.
     */
    private EmailEditCallback callback;

    private Observable<DefaultingJsonObject> createEmailObservable(String updatedEmail)
    {
        // The lambda captures updatedEmail, so the body is built and sent only when the Observable
        // is subscribed.
        return Observable.create(observableEmitter -> emitEmailUpdate(updatedEmail, observableEmitter));
    }

    private void emitEmailUpdate(String updatedEmail, ObservableEmitter<DefaultingJsonObject> observableEmitter) throws Exception
    {
        JSONObject emailBody = new JSONObject();
        // org.json's put removes the key for a null value, so a null email sends an empty object.
        emailBody.put("emailAddress", updatedEmail);
        // PUT with JSON auth headers and the serialized body.
        DefaultingJsonObject createResponse = fetchResponseWithHeaders("EditEmail", "/alerts/contact/email", HttpMethod.PUT, emailBody.toString(), RequestHeaders.jsonAuthHeaders());
        observableEmitter.onNext(createResponse);
        observableEmitter.onComplete();
    }

    @Override
    public void editEmail(String updatedEmail, EmailEditCallback emailEditCallback)
    {
        this.callback = emailEditCallback;

        createEmailObservable(updatedEmail).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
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
                                //Get email from alert contact object
                                JSONObject contact = responseObject.optJSONObject("alertContact");

                                if(contact != null && contact.has("emailAddress"))
                                {
                                    String updatedEmail = contact.optString("emailAddress");
                                    // Needs AlertTracker to already hold a contact, such as the
                                    // one stored by an automatic or custom alerts load.
                                    AlertTracker.getInstance().getAlertContact().setEmail(updatedEmail);
                                    callback.onEmailSaved(updatedEmail);
                                }
                                else
                                {
                                    callback.onGenericError();
                                }
                            }
                            else if(response.getError() != null)
                            {
                                callback.onError(response.getError());
                            }
                        }
                        else
                        {
                            callback.onGenericError();
                        }
                    }
                    @Override
                    public void onError(Throwable e)
                    {
                        // Exceptions thrown by the PUT, including JSON building errors, arrive
                        // here.
                        callback.onGenericError();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }
}
