/*
 * Wraps two CustomerService calls as Singles of DefaultingJsonObject and runs each through the
 * transformer supplied by SchedulerTransformers.
 */
package app.repository3;

import io.reactivex.Single;

import javax.inject.Inject;

import api2.CustomerService;
import api3.BaseService;
import app.rx.SchedulerTransformers;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class AccountRepository extends BaseService {

    @Inject
    CustomerService api;
    @Inject
    SchedulerTransformers scheduler;

    public AccountRepository(CustomerService api, SchedulerTransformers scheduler) {
        this.api = api;
        this.scheduler = scheduler;
    }

    public Single<DefaultingJsonObject> fetchAccount(String targetUid, String sourceUid) {
        return api.createConsent(targetUid, sourceUid)
                .compose(scheduler.singleTransformer());
    }

    /**
     * Forwards to updateConsent with consentNotFound as the first argument, ahead of the two uids.
     */
    public Single<DefaultingJsonObject> fetchAccountPage(String targetUid, String sourceUid, int consentNotFound) {
        return api.updateConsent(consentNotFound, targetUid, sourceUid)
                .compose(scheduler.singleTransformer());
    }
}
