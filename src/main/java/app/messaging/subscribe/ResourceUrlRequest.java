/*
 * Asks for a generated URL for a resource by sending its id and a numeric URL type in a
 * ResourceUrlMessage. The base class handles the reply and reports it through the shared
 * ResponseCallback.
 */
package app.messaging.subscribe;

import messaging.ResourceUrlMessage;
import messaging.flow.BrandController;
import app.response.ResponseCallback;

public class ResourceUrlRequest extends BaseGenerateUrlRequest {

    private static final String LOG_TAG4 = "h";
    /**
     * Passed to the message unchanged; its allowed values are not checked here.
     */
    private int urlType;
    private String resourceId;

    public ResourceUrlRequest(BrandController context, String brandId, int urlType, String resourceId, ResponseCallback callback) {
        super(context, brandId, callback);
        this.urlType =urlType;
        this.resourceId = resourceId;
    }

    @Override
    protected String buildMessage() {
        return new ResourceUrlMessage(resourceId, urlType).build(getRequestId());
    }

    @Override
    protected String getName() {
        return LOG_TAG4;
    }
}
