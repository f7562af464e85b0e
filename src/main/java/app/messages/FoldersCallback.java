/*
 * Callback that receives either the loaded document-type folders or a service error.
 */
package app.messages;

import java.util.ArrayList;

import app.bank.data.ServiceError;
import app.model.message.DocumentType;

public interface FoldersCallback {
    void onFoldersLoaded(ArrayList<DocumentType> documentTypes);

    void onError(ServiceError error);
}
