/*
 * Sends a hosted file as a message. The content type is set to hosted_file at construction, and
 * setFileInfo replaces the payload with a FileInfo.
 */
package app.messaging.subscribe;

import messaging.flow.BrandController;

import app.payload.FileInfo;

public class SendFileRequest extends SendMessageRequest {
    private static final String LOG_TAG = "l";

    public SendFileRequest(BrandController context, String eventId, String brandId, String sdeURLType,
                           String conversationId, String dialogId) {
        super(context, eventId, brandId, sdeURLType, conversationId, dialogId);
        setContentType(com.evdedex.api.response.model.ContentType.hosted_file);
    }

    @Override
    protected String getName() {
        return LOG_TAG;
    }

    /**
     * Call before sending; otherwise the payload stays whatever was set earlier, or null if
     * nothing was.
     */
    public void setFileInfo(String uploadUrl, String mimeType, String fileName,
                            String fileSDKUrl) {
        payload = new FileInfo(uploadUrl, mimeType, fileName, fileSDKUrl);
    }
}
