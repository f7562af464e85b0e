/*
 * Fetches an SSO statement for one investment account and reports the outcome to a callback.
 * loadStatement picks a channel with resolveServiceType, records that channel's service id in
 * analytics, then calls authenticateSso with the channel type on the schedulers from
 * SchedulerTransformers. A response body is first checked for a timeout marker and otherwise
 * parsed for a SAML value. On success, the account type code and the account passed to the
 * constructor are handed back with the statement. Each failure branch ends in a ServiceError on
 * the callback.
 */
package invest;

import android.text.TextUtils;

import app.account.support.Logger;
import app.bank.data.ServiceError;
import app.connection2.RequestHeaders;
import app.rx.SchedulerTransformers;
import api2.CustomerService;

import com.dralevan.lib.bank.accounts.domain.model.InvestAccount;
import com.dralevan.lib.bank.accounts.domain.model.accountaccess.InvestAccountType;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import api3.BaseService;

import okhttp3.ResponseBody;

import retrofit2.Response;

import analytics.Analytics;

public class InvestStatementLoader extends BaseService {

    private final CustomerService statementService;
    private final SchedulerTransformers schedulerProvider;
    private final int accountTypeCode;
    private final InvestAccount investAccount;

    public InvestStatementLoader(int accountTypeCode, InvestAccount investAccount, CustomerService statementService,
                                 SchedulerTransformers schedulerProvider) {
        this.accountTypeCode = accountTypeCode;
        this.investAccount = investAccount;
        this.statementService = statementService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Each call starts a new request. The Disposable is ignored, so the request cannot be
     * cancelled from here.
     */
    public void loadStatement(final StatementCallback callback) {

        final InvestChannel channel = resolveServiceType();
        Analytics.trackEvent(channel.getServiceId());

        statementService.authenticateSso(channel.getChannelType())
            .compose(schedulerProvider.singleTransformer())
            .subscribe(new SingleObserver<Response<ResponseBody>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        String bodyString = null;
                        // Any exception while reading the body, including a null body, is logged
                        // and leaves bodyString null, which leads to the apology error below.
                        try {
                            bodyString = response.body().string();
                        } catch (Exception e) {
                            Logger.error(this, e);
                        }

                        if (bodyString != null && !bodyString.isEmpty()) {
                            // A successful HTTP status whose body contains CONNECTION_TIMED_OUT is
                            // reported as a timeout error rather than an apology.
                            if (bodyString.contains("CONNECTION_TIMED_OUT")) {
                                callback.onError(ServiceError.timeoutError());
                            } else {
                                String statement = new RequestHeaders().extractSamlValue(bodyString);
                                // An empty SAML value is handled the same way as a failed call.
                                if (!TextUtils.isEmpty(statement)) {
                                    callback.onSuccess(statement, accountTypeCode, investAccount);
                                } else {
                                    callback.onError(ServiceError.apologyError());
                                }
                            }
                        } else {
                            callback.onError(ServiceError.apologyError());
                        }
                    } else {
                        callback.onError(ServiceError.apologyError());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    callback.onError(ServiceError.apologyError());
                }
            });
    }

    /**
     * For each load, exactly one of these methods is called.
     */
    public interface StatementCallback {
        void onSuccess(String statement, int accountTypeCode, InvestAccount account);

        void onError(ServiceError error);
    }

    /**
     * Example: code 5 with a null account, or with an account whose type is not WEALTH, gives
     * SELF_DIRECTED_OR_MANAGED. The null check comes before the account type is read.
     */
    public InvestChannel resolveServiceType() {
        // account type code 20 always goes through the wealth channel
        if (accountTypeCode == 20 ||
                (investAccount != null && investAccount.getInvestAccountType() == InvestAccountType.WEALTH)) {
            return InvestChannel.WEALTH;
        } else {
            return InvestChannel.SELF_DIRECTED_OR_MANAGED;
        }
    }

}
