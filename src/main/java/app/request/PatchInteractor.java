/*
 * Sends an account nickname update through CustomerService and reports a single AccountDetail or a
 * ServiceError to the given UpdateCallback. The request passes the PATCH method name as an
 * argument and goes through the injected scheduler transformer. A successful HTTP response with a
 * body is checked for embedded errors and otherwise yields the first non-null of five account
 * details. A failed or empty response has its error body parsed as an ErrorsHolder. When no usable
 * error is found, the default ErrorBody error is reported, so the callback always receives exactly
 * one of onSuccess or onError.
 */
package app.request;

import api3.BaseService;
import app.connection2.HttpMethod;
import app.model.customer.ErrorBody;
import app.model.customer.ErrorsHolder;
import app.model.customer.AccountSummaryResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import java.io.IOException;
import app.extensions.StringExtensionsKt;
import api2.CustomerService;
import retrofit2.Response;
import app.rx.SchedulerTransformers;
import app.account.support.Logger;
import accounts.model.AccountDetail;

public class PatchInteractor extends BaseService{

    private final CustomerService api;
    private final SchedulerTransformers schedulers;

    public PatchInteractor(final CustomerService api, final SchedulerTransformers schedulers) {
        this.api = api;
        this.schedulers = schedulers;
    }

    public void patch(final UpdateCallback callback, String accountName, String nickname){

        api.updateAccountNickname(accountName, nickname, HttpMethod.PATCH.toString())
                .compose(schedulers.<Response<AccountSummaryResponse>> singleTransformer())
                .subscribe(new SingleObserver<Response<AccountSummaryResponse>>() {
                    @Override
                    public void onSuccess(Response<AccountSummaryResponse> patchResponse) {

                        AccountSummaryResponse entityPayload = patchResponse.body();

                        // A successful status with a null body falls to the error-body branch
                        // below.
                        if(patchResponse.isSuccessful() && entityPayload != null){
                            if(entityPayload.hasErrors()){
                                // Only the first listed error is reported; the rest are dropped.
                                callback.onError(entityPayload.getErrors().get(0).toError());
                            } else {

                                AccountDetail account = null;

                                // the first account the payload carries wins
                                if(entityPayload.getFirstDetail() !=null){

                                    account = entityPayload.getFirstDetail();

                                } else if(entityPayload.getSecondDetail() != null){

                                    account = entityPayload.getSecondDetail();

                                } else if(entityPayload.getThirdDetail() != null){

                                    account = entityPayload.getThirdDetail();

                                } else if(entityPayload.getFourthDetail() != null){

                                    account = entityPayload.getFourthDetail();

                                } else if(entityPayload.getFifthDetail() != null){

                                    account = entityPayload.getFifthDetail();
                                }

                                // account is still null when all five details are absent, and
                                // onSuccess is then called with null.
                                callback.onSuccess(account);
                            }
                        } else {

                            ErrorsHolder wrapper = null;

                            if (patchResponse.errorBody() != null) {
                                try {
                                    // Reading the error body can throw IOException, which is
                                    // logged and leaves wrapper null, so the default error is
                                    // reported.
                                    wrapper = StringExtensionsKt.fromJsonClass(patchResponse.errorBody().string(), ErrorsHolder.class);
                                } catch (IOException e) {
                                    Logger.logThrowable(e);
                                }
                            }

                            if (wrapper != null && wrapper.hasErrors()) {
                                callback.onError(wrapper.getErrors().get(0).toError());
                            } else {
                                // This reuses the observer's own onError, so an unparseable or
                                // error-free failure body gives the same default error as a
                                // transport failure.
                                onError(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The throwable itself is discarded; the callback only ever sees the
                        // default error here.
                        callback.onError(ErrorBody.getDefaultError());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
