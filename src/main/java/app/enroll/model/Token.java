package app.enroll.model;

import android.os.Parcelable;

/**
 * A Zelle enrolment token (an e-mail address or a phone number) with its enrolment state.
 * EmailToken and PhoneToken implement every getter from their own fields.
 */
public abstract class Token implements Parcelable {

    public abstract String getTokenId();

    /** The text shown for the token: the e-mail address or the formatted phone number. */
    public abstract String getDisplayValue();

    public abstract boolean isPhoneToken();

    /** The raw token value: the e-mail address, or the phone number unformatted. */
    public abstract String getTokenValue();

    public boolean isEmail() {
        return !isPhoneToken();
    }

    /** Whether payments or payment requests are waiting on this token. */
    public boolean getHasPendingPayments() {
        return getPaymentCount() > 0 || getRequestCount() > 0;
    }

    /** The formatted phone number of a phone token, as getDisplayValue() shows it. */
    public String getPhoneNumberFormatted() {
        return getDisplayValue();
    }

    /** Whether this is a mobile (phone) token. */
    public boolean getMobile() {
        return isPhoneToken();
    }

    /** Whether the row shows a detail line: the pending payments or requests. */
    public boolean getHasDetail() {
        return getHasPendingPayments();
    }

    /** Whether another code may still be asked for the token: resend attempts remain. */
    public boolean getCanAskAnother() {
        return getRemainingResentAttempts() > 0;
    }

    public abstract String getAutoDepositAccountId();

    public abstract String getFiName();

    public abstract int getPaymentCount();

    public abstract int getRequestCount();

    public abstract int getRemainingResentAttempts();

    public abstract int getRemainingValidationAttempts();

    public abstract String getValidationStatus();

    public abstract boolean isAutoDepositAccountSetup();

    public abstract boolean isCodeExpired();

    public abstract boolean isCompliant();

    public abstract boolean isIneligible();

    public abstract boolean isTokenAtAnotherFi();

    public abstract boolean isTokenRestricted();

    public abstract boolean isVerificationCodeSent();

    public abstract boolean isVerified();

    /** Whether the token can be used: it is neither restricted nor ineligible. */
    public boolean isEnabled() {
        return !isTokenRestricted() && !isIneligible();
    }
}
