package listeners;

import com.dralevan.common.objects.ApiResponse;

/**
 * Receives the accounts response of a first load or of a refresh.
 */
public interface AccountsListener {
    void onAccountsLoaded(ApiResponse response);

    void onAccountsRefreshed(ApiResponse response);
}
