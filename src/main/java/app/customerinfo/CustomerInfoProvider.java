package app.customerinfo;

/**
 * Keeps the signed-in customer's profile current (written from its implementor,
 * app.profile.data.ProfilePresenter, which the root module provides under this type).
 */
public interface CustomerInfoProvider {

    /** Fetches the customer's profile again and refreshes the cached copy. */
    void refresh();
}
