/*
 * Builds an alert from a JSON object and passes it between Android components as a Parcelable. The
 * JSON constructor fills the id, the optional above, below and rate values as text, and optionally
 * a preference and an account. The Parcel constructor restores the values that writeToParcel
 * wrote, in the same order. A field whose key is absent stays null.
 */
package app.alert;

import android.os.Parcel;
import android.os.Parcelable;

import account4.Account2;

import app.account.support.Logger;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import org.json.JSONException;

public class Alert implements Parcelable {

    private Account2 account;
    private AlertPreference preference;
    private String alertId;
    private String aboveAmount;
    private String belowAmount;
    private String rate;

    /**
     * Numeric values are read as doubles and kept as their decimal text, so a JSON value of 50
     * becomes "50.0". An absent key leaves the field null rather than empty.
     */
    public Alert(DefaultingJsonObject jsonObj) {
        this.setAlertId(jsonObj.optString("alertId"));
        if (jsonObj.has("aboveAmount")) {
            this.setAboveAmount(String.valueOf(jsonObj.optDouble("aboveAmount")));
        }

        if (jsonObj.has("belowAmount")) {
            this.setBelowAmount(String.valueOf(jsonObj.optDouble("belowAmount")));
        }

        if (jsonObj.has("rate")) {
            this.setRate(String.valueOf(jsonObj.optDouble("rate")));
        }

        // Both nested objects share one try block. A JSONException on alertTypePref therefore also
        // skips the account, while the id and amounts already set above are kept.
        try {
            if (jsonObj.has("alertTypePref")) {
                this.setPreference(new AlertPreference(jsonObj.getJSONObject("alertTypePref")));
            }

            if (jsonObj.has("account")) {
                // The nested account is written back to text and parsed again, so Account2
                // receives a DefaultingJsonObject.
                this.setAccount(new Account2(new DefaultingJsonObject(jsonObj.getJSONObject("account").toString())));
            }
        } catch (JSONException ex) {
            Logger.error(Alert.class.getSimpleName(), ex);
        }
    }

    private void setAccount(Account2 account) {
        this.account = account;
    }

    private void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getAboveAmount() {
        return this.aboveAmount;
    }

    public Account2 getAccount() {
        return this.account;
    }

    public String getAlertId() {
        return this.alertId;
    }

    public AlertPreference getPreference() {
        return this.preference;
    }

    public String getBelowAmount() {
        return this.belowAmount;
    }

    public String getRate() {
        return this.rate;
    }

    public void setAboveAmount(String aboveAmount) {
        this.aboveAmount = aboveAmount;
    }

    public void setPreference(AlertPreference alertPreference) {
        this.preference = alertPreference;
    }

    public void setBelowAmount(String belowAmount) {
        this.belowAmount = belowAmount;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel output, int flag) {
        output.writeString(this.alertId);
        output.writeString(this.aboveAmount);
        output.writeString(this.belowAmount);
        output.writeParcelable(this.account, flag);
        output.writeString(this.rate);
    }

    /**
     * Leaves every field null, for callers that fill the alert through the public setters.
     */
    public Alert() {
    }

    private Alert(Parcel p) {
        this.alertId = p.readString();
        this.aboveAmount = p.readString();
        this.belowAmount = p.readString();
        this.account = p.readParcelable(Account2.class.getClassLoader());
        this.rate = p.readString();
    }

    public static final Parcelable.Creator<Alert> CREATOR = new Parcelable.Creator<Alert>() {

        @Override
        public Alert createFromParcel(Parcel p) {
            return new Alert(p);
        }

        @Override
        public Alert[] newArray(int size) {
            return new Alert[size];
        }
    };
}
