/*
 * Models a payment contact built from a JSON response: names, contact id and status, plus lists of
 * account, e-mail and phone tokens parsed from three arrays. While parsing, suspended tokens are
 * counted, so allVerified is true only when at least one token exists and none is suspended. The
 * constructor then picks a display name and records whether it starts with a digit. The same state
 * travels between Android components through writeToParcel and the private Parcel constructor,
 * which must keep the same order.
 */
package app.banking.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.account.support.Logger;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

public class Recipient extends StatusResponse implements Serializable, Parcelable, Cloneable {
    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in);
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };
    private String firstName;
    private String lastName;
    private String nickName;
    private String contactId;
    private boolean flagN;
    /**
     * Derived in parseTokens. It is false unless there is at least one token and none of them is
     * suspended.
     */
    private boolean allVerified;
    private String contactStatus;
    /**
     * Unlike emails and phones, this starts as null and stays null unless parseTokens gets an
     * accountTokens array. A parcel keeps that null, because writeTypedList writes a null list as
     * -1 and createTypedArrayList returns null for it.
     */
    private ArrayList<AccountToken> accounts;
    private ArrayList<EmailToken> emails = new ArrayList<EmailToken>();
    private ArrayList<PhoneToken> phones = new ArrayList<PhoneToken>();
    /**
     * True when the display name (the nickname, or else first and last name) begins with a digit.
     */
    private boolean startsWithDigit;
    private app.payment.Recipient extraInfo;

    /**
     * Reads in the same order that writeToParcel writes. The token lists are rebuilt through each
     * token class's CREATOR. extraInfo uses the class loader of app.payment.Recipient so that its
     * Parcelable class can be found.
     */
    private Recipient(Parcel in) {
        contactId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        nickName = in.readString();
        contactStatus = in.readString();
        allVerified = in.readByte() != 0;
        flagN = in.readByte() != 0;
        accounts = in.createTypedArrayList(AccountToken.CREATOR);
        emails = in.createTypedArrayList(EmailToken.CREATOR);
        phones = in.createTypedArrayList(PhoneToken.CREATOR);
        startsWithDigit = in.readByte() != 0;
        extraInfo = (app.payment.Recipient) in.readParcelable(app.payment.Recipient.class.getClassLoader());
    }

    /**
     * Each array that is not null is replaced by a newly built list with one token per element. A
     * null array leaves the earlier list in place, which is empty for e-mails and phones. A
     * suspended token counts as unverified.
     */
    private void parseTokens(DefaultingJsonObject response) throws JSONException {
        JSONArray accountTokens = (JSONArray) response.get("accountTokens");
        JSONArray emailTokens = (JSONArray) response.get("emailTokens");
        JSONArray phoneTokens = (JSONArray) response.get("phoneTokens");

        AccountToken accountToken;
        int accountTokenSIZE = 0, emailTokenSIZE = 0, phoneTokenSIZE = 0;

        int accountTokenUnverifiedSize = 0, emailTokenUnverifiedSize = 0, phoneTokenUnverifiedSize = 0, totalTokenSize = 0, totalUnverfiedTokens = 0;
        // Reset first, so a parse that throws midway leaves the contact unverified, because
        // compareTokens is never reached.
        setAllVerified(false);
        if (accountTokens != null) {
            accountTokenSIZE = accountTokens.length();
            DefaultingJsonObject token;
            // The field is replaced before the loop. If an element is not a JSON object, the
            // exception leaves the list holding only the tokens parsed so far.
            accounts = new ArrayList<AccountToken>(accountTokens.length());
            for (int i = 0; i < accountTokens.length(); i++) {
                // Each element is parsed again from its text, so the token constructor gets a
                // DefaultingJsonObject rather than a plain JSONObject.
                token = new DefaultingJsonObject(accountTokens.getJSONObject(i).toString());
                accountToken = new AccountToken(token);
                if (accountToken.isSuspended()) {
                    accountTokenUnverifiedSize++;
                }

                accounts.add(accountToken);
            }

            setAccounts(accounts);
             totalTokenSize = totalTokenSize + accountTokenSIZE;
        }

        if (emailTokens != null) {

            emailTokenSIZE = emailTokens.length();
            EmailToken emailToken;
            DefaultingJsonObject eToken;
            emails = new ArrayList<EmailToken>(emailTokens.length());

            for (int i = 0; i < emailTokens.length(); i++) {
                eToken = new DefaultingJsonObject(emailTokens.getJSONObject(i).toString());
                emailToken = new EmailToken(eToken);
                if (emailToken.isSuspended()) {
                    emailTokenUnverifiedSize++;
                }
                emails.add(emailToken);
            }
            totalTokenSize = totalTokenSize + emailTokenSIZE;

            setEmails(emails);

        }

        if (phoneTokens != null) {

            phoneTokenSIZE = phoneTokens.length();
            PhoneToken phoneToken;
            DefaultingJsonObject pToken;
            phones = new ArrayList<PhoneToken>(phoneTokens.length());

            for (int i = 0; i < phoneTokens.length(); i++) {
                pToken = new DefaultingJsonObject(phoneTokens.getJSONObject(i).toString());
                phoneToken = new PhoneToken(pToken);
                if (phoneToken.isSuspended()) {
                    phoneTokenUnverifiedSize++;
                }
                phones.add(phoneToken);
            }
            totalTokenSize = totalTokenSize + phoneTokenSIZE;

            setPhones(phones);

        }
        // Take 2 accounts and 1 phone with one account suspended: the total is 3 and unverified is
        // 1, so allVerified stays false.
        totalUnverfiedTokens = accountTokenUnverifiedSize + emailTokenUnverifiedSize + phoneTokenUnverifiedSize;
        compareTokens(totalTokenSize, totalUnverfiedTokens);
    }

    private void compareTokens(int totalTokenSize, int totalUnverfiedTokens) {
        // True only when no token is suspended and there is at least one; zero of three gives
        // true, zero of zero gives false.
        if (totalUnverfiedTokens == 0 && totalTokenSize != 0) {
            setAllVerified(true);
        }
    }

    private void setAccounts(ArrayList<AccountToken> l) {
        this.accounts = l;
    }

    private void setAllVerified(boolean b) {
        this.allVerified = b;
    }

    private void setContactId(String s) {
        this.contactId = s;
    }

    private void setStartsWithDigit(boolean b) {
        this.startsWithDigit = b;
    }

    private void setContactStatus(String s) {
        this.contactStatus = s;
    }

    private void setEmails(ArrayList<EmailToken> l) {
        this.emails = l;
    }

    private void setFirstName(String s) {
        this.firstName = s;
    }

    private void setLastName(String s) {
        this.lastName = s;
    }

    private void setNickName(String s) {
        this.nickName = s;
    }

    private void setPhones(ArrayList<PhoneToken> l) {
        this.phones = l;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Writes five strings, two flag bytes, the three token lists, the digit flag and extraInfo;
     * Recipient(Parcel) must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(contactId);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(nickName);
        parcel.writeString(contactStatus);
        parcel.writeByte((byte) (allVerified ? 1 : 0));
        parcel.writeByte((byte) (flagN ? 1 : 0));
        parcel.writeTypedList(accounts);
        parcel.writeTypedList(emails);
        parcel.writeTypedList(phones);
        parcel.writeByte((byte) (startsWithDigit ? 1 : 0));
        parcel.writeParcelable(extraInfo, i);
    }

    @Override
    public Recipient clone() throws CloneNotSupportedException {
        return (Recipient) super.clone();
    }

    public Recipient() {
        super();
    }

    /**
     * Parses names and tokens, then the display name. A JSONException from token parsing is
     * logged, and construction goes on with whatever was parsed.
     */
    Recipient(DefaultingJsonObject response) {
        super(response);
        setContactId(response.getString("contactId"));
        setFirstName(response.getString("firstNamePvtEncrypt"));
        setLastName(response.getString("lastNamePvtEncrypt"));
        setNickName(response.getString("nickNamePvtEncrypt"));
        setContactStatus(response.getString("contactStatus"));
        try {
            parseTokens(response);
        } catch (JSONException e) {
            Logger.error("RecipientStatus", e.getMessage(), e);
        }
        String contactName = null;
        // display name: nickname if present, otherwise first and last name
        if (getNickName() == null || getNickName().length() == 0) {
            contactName = getFirstName() + " " + getLastName();
        } else {
            contactName = getNickName();
        }
        // The name is never empty here. A non-empty nickname is used as is, and otherwise the
        // space between first and last name supplies a character, so charAt(0) cannot fail.
        // Example: no nickname, first name "7th" and last name "Street" give "7th Street", so
        // startsWithDigit is true.
        char first = contactName.charAt(0);
        if (!Character.isDigit(first)) {
            setStartsWithDigit(false);
        } else {
            setStartsWithDigit(true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
