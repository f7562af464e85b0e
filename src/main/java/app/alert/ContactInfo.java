/*
 * Holds an email address, a phone number and whether that number is verified. The values are read
 * from JSON and can be edited through public setters. The class is Serializable, so it can be
 * passed as a whole object.
 */
package app.alert;

import java.io.Serializable;

import org.json.JSONObject;

public class ContactInfo implements Serializable {

    private String email;
    private String phone;
    private boolean phoneVerified;

    /**
     * The JSON keys are emailAddress, phoneNumber and phoneNumberVerification; a missing key
     * leaves empty text or false.
     */
    public ContactInfo(JSONObject jsonObject) {
        this.setEmail(jsonObject.optString("emailAddress"));
        this.setPhone(jsonObject.optString("phoneNumber"));
        this.setPhoneVerified(jsonObject.optBoolean("phoneNumberVerification"));
    }

    public String getEmail() {
        return this.email;
    }

    public String getPhone() {
        return this.phone;
    }

    public boolean isPhoneVerified() {
        return this.phoneVerified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }
}
