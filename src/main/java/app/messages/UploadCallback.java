/*
 * Reports an uploaded attachment, with its description already set, or an error.
 */
package app.messages;

import app.bank.data.ServiceError;
import app.model.message.Attachment2;

public interface UploadCallback {
    void onUploaded(Attachment2 attachment2);
    void onError(ServiceError error);
}
