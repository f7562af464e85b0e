/*
 * Fetches the token through TokenApi and applies the injected Single transformer, so subscribers
 * get the response on whatever schedulers that transformer sets.
 */
package app.network.bank;

import io.reactivex.Single;

import app.rx.SchedulerTransformers;

import app.model.customer.TokenResponse2;

public class TokenRepository {

    private final TokenApi api;
    private final SchedulerTransformers scheduler;

    public TokenRepository(TokenApi api, SchedulerTransformers scheduler) {
        this.api = api;
        this.scheduler = scheduler;
    }

    public Single<TokenResponse2> fetchToken() {
       return api.fetchToken()
               .compose(scheduler.singleTransformer());
    }

}
