package alerts;

import callbacks.ApiCallback;

/**
 * Stores the phone number used for alert contacts.
 */
public interface PhoneNumberApi {

    public interface PhoneNumberCallback extends ApiCallback {
        void onPhoneNumberSaved(String phoneNumber);
    }

    /**
     * Sends the alerts contact phone number.
     *
     * @param usePut if true the request uses PUT, otherwise POST.
     */
    void addPhoneNumber(String phoneNumber, boolean usePut, PhoneNumberCallback phoneNumberCallback);

}
