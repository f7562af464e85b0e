/*
 * Sends contact delete, token-delete and edit requests through the injected API, applies the
 * shared single transformer to each, and returns the Singles for the caller to subscribe. Fields
 * come from the application component in the constructor or from TransactionLoaderInjector.
 */
package app.content;

import com.dralevan.MobileBanking.AllyBankApplication;

import io.reactivex.Single;

import javax.inject.Inject;

import app.mapping.PhoneTokenApi;

import app.payments.model.DeleteContactRequest;

import app.payments.model.DeleteContactTokensRequest;

import app.payments.model.EditContactRequest;

import app.rx.SchedulerTransformers;

import app.token.DeleteContactResponse;

import app.token.DeleteContactTokensResponse;

import app.token.EditContactResponse;

public class TransactionLoader {
    @Inject
    PhoneTokenApi api;
    @Inject
    SchedulerTransformers store;

    public TransactionLoader() {
        AllyBankApplication.getComponent().inject(this);
    }

    public Single<DeleteContactResponse> fetchTransactions(DeleteContactRequest request) {
        // Despite its name, fetchTransactions sends deleteContacts, and the two methods below send
        // deleteContactTokens and editContact.
        return api.deleteContacts(request).compose(store.singleTransformer());
    }

    public Single<DeleteContactTokensResponse> fetchDetails(DeleteContactTokensRequest request) {
        return api.deleteContactTokens(request).compose(store.singleTransformer());
    }

    public Single<EditContactResponse> fetchSummary(EditContactRequest request) {
        return api.editContact(request).compose(store.singleTransformer());
    }
}
