package app.request;

import api3.BaseService;
import app.connection2.HttpMethod;
import app.model.customer.ErrorBody;
import customer.FragmentUtils;
import com.dralevan.MobileBanking.evlaRo.utility.enumtype.PositionType;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;
import java.io.IOException;
import json.JsonUtils;
import api2.CustomerService;
import retrofit2.Response;
import app.rx.SchedulerTransformers;
import app.account.support.Logger;
import widget.UpdatedAccount;

/**
 * Sends nickname changes and reports each response through an UpdateCallback on the callback's
 * side.
 */
public class PatchInteractor extends BaseService{

    private final CustomerService api;
    private final SchedulerTransformers schedulers;

    public PatchInteractor(final CustomerService api, final SchedulerTransformers schedulers) {
        this.api = api;
        this.schedulers = schedulers;
    }

    /**
     * Always ends in exactly one callback call: onSuccess, or onError with the server's first
     * error or a generic one.
     */
    public void patch(final UpdateCallback callback, String accountName, String nickname){

        api.updateAccountNickname(accountName, nickname, HttpMethod.PATCH.toString())
                .compose(schedulers.<Response<PositionType>> singleTransformer())
                .subscribe(new SingleObserver<Response<PositionType>>() {
                    @Override
                    public void onSuccess(Response<PositionType> patchResponse) {

                        PositionType entityPayload = patchResponse.body();

                        // A 2xx response with an empty body falls to the error branch, like a
                        // non-2xx response.
                        if(patchResponse.isSuccessful() && entityPayload != null){
                            if(entityPayload.hasErrors()){
                                // Only the first error in the payload is reported; any others are
                                // dropped.
                                callback.onError(entityPayload.getErrors().get(0).toServiceError());
                            } else {

                                // Stays null when the payload carries no account form, so
                                // onSuccess may receive null.
                                UpdatedAccount account = null;

                                // the first account the payload carries wins
                                if(entityPayload.getAccount() !=null){

                                    account = entityPayload.getAccount();

                                } else if(entityPayload.getAccountDetails() != null){

                                    account = entityPayload.getAccountDetails();

                                } else if(entityPayload.getAccountSummary() != null){

                                    account = entityPayload.getAccountSummary();

                                } else if(entityPayload.getAccountInfo() != null){

                                    account = entityPayload.getAccountInfo();

                                } else if(entityPayload.getAccountData() != null){

                                    account = entityPayload.getAccountData();
                                }

                                callback.onSuccess(account);
                            }
                        } else {

                            // Stays null when there is no error body, it cannot be read, or it
                            // does not parse.
                            FragmentUtils wrapper = null;

                            if (patchResponse.errorBody() != null) {
                                try {
                                    // The error body can only be read once, so it is read here and
                                    // nowhere else.
                                    wrapper = JsonUtils.fromJsonClass(patchResponse.errorBody().string(), FragmentUtils.class);
                                } catch (IOException e) {
                                    Logger.logThrowable(e);
                                }
                            }

                            if (wrapper != null && wrapper.hasErrors()) {
                                callback.onError(wrapper.getErrors().get(0).toServiceError());
                            } else {
                                // Routes to the generic error below so unparseable failures look
                                // the same as network failures.
                                onError(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onError(ErrorBody.genericError());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
