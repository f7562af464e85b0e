package collection;

import org.json.JSONObject;

/**
 * What one collection run produced: the metadata of the run and the collected content.
 */
public class MetadataContent {
    private final JSONObject metadata;
    private final JSONObject content;

    public MetadataContent(JSONObject metadata, JSONObject content) {
        this.metadata = metadata;
        this.content = content;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public JSONObject getContent() {
        return content;
    }
}
