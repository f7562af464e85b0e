/*
 * View for composing: lists selectable message types, shows the subject, error text and the sent
 * confirmation.
 */
package app.alrolia.presenter;

import java.util.ArrayList;

import app.account3.AlertMessage;
import mvp.BaseView;

public interface ComposeMessageView extends BaseView {

    void showMessages(ArrayList<AlertMessage> messages);

    void showSubject(String subject);

    void showError(String error);

    void showSuccess();
}
