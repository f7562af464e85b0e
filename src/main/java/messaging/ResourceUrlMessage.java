package messaging;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for a URL of the given type for a resource. */
public class ResourceUrlMessage extends GenerateUrl {
    private final String resourceId;
    private final int urlType;

    public ResourceUrlMessage(String resourceId, int urlType) {
        this.resourceId = resourceId;
        this.urlType = urlType;
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        body.put("resourceId", resourceId).put("urlType", urlType);
    }
}
