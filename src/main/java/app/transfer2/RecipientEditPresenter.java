/*
 * Contract for editing a saved recipient: update or replace a contact, remove one by address, and
 * release work on destroy. The view gets separate success and error callbacks for add, update and
 * delete, and each error carries a service error.
 */
package app.transfer2;

import app.payments.Contact;
import app.bank.data.ServiceError;

public interface RecipientEditPresenter {
    void updateRecipient(Contact address, Contact newAddress);

    void removeRecipient(String address);

    void replaceRecipient(Contact oldPhone, Contact recipient);

    void onDestroy();

    interface RecipientEditView {
        void onAddSuccess();

        void showAddError(ServiceError serviceError);

        void onUpdateSuccess();

        void showUpdateError(ServiceError serviceError);

        void onDeleteSuccess();

        void showDeleteError(ServiceError serviceError);
    }
}
