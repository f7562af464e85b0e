/*
 * Contract for a contact-list presenter that adds, selects, loads and saves contacts by first and
 * last name, with a nested ContactItemView for the screen's loading, empty, list and per-field
 * error output.
 */
package app.profile;

import app.account3.AlertMessage;
import app.base.BasePresenter;
import app.loading.BaseView;

import java.util.ArrayList;

public interface ContactView extends BasePresenter {


    void addContact(final AlertMessage contact);

    void setSelectedPosition(int positionCount);

    void loadContacts();

    void saveContacts(String firstName, String lastName);

    boolean isValidContactName(String contact);

    interface ContactItemView extends BaseView {

        void setLoadingVisible(boolean visible);

        void showEmptyState();

        void showContactList(ArrayList<AlertMessage> contact);

        void showFirstNameError(String errorMessage);

        void showLastNameError(String errorMessage);

        void showPhoneError(String errorMessage);

        void showEmailError(String errorMessage);

    }
}
