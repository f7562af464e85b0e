package app.payload;

import org.json.JSONException;
import org.json.JSONObject;

/** A hosted file message: where the file was uploaded, its type and name, and its SDK URL. */
public class FileInfo implements Payload {
    private final String uploadUrl;
    private final String mimeType;
    private final String fileName;
    private final String fileSDKUrl;

    public FileInfo(String uploadUrl, String mimeType, String fileName, String fileSDKUrl) {
        this.uploadUrl = uploadUrl;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.fileSDKUrl = fileSDKUrl;
    }

    @Override
    public Object toMessage() throws JSONException {
        return new JSONObject().put("uploadUrl", uploadUrl).put("mimeType", mimeType)
                .put("fileName", fileName).put("fileSDKUrl", fileSDKUrl);
    }
}
