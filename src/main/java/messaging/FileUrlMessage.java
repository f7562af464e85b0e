package messaging;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks for the URL of one file, by its id. */
public class FileUrlMessage extends GenerateUrl {
    private final String fileId;

    public FileUrlMessage(String fileId) {
        this.fileId = fileId;
    }

    @Override
    protected void fillBody(JSONObject body) throws JSONException {
        body.put("fileId", fileId);
    }
}
