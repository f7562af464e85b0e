/*
 * Sends an add-contact request through the injected API with the shared single transformer applied
 * and leaves subscription to the caller. The application component fills both fields in the
 * constructor, or ReceiptLoaderInjector sets them directly.
 */
package app.content;

import com.dralevan.MobileBanking.AllyBankApplication;

import io.reactivex.Single;

import javax.inject.Inject;

import app.mapping.PhoneTokenApi;

import app.payments.model.CreateContactRequest;

import app.rx.SchedulerTransformers;

import app.token.CreateContactResponse;

public class ReceiptLoader {
    @Inject
    PhoneTokenApi api;
    @Inject
    SchedulerTransformers store;

    public ReceiptLoader() {
        AllyBankApplication.getComponent().inject(this);
    }

    public Single<CreateContactResponse> fetchReceipt(CreateContactRequest request) {
        return api.addContact(request).compose(store.singleTransformer());
    }
}
