package app.content;

import app.banking.model.ValidationAttemptsResponse;

/**
 * Will return result inside the callback
 */
public interface ResultCallback2 {
    /**
     * Called with the validation attempts result once it is available.
     */
    public void onResult(ValidationAttemptsResponse resbonse);
}
