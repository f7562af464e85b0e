/*
 * Fetches the CSDS values for this task's connection name and hands them to the store. A
 * certificate error is reported as INVALID_CERTIFICATE and any other error as CSDS, so, unlike the
 * configuration check, no fetch error is passed on as success.
 */
package subscriptions;

import app.conversation.CarouselItem;
import app.log2.Logger;

import messaging.flow.BrandController.AccountsController;

import com.evdedex.infra.ICallback;

import messaging.flow.ConnectionStep;

import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * This task fetches the CSDS values for the brand.
 */
public class CsdsTask extends ConnectionTask {
    private final AccountsController store;

    public CsdsTask(AccountsController store) {
        this.store = store;
    }

    @Override
    public void execute() {
        Logger.debug("CsdsTask", "Running CSDS task...");

        CarouselItem.startCsds();
        String baseUrl = store.getCsdsDomain(name);

        List<String> tokens = store.getHeaderNames(name);

        new app.remote.CsdsTask(baseUrl, name, tokens, new ICallback<HashMap<String, String>, Exception>() {
            @Override
            public void onError(Exception exception) {
                if (exception instanceof SSLPeerUnverifiedException) {
                    listener.onError(ConnectionStep.INVALID_CERTIFICATE, exception);

                } else {
                    listener.onError(ConnectionStep.CSDS, exception);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> result) {

                // When updateCsdsValues reports a change, the task ends with a CSDS error even
                // though the fetch worked; only an unchanged set of values reports success. Both
                // branches end the carousel marker first.
                if (store.updateCsdsValues(name, result)) {
                    Logger.debug("CsdsTask", "onSuccess: One of the CSDS values had changed. Return error");

                    CarouselItem.endCsds();
                    listener.onError(ConnectionStep.CSDS, new Exception("New CSDS values were set."));

                } else {
                    CarouselItem.endCsds();
                    listener.onSuccess();
                }

            }
        }).execute();

    }

    @Override
    public String getName() {
        return "CsdsTask";
    }
}
