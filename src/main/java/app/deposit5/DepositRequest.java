/*
 * Mutable holder for one check deposit being put together: target account, amount, front and back
 * image bytes, note, reference and two flags. Setters fill it step by step, and reset puts every
 * field back to its initial value so one instance can be reused. equals and hashCode compare
 * contents, including image bytes, but both leave out verified.
 */
package app.deposit5;

import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.Arrays;

public class DepositRequest {

    private Account2 account = null;
    private double amount = 0;
    private byte[] frontImage = null;
    private byte[] backImage = null;
    private String note = null,
            reference = null;
    private boolean active = true;
    private boolean verified = false;

    /**
     * Each value here matches its field initializer, so a reset instance equals a freshly
     * constructed one.
     */
    public void reset() {
        this.setAccount(null);
        this.setAmount(0);
        this.setFrontImage(null);
        this.setBackImage(null);
        this.setNote(null);
        this.setReference(null);
        this.setActive(true);
        this.setVerified(false);
    }

    public Account2 getAccount() {
        return this.account;
    }

    public double getAmount() {
        return this.amount;
    }

    public byte[] getFrontImage() {
        return this.frontImage;
    }

    public String getNote() {
        return this.note;
    }

    public byte[] getBackImage() {
        return this.backImage;
    }

    public String getReference() {
        return this.reference;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isVerified() {
        return this.verified;
    }

    @Override
    public boolean equals(Object o) {
        boolean rv = true;

        // rv starts true and each branch below only clears it, so finding no mismatch yields true.
        if (o == this) {
            rv = true;
        } else if (o == null || o.getClass() != DepositRequest.class) {
            rv = false;
        } else {
            DepositRequest other = (DepositRequest) o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // agrees with the doubleToLongBits hashing below.
            if (Double.compare(other.amount, this.amount) != 0) {
                rv = false;
            } else if (this.active != other.active) {
                rv = false;
            } else if (this.account != null ? !this.account.equals(other.account) : other.account != null) {
                rv = false;
            } else if (!Arrays.equals(this.frontImage, other.frontImage)) {
                rv = false;
            } else if (!Arrays.equals(this.backImage, other.backImage)) {
                rv = false;
            } else if (this.note != null ? !this.note.equals(other.note) : other.note != null) {
                rv = false;
            } else if (this.reference != null ? !this.reference.equals(other.reference) : other.reference != null) {
                rv = false;
            }
        }

        return rv;
    }

    @Override
    public int hashCode() {
        int result = this.account != null ? this.account.hashCode() : 0;
        long temp = Double.doubleToLongBits(this.amount);
        // Folds the 64-bit pattern of amount into an int by XORing its high and low halves before
        // mixing it in with the factor 31.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + Arrays.hashCode(this.frontImage);
        result = 31 * result + Arrays.hashCode(this.backImage);
        result = 31 * result + (this.note != null ? this.note.hashCode() : 0);
        result = 31 * result + (this.reference != null ? this.reference.hashCode() : 0);
        // verified is left out here just as in equals, so equal objects always hash alike.
        result = 31 * result + (this.active ? 1 : 0);
        return result;
    }

    public void setAccount(Account2 account) {
        this.account = account;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Keeps the caller's array itself, so later changes to its bytes change equals and hashCode
     * results.
     */
    public void setFrontImage(byte[] frontImage) {
        this.frontImage = frontImage;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBackImage(byte[] backImage) {
        this.backImage = backImage;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
