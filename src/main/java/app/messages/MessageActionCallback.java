package app.messages;

import app.bank.data.ServiceError;

/**
 * Told how an action on a secure message (such as deleting it) ended.
 */
public interface MessageActionCallback {

    void onActionDone();

    void onActionFailed(ServiceError error);
}
