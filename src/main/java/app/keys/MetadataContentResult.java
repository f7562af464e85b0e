package app.keys;

import com.ts.mobile.sdkhost.CollectionResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import collection.MetadataContent;
import app.logging.Logger;

/**
 * Class MetadataContentResult.
 *
 * A CollectionResult holding the metadata and content of a MetadataContent object.
 */
public class MetadataContentResult implements CollectionResult {
    private final static String logTag = Logger.register(MetadataContentResult.class);

    // Data handled by this MetadataContentResult
    private JSONObject json;

    /**
     * Constructor
     *
     * @param metadataContent the returned MetadataContent object
     */
    public MetadataContentResult(MetadataContent metadataContent) {
        // Both keys are always present; a null metadata or content value goes into the map as it
        // is.
        Map<String, Object> newEntries = new HashMap<>();
        newEntries.put("metadata", metadataContent.getMetadata());
        newEntries.put("content", metadataContent.getContent());
        // The JSON object is built once here, so toJson always returns this same instance and
        // later changes to it are visible to every caller.
        json = new JSONObject(newEntries);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JSONObject toJson() {
        return json;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return toJson().toString();
    }
}
