/*
 * Asks for a generated URL for one file by sending a FileUrlMessage with the file id. Reply
 * handling and the callback come from BaseGenerateUrlRequest, which calls onSuccess only when a
 * relative path is returned.
 */
package app.messaging.subscribe;

import messaging.FileUrlMessage;
import messaging.flow.BrandController;
import app.response.ResponseCallback;

public class FileUrlRequest extends BaseGenerateUrlRequest {

    private static final String LOG_TAG3 = "g";
    private String fileId;

    public FileUrlRequest(BrandController context, String brandId, String fileId, ResponseCallback callback) {
        super(context, brandId, callback);
        this.fileId = fileId;
    }

    @Override
    protected String buildMessage() {
        return new FileUrlMessage(fileId).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG3;
    }
}
