/*
 * Loads message types and reports through TypesCallback; dispose stops any pending loads.
 */
package app.messages;

import app.bank.data.ServiceError;

public interface MessageTypesSource {

    void dispose();

    void fetchMessageTypes(TypesCallback callback);

    interface TypesCallback {
        void onSuccess();

        void onTypesError(ServiceError error);
    }
}
