/*
 * Contract for updating the alert contact email and reporting the saved address through
 * EmailEditCallback.
 */
package alerts;

import callbacks.ApiCallback;

public interface EmailContactEditor
{

    public interface EmailEditCallback extends ApiCallback
    {
        public void onEmailSaved(String updatedEmail);
    }

    public void editEmail(String updatedEmail, EmailEditCallback emailEditCallback);
}
