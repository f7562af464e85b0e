/*
 * Fetches the terms with their interest options over HTTP and stores the parsed terms in the
 * shared CdComponentHolder. observeTermsInterestOptions defers the GET until subscription, then
 * emits one JSON object and completes. The caller passes that object to saveTermsInterestOptions,
 * which maps it to TermsResponse and hands its terms to the holder.
 */
package account.details;

import app.account3.TermsResponse;
import app.connection2.HttpMethod;
import app.extensions.StringExtensionsKt;
import api3.BaseService;

import com.dralevan.MobileBanking.accounts.manage.cd.CdComponentHolder;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class TermsInterestOptionsApi extends BaseService {

    /**
     * Runs once per subscription. If the request throws, onNext is never reached, and
     * Observable.create delivers the exception as onError.
     */
    private void fetchTermsInterestOptions(ObservableEmitter<DefaultingJsonObject> emitter) throws Exception {
        emitter.onNext(fetchResponseWithBody(
                "TermsInterestOptions",
                "/terms?include=interestOptions",
                HttpMethod.GET,
                ""));
        emitter.onComplete();

    }

    public Observable<DefaultingJsonObject> observeTermsInterestOptions() {
        return Observable.create(this::fetchTermsInterestOptions);
    }

    public void saveTermsInterestOptions(DefaultingJsonObject termsInterestOptionsResponse) throws JsonSyntaxException {
        // setTerms runs only after a successful parse, so a malformed body leaves the holder
        // unchanged.
        TermsResponse termsResponse = StringExtensionsKt.fromJsonClass(termsInterestOptionsResponse.toString(), TermsResponse.class);
        CdComponentHolder.getInstance().setTerms(termsResponse.getTerms());
    }

}
