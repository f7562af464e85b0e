/*
 * Presenter for editing a saved payment contact: it turns view actions into contact requests on
 * the injected data store and routes each result back to the view. replaceRecipient and
 * updateRecipient first compare two Contact objects by removing, from a copy of one, the tokens
 * the other already has, and then build a request from what remains; removeRecipient sends a
 * delete by contact id. Every request carries the verify-only value "initiate", and failures
 * become a ServiceError through the injected error parser. Subscriptions are collected so
 * onDestroy can cancel them.
 */
package app.transfer2;

import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.content.TransactionLoader;
import app.enroll.model.ZelleAccountToken;
import app.enroll.model.ZelleEmailToken;
import app.enroll.model.ZellePhoneToken;
import app.payments.AccountToken;
import app.payments.Contact;
import app.payments.EmailToken;
import app.payments.PhoneToken;
import app.payments.model.ContactTokenId;
import app.payments.model.DeleteContactRequest;
import app.payments.model.DeleteContactTokensRequest;
import app.payments.model.EditContactRequest;
import app.token.DeleteContactResponse;
import app.token.DeleteContactTokensResponse;
import app.token.EditContactResponse;
import app.zelle.core.ZelleErrorParser;

import io.reactivex.disposables.Disposable;

import app.bank.data.ServiceError;

public class InitiatePresenter implements RecipientEditPresenter {

    /**
     * These fields are filled by the application component's inject call in the constructor.
     */
    @Inject TransactionLoader dataStore;
    @Inject Resources resources;
    @Inject ZelleErrorParser formatter;
    private final RecipientEditView view;
    /**
     * Holds every request subscription so onDestroy can drop them together; clear() leaves the
     * container usable for later requests.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Inject
    public InitiatePresenter(RecipientEditView view) {
        // Injection runs in the constructor, so the injected collaborators are in place before any
        // public method runs.
        AllyBankApplication.getComponent().inject(this);
        this.view = view;
    }

    /**
     * Builds the token request: every email, phone and account token id of the contact, in that
     * order, flagged verify-only "initiate". For example, a contact with 1 email and 2 phones
     * yields 3 ids.
     */
    private DeleteContactTokensRequest toSubmitModel(Contact model) {
        DeleteContactTokensRequest request = new DeleteContactTokensRequest();
        List<ContactTokenId> tokens = new ArrayList<>();
        request.setVerifyOnly("initiate");
        for (EmailToken emailToken : model.getEmailTokens()) {
            ContactTokenId tokenId = new ContactTokenId(emailToken.getId());
            tokens.add(tokenId);
        }
        for (PhoneToken phoneToken : model.getPhoneTokens()) {
            ContactTokenId tokenId = new ContactTokenId(phoneToken.getId());
            tokens.add(tokenId);
        }
        for (AccountToken accountToken : model.getAccountTokens()) {
            ContactTokenId tokenId = new ContactTokenId(accountToken.getId());
            tokens.add(tokenId);
        }
        request.setContactTokenIds(tokens);
        return request;
    }

    /**
     * Removes from newContact each token that also appears in oldContact, matched by the tokens'
     * equals, so only the differing tokens remain.
     */
    private void removeRetainedItems(Contact oldContact, Contact newContact) {
        newContact.getEmailTokens().removeAll(oldContact.getEmailTokens());
        newContact.getPhoneTokens().removeAll(oldContact.getPhoneTokens());
        newContact.getAccountTokens().removeAll(oldContact.getAccountTokens());
    }

    /**
     * Builds the edit request for an existing contact id, marking every token Active. A token list
     * is set only when it has at least one entry, so an empty group leaves that field unset rather
     * than empty.
     */
    private EditContactRequest toInitiateRequest(Contact contact) {
        EditContactRequest request = new EditContactRequest();
        request.setVerifyOnly("initiate");
        request.setFirstName(contact.getFirstName());
        request.setLastName(contact.getLastName());
        request.setNickName(contact.getNickName());
        request.setContactId(contact.getContactId());
        List<EmailToken> emailTokens = contact.getEmailTokens();
        List<ZelleEmailToken> emails = new ArrayList<>();
        for (EmailToken emailToken : emailTokens) {
            ZelleEmailToken zelleEmailToken = new ZelleEmailToken();
            zelleEmailToken.setEmailAddress(emailToken.getEmailAddress());
            zelleEmailToken.setTokenStatus("Active");
            emails.add(zelleEmailToken);
        }
        if (emails.size() > 0) {
            request.setEmailTokens(emails);
        }
        List<PhoneToken> phoneTokens = contact.getPhoneTokens();
        List<ZellePhoneToken> zellePhoneTokens = new ArrayList<>();
        for (PhoneToken phoneToken : phoneTokens) {
            // Keeps digits only, for example "(555) 123-4567" becomes "5551234567".
            String phoneNumber = phoneToken.getPhoneNumber().replaceAll("[^0-9]", "");
            
            ZellePhoneToken zellePhoneToken = new ZellePhoneToken();
            zellePhoneToken.setPhoneNumber(phoneNumber);
            zellePhoneToken.setTokenStatus("Active");
            zellePhoneTokens.add(zellePhoneToken);
        }
        if (zellePhoneTokens.size() > 0) {
            request.setPhoneTokens(zellePhoneTokens);
        }
        List<AccountToken> accountTokens = contact.getAccountTokens();
        List<ZelleAccountToken> zelleAccountTokens = new ArrayList<>();
        for (AccountToken accountToken : accountTokens) {
            ZelleAccountToken zelleAccountToken = new ZelleAccountToken();
            // The account number goes into setAccntNumberPvtEncrypt and the bank id into the
            // routing number, and the type group is fixed to "Cash".
            zelleAccountToken.setAccntNumberPvtEncrypt(accountToken.getAccountNumber());
            zelleAccountToken.setAccountType(accountToken.getAccountType());
            zelleAccountToken.setAccountTypeGroup("Cash");
            zelleAccountToken.setRoutingNumber(accountToken.getBankId());
            zelleAccountToken.setTokenStatus("Active");
            zelleAccountTokens.add(zelleAccountToken);
        }
        if (zelleAccountTokens.size() > 0) {
            request.setAccountTokens(zelleAccountTokens);
        }
        return request;
    }

    /**
     * Same removal as removeRetainedItems; replaceRecipient uses this one.
     */
    private void removeRetainedRecords(Contact oldContact, Contact newContact) {
        newContact.getEmailTokens().removeAll(oldContact.getEmailTokens());
        newContact.getPhoneTokens().removeAll(oldContact.getPhoneTokens());
        newContact.getAccountTokens().removeAll(oldContact.getAccountTokens());
    }

    /**
     * The parser first extracts a code from the throwable, then looks up the message for that
     * code, and the pair becomes the ServiceError.
     */
    private ServiceError toErrorDialog(Throwable error) {
        String code = formatter.getErrorMessage(error);
        return new ServiceError(code, formatter.getErrorMessageForCode(code));
    }

    private void showInitiateError(Throwable error) {
        view.showDeleteError(toErrorDialog(error));
    }

    private void showInitiateSuccess(DeleteContactResponse response) {
        view.onDeleteSuccess();
    }

    /**
     * Token-request failures go through showDeleteError, the same as whole-contact delete
     * failures.
     */
    private void showSubmitError(Throwable error) {
        view.showDeleteError(toErrorDialog(error));
    }

    /**
     * A successful token request is reported to the view as onAddSuccess.
     */
    private void showSubmitSuccess(DeleteContactTokensResponse response) {
        view.onAddSuccess();
    }

    private void showUpdateError(Throwable error) {
        view.showUpdateError(toErrorDialog(error));
    }

    private void showUpdateSuccess(EditContactResponse response) {
        view.onUpdateSuccess();
    }

    /**
     * Works on a copy of newContact with oldContact's tokens removed, so only tokens that are in
     * the new contact but not the old one go into the token request.
     */
    @Override
    public void replaceRecipient(Contact oldContact, Contact newContact) {
        Contact modifiedContact = new Contact(newContact);
        removeRetainedRecords(oldContact, modifiedContact);
        // For example, old emails {a} and new emails {a, b} leave b, so a request is sent; if
        // nothing remains, the view gets onAddSuccess with no request.
        if (modifiedContact.getEmailTokens().size() > 0 || modifiedContact.getPhoneTokens().size() > 0 || modifiedContact.getAccountTokens().size() > 0) {
            Disposable subscription = dataStore.fetchDetails(toSubmitModel(modifiedContact))
                    .subscribe(response -> showSubmitSuccess(response), error -> showSubmitError(error));
            disposables.add(subscription);
        } else {
            view.onAddSuccess();
        }
    }

    @Override
    public void onDestroy() {
        // Disposes in-flight subscriptions so their callbacks no longer reach the view.
        disposables.clear();
    }

    @Override
    public void removeRecipient(String contactId) {
        // Deletes the whole contact by id with the "initiate" flag; success calls onDeleteSuccess
        // and failure calls showDeleteError.
        DeleteContactRequest request = new DeleteContactRequest("initiate", contactId);
        Disposable subscription = dataStore.fetchTransactions(request)
                .subscribe(response -> showInitiateSuccess(response), error -> showInitiateError(error));
        disposables.add(subscription);
    }

    @Override
    public void updateRecipient(Contact oldContact, Contact newContact) {
        // The roles are reversed here: the copy is of oldContact and newContact's tokens are
        // removed from it, so the edit request carries only the old contact's tokens that the new
        // contact does not have.
        Contact modifiedContact = new Contact(oldContact);
        removeRetainedItems(newContact, modifiedContact);
        Disposable subscription = dataStore.fetchSummary(toInitiateRequest(modifiedContact))
                .subscribe(response -> showUpdateSuccess(response), error -> showUpdateError(error));
        disposables.add(subscription);
    }
}
