package callbacks;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

/**
 * Gets the server's answer to a password change; the result is null when the request failed.
 */
public interface ChangePasswordCallback {
    void onPasswordChangeResult(DefaultingJsonObject result);
}
