/*
 * Carries a file reference with a caption, relative path, file type and preview. It is built
 * either from those values or from a JSON object, and toPayload writes the four fields back under
 * the same keys the JSON constructor reads. getText returns only the sanitized caption.
 */
package app.publish.message;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.Logger;

public class FileMessage extends PublishMessage {

    private String caption;
    private String fileType;
    private String preview;
    private String relativePath;

    /**
     * The second argument, path, is stored as relativePath.
     */
    public FileMessage(String caption, String path, String fileType, String preview) {
        this.caption = caption;
        this.relativePath = path;
        this.fileType = fileType;
        this.preview = preview;
    }

    @Override
    public String getText() {
        // caption must be non-null here, since sanitize calls replaceAll on it.
        return sanitize(caption);
    }

    @Override
    public MessageType getType() {
        return MessageType.FILE;
    }

    public String getFileType() {
        return fileType;
    }

    @Override
    public JSONObject toPayload() {
        // org.json drops a key whose value is null, so a null field leaves its key out of the
        // payload.
        JSONObject json = new JSONObject();
        try {
            json.put("caption", caption);
            json.put("relativePath", relativePath);
            json.put("fileType", fileType);
            json.put("preview", preview);
        } catch (JSONException e) {
            // On JSONException the object built so far is still returned, possibly missing later
            // keys.
            Logger.debug("FilePublishMessage", "Can't create file message:");
        }

        return json;
    }

    public String getPreview() {
        return preview;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public FileMessage(JSONObject json) {
        // A null json leaves every field null.
        if (json != null) {
            // optString returns "" for a missing key, so the trim below cannot fail. Only caption
            // is trimmed.
            caption = json.optString("caption");
            caption = caption.trim();
            relativePath = json.optString("relativePath");
            fileType = json.optString("fileType");
            preview = json.optString("preview");
        }
    }
}
