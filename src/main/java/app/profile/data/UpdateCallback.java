package app.profile.data;

import app.bank.data.ServiceError;

/**
 * Define the update callbacks that may occur
 */
public interface UpdateCallback {
    /**
     * Define how the calling class should handle success updates
     */
    public void onSuccess();

    /**
     * Define how the calling class should handle errors
     *
     * @param error the error to display
     */
    void onUpdateError(ServiceError error);
}
