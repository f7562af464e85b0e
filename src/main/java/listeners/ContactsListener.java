package listeners;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import app.bank.data.DeliveryMethod;

/**
 * Receives the server's answer to adding contacts and to deleting one.
 */
public interface ContactsListener {
    void onContactsSubmitted(DefaultingJsonObject response);

    void onContactDeleted(DeliveryMethod contact, DefaultingJsonObject response);
}
