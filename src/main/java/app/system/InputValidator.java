/*
 * Checks and formats user-typed emails, phone numbers, SSNs, passwords, usernames and target APY
 * values, and reports the session's account roles. Each validate method returns an ErrorInfo where
 * setError(true) marks accepted input and a title carries the localized rejection message. The
 * phone paths share isPhoneFormat for allowed characters and formatPhoneNumber for the dashed
 * detail value. The static role checks read AppSession, and on any exception they log it and
 * return false. Two InputFilter factories supply length and no-whitespace filters for text fields.
 */
package app.system;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dralevan.MobileBanking.R;

import app.account.support.Logger;
import app.auth3.AppSession;
import app.bank.data.ErrorInfo;
import app.format.TextFormatUtils;

public class InputValidator {

    /**
     * An empty string, a missing '@' or a failed EMAIL_ADDRESS match each set only the title. A
     * match instead sets error to true, message to "EMAIL" and detail to the address exactly as
     * typed.
     */
    public ErrorInfo validateEmail(@NonNull String inEmail, @NonNull Context context) {
        ErrorInfo errorInfo = new ErrorInfo();
        boolean emailError = false;
        StringBuilder emailErrorMessage = new StringBuilder(context.getString(R.string.email_error_code_message));
        String email = inEmail;
        if (email.length() > 0) {
            if (email.contains("@")) {
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    errorInfo.setError(true);
                    errorInfo.setMessage("EMAIL");
                    errorInfo.setDetail(email);
                }
                else {
                    emailError = true;
                }
            }
            else {
                emailError = true;
            }
        }
        else {
            emailError = true;
        }
        if (emailError) {
            errorInfo.setTitle(emailErrorMessage.toString());

        }
        return errorInfo;
    }

    /**
     * Strips every non-digit, then groups by digit count. For example, "(555)123-4567" becomes
     * "5551234567" and then "555-123-4567", and "15551234567" becomes "1-555-123-4567". Any other
     * length comes back as bare digits.
     */
    private String formatPhoneNumber(@NonNull String phone) {
        phone = phone.replaceAll("[^\\d]", "");
        switch (phone.length()) {
            case 10:
                phone = phone.substring(0, 3)
                        + "-" + phone.substring(3, 6)
                        + "-" + phone.substring(6, 10);
                break;
            case 11:
                phone = phone.substring(0, 1)
                        + "-" + phone.substring(1, 4)
                        + "-" + phone.substring(4, 7)
                        + "-" + phone.substring(7, 11);
                break;
            default:
                break;
        }
        return phone;
    }

    /**
     * Splits by raw positions, so it expects nine bare digits, as in "123456789" giving
     * "123-45-6789". Input shorter than nine characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String formatSsn(@NonNull String ssn) {
        return ssn.substring(0, 3)
                + "-" + ssn.substring(3, 5)
                + "-" + ssn.substring(5, 9);
    }

    /**
     * Input with '@' must match the email pattern. Other input must use only phone characters and
     * hold at least ten digits, so "(555)123-4567" passes but "555 123 4567" fails because spaces
     * are not phone characters.
     */
    public boolean isEmailOrPhone(String phoneNumber) {
        if (phoneNumber.contains("@")) {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(phoneNumber).matches();
        }
        else {
            return isPhoneFormat(phoneNumber) && phoneNumber.replaceAll("[^\\d]", "").length() >= 10;
        }
    }

    /**
     * Rejects any character other than digits, '-', '(', ')' and '+'. An empty string returns
     * true, so callers check the length themselves.
     */
    private boolean isPhoneFormat(String phoneNumber) {
        boolean ret = true;
        if (phoneNumber.length() > 0) {
            for (int x = 0; x < phoneNumber.length(); x++) {
                if (!Character.isDigit(phoneNumber.charAt(x))
                        && (phoneNumber.charAt(x) != '-')
                        && !(phoneNumber.charAt(x) == '(')
                        && !(phoneNumber.charAt(x) == ')')
                        && !(phoneNumber.charAt(x) == '+')) {
                    ret = false;
                }
            }
        }
        return ret;
    }

    public static boolean isBankAccount() {

            try {
                // A null role gives false, and any exception thrown while reading the session is
                // logged and also gives false.
                return AppSession.getInstance().getRole() != null && AppSession.getInstance().getRole().isBank();
            } catch (Exception e) {
                Logger.logException(e);
            }


        return false;
    }

    public static boolean isCreditCardAccount() {

            try {
                // Same guard as isBankAccount, checking the credit card flag.
                return AppSession.getInstance().getRole() != null && AppSession.getInstance().getRole().isCreditCard();
            } catch (Exception e) {
                Logger.logException(e);
            }


        return false;
    }

    /**
     * Transfers are open when the user's role holds bank accounts to send money from; a missing role or a
     * failure both give false, as in isBankAccount.
     */
    public static boolean isEnabled() {
        try {
            return AppSession.getInstance().getRole() != null && AppSession.getInstance().getRole().isBank();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

    private static boolean isNullOrEmpty(@Nullable CharSequence input) {
        return input == null || input.length() == 0;
    }

    public static boolean isInvestmentAccount() {

            // Same guard as isBankAccount, checking the investment flag.
            try {
                return AppSession.getInstance().getRole() != null && AppSession.getInstance().getRole().isInvestment();
            } catch (Exception e) {
                Logger.logException(e);
            }


        return false;
    }

    private boolean isValidSsn(String ssn) {
        // Accepts nine digits with an optional dash after the third and fifth digits, such as
        // "123-45-6789" or "123456789", or the literal masked form "XXX-XX-XXXX".
        return !isNullOrEmpty(ssn) && ssn.matches("^(123456789|\\d{3}-?\\d{2}-?\\d{4}|XXX-XX-XXXX)$");
    }

    public static boolean isWealthAccount() {

            try {
                // Same guard as isBankAccount, checking the wealth flag.
                return AppSession.getInstance().getRole() != null && AppSession.getInstance().getRole().isWealth();
            } catch (Exception e) {
                Logger.logException(e);
            }


        return false;
    }

    public static InputFilter.LengthFilter maxLengthFilter(int maxLength) {
        return new InputFilter.LengthFilter(maxLength);
    }

    /**
     * Android treats an empty return as rejecting the whole inserted chunk, so pasting "ab c"
     * inserts nothing at all.
     */
    public static InputFilter noWhitespaceFilter() {
        return (source, start, end, dest, dstart, dend) -> filterWhitespace(source, start, end, dest, dstart, dend);
    }

    /**
     * Accepts input only when it has phone characters, exactly max_phone_number digits, a first
     * digit other than 0 or 1, and no doubled "--", "((" or "))". If that resource is 10, then
     * "555-123-4567" passes with message "SMS" and detail "555-123-4567".
     */
    public ErrorInfo validatePhone(@NonNull final String inPhone, @NonNull final Context context) {

        ErrorInfo errorInfo = new ErrorInfo();
        boolean phoneError = false;
        StringBuilder phoneErrorMessage = new StringBuilder(context.getString(R.string.phone_error_code_message));
        String phone = inPhone;

        if (phone.length() > 0) {
            if (isPhoneFormat(phone)) {
                String number = phone.replaceAll("[^\\d]", "");
                if (number.length() == context.getResources().getInteger(R.integer.max_phone_number)) {
                    if ((number.charAt(0) == '1') || (number.charAt(0) == '0')) {
                        phoneError = true;
                    }
                    else if (!phone.contains("--") && !phone.contains("((") && !phone.contains("))")) {
                        errorInfo.setError(true);
                        errorInfo.setMessage("SMS");
                        errorInfo.setDetail(formatPhoneNumber(number));
                    }
                    else {
                        phoneError = true;
                    }
                }
                else {
                    phoneError = true;
                }
            }
            else {
                phoneError = true;
            }
        }
        else {
            phoneError = true;
        }
        if (phoneError) {
            errorInfo.setTitle(phoneErrorMessage.toString());
        }

        return errorInfo;
    }

    public ErrorInfo validateEmailOrPhone(@NonNull final String inEmailPhone,
                                          @NonNull final Context context) {
        ErrorInfo errorInfo = new ErrorInfo();
        boolean inputError = false;
        // The email/phone message is the default and stays for a bad email or for disallowed
        // characters. It is swapped for the phone message when the input looked like a phone
        // number but failed the digit count, the leading-digit rule or the doubled-punctuation
        // rule.
        StringBuilder inputErrorMessage = new StringBuilder(context.getString(com.dralevan.zelle.R.string.email_phone_error_code_message));
        StringBuilder phoneErrorMessage = new StringBuilder(context.getString(R.string.phone_error_code_message));
        String input = inEmailPhone;

        if (input.length() > 0) {
            if (input.contains("@")) { //either a full email address or a partial email address
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                    errorInfo.setError(true);
                    errorInfo.setMessage("EMAIL");
                    errorInfo.setDetail(input);
                }
                else {
                    inputError = true;
                }
            }
            else {
                if (isPhoneFormat(input)) {
                    String number = input.replaceAll("[^\\d]", "");
                    if (number.length() == context.getResources().getInteger(R.integer.max_phone_number)) {
                        if ((number.charAt(0) == '1') || (number.charAt(0) == '0')) {
                            inputError = true;
                            inputErrorMessage = phoneErrorMessage;
                        }
                        else if (!input.contains("--") && !input.contains("((") && !input.contains("))")) {
                            errorInfo.setError(true);
                            errorInfo.setMessage("SMS");
                            errorInfo.setDetail(formatPhoneNumber(number));
                        }
                        else {
                            inputError = true;
                            inputErrorMessage = phoneErrorMessage;
                        }
                    }
                    else {
                        inputError = true;
                        inputErrorMessage = phoneErrorMessage;
                    }
                }
                else {
                    inputError = true;
                }
            }
        }
        else {
            inputError = true;
        }
        if (inputError) {
            errorInfo.setTitle(inputErrorMessage.toString());
        }
        return errorInfo;
    }

    /**
     * All of these must hold: length within the min and max resources inclusive, no whitespace, at
     * least one digit and at least one ASCII letter. For example, "abcdefgh" fails because it has
     * no digit. Every failure shares the same title.
     */
    public ErrorInfo validateNewPassword(@Nullable final String password,
                                         @NonNull final Context context) {

        ErrorInfo errorInfo = new ErrorInfo();
        if (TextUtils.isEmpty(password)) {
            errorInfo.setTitle(context.getString(R.string.password_new_validation_error));
        }
        else {
            if (password.length() < context.getResources().getInteger(R.integer.min_password_length)
                    || password.length() > context.getResources().getInteger(R.integer.max_password_length)
                    || password.matches(".*\\s.*")
                    || !password.matches(".*\\d.*")
                    || !password.matches(".*[a-zA-Z]+.*")) {
                errorInfo.setTitle(context.getString(R.string.password_new_validation_error));
            }
            else {
                errorInfo.setError(true);
            }
        }
        return errorInfo;
    }

    /**
     * Only length and whitespace are checked here. Length is tested first, so a too-short password
     * that also contains a space gets the general message rather than error_3.
     */
    public ErrorInfo validatePassword(@Nullable final String password,
                                      @NonNull final Context context) {

        ErrorInfo errorInfo = new ErrorInfo();
        if (TextUtils.isEmpty(password)) {
            errorInfo.setTitle(context.getString(R.string.password_validation_error));
        }
        else {
            if (password.length() < context.getResources().getInteger(R.integer.min_password_length)
                    || password.length() > context.getResources().getInteger(R.integer.max_password_length)) {
                errorInfo.setTitle(context.getString(R.string.password_validation_error));
            }
            else if (password.matches(".*\\s.*")) {
                errorInfo.setTitle(context.getString(R.string.password_new_validation_error_3));
            }
            else {
                errorInfo.setError(true);
            }
        }

        return errorInfo;
    }

    /**
     * The hint must fit the length resources and must not equal the trimmed password ignoring
     * case. For example, password " Secret1 " with hint "secret1" is rejected. The hint itself is
     * not trimmed.
     */
    public ErrorInfo validatePasswordHint(@Nullable final String hint,
                                          @NonNull final Context context,
                                          @Nullable String password) {

        ErrorInfo errorInfo = new ErrorInfo();
        if (TextUtils.isEmpty(hint)) {
            errorInfo.setTitle(context.getString(R.string.password_hint_validation_error_1));
        }
        else {
            if (hint.length() < context.getResources().getInteger(R.integer.min_password_hint_length)
                    || hint.length() > context.getResources().getInteger(R.integer.max_password_hint_length)) {
                errorInfo.setTitle(context.getString(R.string.password_hint_validation_error_1));
            }
            else if (!TextUtils.isEmpty(password) && password.trim().equalsIgnoreCase(hint)) {
                errorInfo.setTitle(context.getString(R.string.password_hint_validation_error_2));
            }
            else {
                errorInfo.setError(true);
            }
        }

        return errorInfo;
    }

    /**
     * An empty re-entry sets the error_1 title. When newPassword is empty but the re-entry is not,
     * the result has neither a title nor error set. The match check is case-sensitive.
     */
    public ErrorInfo validatePasswordReenter(@Nullable final String newPassword,
                                             @Nullable final String reEnterPassword,
                                             @NonNull final Context context) {
        ErrorInfo errorInfo = new ErrorInfo();
        if (isNullOrEmpty(reEnterPassword)) {
            errorInfo.setTitle(context.getString(R.string.password_reenter_validation_error_1));
        }
        else if (!isNullOrEmpty(newPassword)) {
            if (newPassword.equals(reEnterPassword)) {
                errorInfo.setError(true);
            }
            else {
                errorInfo.setTitle(context.getString(R.string.password_reenter_validation_error_2));
            }
        }

        return errorInfo;
    }

    public ErrorInfo validateSsn(@Nullable final String ssn,
                                 @NonNull final Context context) {
        ErrorInfo errorInfo = new ErrorInfo();
        if (isNullOrEmpty(ssn)) {
            errorInfo.setTitle(context.getString(R.string.ssn_empty_validation_error));
        }
        else {
            // Trimmed first, so " 123-45-6789 " passes both the length check against
            // max_ssn_length and the pattern check.
            final String currentSsn = ssn.trim();
            if (currentSsn.length() < context.getResources().getInteger(com.dralevan.R.integer.max_ssn_length)
                    || !isValidSsn(currentSsn)) {
                errorInfo.setTitle(context.getString(R.string.ssn_validation_error));
            }
            else {
                errorInfo.setError(true);
            }
        }

        return errorInfo;
    }

    /**
     * Validates a session user name
     *
     * @param context  cannot be null
     * @return ErrorInfo error info object.
     */
    public ErrorInfo validateUsername(final String userName,
                                      @NonNull final Context context) {
        ErrorInfo errorInfo = new ErrorInfo();
        if (isNullOrEmpty(userName)) {
            errorInfo.setTitle(context.getString(R.string.username_empty_validation_error));
        }
        else {
            // Only a trimmed minimum length is enforced; there is no upper bound and no character
            // check.
            final String currentUsername = userName.trim();
            if (currentUsername.length() < context.getResources().getInteger(R.integer.min_username_length)) {
                errorInfo.setTitle(context.getString(R.string.username_character_validation_error));
            }
            else {
                errorInfo.setError(true);
            }
        }

        return errorInfo;
    }

    /**
     * Scans only the inserted range from start to end; dest and its positions are not consulted.
     */
    private static CharSequence filterWhitespace(CharSequence source, int start, int end,
                                                 Spanned dest, int destStart, int destEnd) {
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                return ""; // If character is whitespace, return an empty string, thereby disallowing the input.
            }
        }
        return null; // Otherwise, don't modify the input.
    }

    public boolean isValidPhoneNumber(String phoneNumber) {
        // Counts digits only after stripping every other character, so "abc5551234567" is valid
        // and "1-555-123-4567" (eleven digits) is not.
        return !TextFormatUtils.isNullOrBlank(phoneNumber) && phoneNumber.replaceAll("[^\\d]", "").length() == 10;
    }

    /**
     * Any parsed value up to and including 100.00 is accepted, zero and negatives included. Text
     * that Double.parseDouble cannot read gets the invalid-input title instead.
     */
    public ErrorInfo validateTargetApy(@NonNull final String targetAPY,
                                       @NonNull final Context context) {
        ErrorInfo errorInfo = new ErrorInfo();
        try {
            final double tApy = Double.parseDouble(targetAPY);
            if (tApy > 100.00) {
                errorInfo.setError(false);
                errorInfo.setTitle(context.getString(R.string.target_apy_invalid_amount_error_message));
            }
            else {
                errorInfo.setError(true);
            }
        }
        catch (NumberFormatException e) {
            errorInfo.setError(false);
            errorInfo.setTitle(context.getString(R.string.invalid_input_error_message));
        }
        return errorInfo;
    }
}
