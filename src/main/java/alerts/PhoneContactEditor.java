/*
 * Contract for updating the alert contact phone number and reporting the saved number through
 * PhoneEditCallback.
 */
package alerts;

import callbacks.ApiCallback;

public interface PhoneContactEditor
{
    public interface PhoneEditCallback extends ApiCallback
    {
        public void onPhoneSaved(String updatedPhoneNumber);
    }

    public void editPhone(String updatedPhoneNumber, PhoneEditCallback callback);
}
