/*
 * Wraps one Boolean that says whether JSON data processing should continue. create delegates to
 * JsonDataProcessingResultImpl, and the setter can change the flag later.
 */
package com.ts.mobile.sdk;

import ixlebex.JsonDataProcessingResultImpl;

public abstract class JsonDataProcessingResult {
    public static String __norteraInterfaceName = "JsonDataProcessingResult";

    private Boolean mContinueProcessing;

    public static JsonDataProcessingResult create(Boolean continueProcessing) {
        return JsonDataProcessingResultImpl.create(continueProcessing);
    }

    public Boolean getContinueProcessing() {
        return this.mContinueProcessing;
    }

    /**
     * The parameter has the same name as the field, so this. is required for the assignment to
     * take effect.
     */
    public void setContinueProcessing(Boolean mContinueProcessing) {
        this.mContinueProcessing = mContinueProcessing;
    }
}
