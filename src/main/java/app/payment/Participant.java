/*
 * Holds one person's entry in a payment: the contact, the wallet token, an amount, a label, and
 * flags for whether the entry is the user's own portion and whether it is enabled. The amount
 * starts at zero and is formatted for display through CurrencyFormatter. Parceling carries only
 * the contact, the wallet and the enabled flag, so a restored object has a null amount, a null
 * label and yourPortion false.
 */
package app.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.BigInteger;

import app.payments.Contact;
import app.payments.Token;
import app.util3.CurrencyFormatter;

public class Participant implements Parcelable {
    private final Contact contact;
    private final Token wallet;
    private BigDecimal amount;
    private String label;
    private boolean yourPortion = false;
    private boolean enabled = true;

    public Participant(Contact contact, Token wallet) {
        this.contact = contact;
        this.wallet = wallet;
        this.amount = new BigDecimal(BigInteger.ZERO);
    }

    public String getFormattedAmount() {
        return CurrencyFormatter.formatBigDecimal(amount);
    }

    public String getDisplayName() {
        // When yourPortion is set, the fixed text "Your Portion" is shown and the contact is not
        // consulted at all.
        return yourPortion ? "Your Portion" : getContact().getFullName();
    }

    /**
     * Builds up to two letters from the first characters of the first and last names, skipping
     * null or empty parts. For example, "Ana Diaz" gives "AD", a contact with only the last name
     * "Diaz" gives "D", and a null contact gives an empty string.
     */
    public String getInitials() {
        StringBuilder result = new StringBuilder();
        if (contact != null) {
            if (contact.getFirstName() != null && !contact.getFirstName().isEmpty())
            {result.append(contact.getFirstName().charAt(0));}
            if (contact.getLastName() != null && !contact.getLastName().isEmpty())
            {result.append(contact.getLastName().charAt(0));}
        }
        return result.toString();
    }

    public String getLabel() {
        return this.label;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public Contact getContact() {
        return this.contact;
    }

    public Token getWallet() {
        return this.wallet;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isYourPortion() {
        return this.yourPortion;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setYourPortion(boolean yourPortion) {
        this.yourPortion = yourPortion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private Parcel constructor exactly: contact, then wallet,
        // then enabled as a single byte.
        dest.writeParcelable(this.contact, flags);
        dest.writeParcelable(this.wallet, flags);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }

    public static final Creator<Participant> CREATOR = new Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel in) {
            return new Participant(in);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    private Participant(Parcel in) {
        // Reads in the same order writeToParcel wrote. Amount is not read, so it stays null on the
        // restored object.
        this.contact = in.readParcelable(Contact.class.getClassLoader());
        this.wallet = in.readParcelable(Token.class.getClassLoader());
        this.enabled = in.readByte() != 0;
    }
}
