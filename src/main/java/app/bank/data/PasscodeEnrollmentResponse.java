/*
 * Reads from the reply's passcodeEnrolled key whether passcode enrollment took effect. The flag
 * stays false when the key is absent or getString gives null for it.
 */
package app.bank.data;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import com.dralevan.common.objects.ApiResponse;

/**
 * Passcode UpdateResponse with some fields for use
 * 
 */
public class PasscodeEnrollmentResponse extends ApiResponse
{
    /**
     * Only the constructor sets this, so it reads false unless the key was found.
     */
    private boolean passcodeEnrolled;

    public PasscodeEnrollmentResponse(DefaultingJsonObject jsonObject, int statusCode)
    {
        super(jsonObject, statusCode);
        if (jsonObject.has("passcodeEnrolled") && jsonObject.getString("passcodeEnrolled") != null)
        {
            setPasscodeEnrolled(jsonObject.getBoolean("passcodeEnrolled"));
        }
    }

    /**
     * @param passcodeEnrolled
     *            the passcodeEnrolled to set
     */
    private void setPasscodeEnrolled(boolean passcodeEnrolled)
    {
        this.passcodeEnrolled = passcodeEnrolled;
    }

    /**
     * @return the passcodeEnrolled
     */
    public boolean isPasscodeEnrolled()
    {
        return passcodeEnrolled;
    }

}
