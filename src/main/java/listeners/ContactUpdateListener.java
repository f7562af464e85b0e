package listeners;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

/**
 * Receives the server's answer to adding a single contact.
 */
public interface ContactUpdateListener {
    void onContactVerified(DefaultingJsonObject response);
}
