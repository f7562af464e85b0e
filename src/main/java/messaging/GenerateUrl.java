package messaging;

import org.json.JSONException;
import org.json.JSONObject;

import app.response.BaseResponse2;
import app.response.RelativePathResponse;

/**
 * A request for a URL of a file or resource (FileUrlMessage, ResourceUrlMessage); the reply's body
 * holds the relative path and query parameters of the URL.
 */
public abstract class GenerateUrl extends SocketMessage {

    @Override
    protected String getType() {
        return ".ams.ms.BaseGenerateURL";
    }

    public static class Response extends BaseResponse2<RelativePathResponse> {
        private final RelativePathResponse result;

        public Response(JSONObject json) throws JSONException {
            super(json);
            result = new RelativePathResponse(json.optJSONObject("body"));
        }

        public RelativePathResponse getResult() {
            return result;
        }
    }
}
