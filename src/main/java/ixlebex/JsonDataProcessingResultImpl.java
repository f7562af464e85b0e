/*
 * Carries one flag for whether JSON data processing should continue; create is a static shorthand
 * for the constructor.
 */
package ixlebex;

import com.ts.mobile.sdk.JsonDataProcessingResult;

public class JsonDataProcessingResultImpl extends JsonDataProcessingResult {

    public static JsonDataProcessingResult create(Boolean continueProcessing) {
        return new JsonDataProcessingResultImpl(continueProcessing);
    }

    public JsonDataProcessingResultImpl(Boolean continueProcessing) {
        setContinueProcessing(continueProcessing);
    }

}
