package com.dralevan.MobileBanking.rtp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.dralevan.MobileBanking.utilities.Utilities;
import com.ixmefen.android.dependencies.TextUtils2;

import java.util.List;

import app.banking.model.VendorAccount;
import app.payment.Recipient;
import app.payments.Contact;
import app.payments.EmailToken;
import app.payments.PhoneToken;
import app.system.InputValidator;

/**
 * Text helpers of the payment and activity screens: amounts and phone numbers reduced to their
 * digits, server messages shown with their markup, and the Zelle name set in bold in labels.
 */
public final class AmountParser {

    private static final String ZELLE = "Zelle";

    /** Lets only digits through, for account number fields. */
    public static final InputFilter digitsFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isDigit(c)) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    };

    private AmountParser() {
    }

    /** "$1,234.56" gives "123456"; null gives "". */
    public static String extractDigits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** The digits of an entered amount, read as cents by the callers. */
    public static String normalize(String amount) {
        return extractDigits(amount);
    }

    public static String digitsOnly(String amount) {
        return extractDigits(amount);
    }

    /** A US number as its ten digits: "+1 (555) 123-4567" gives "5551234567". */
    public static String normalizePhone(String phone) {
        String digits = extractDigits(phone);
        if (digits.length() == 11 && digits.startsWith("1")) {
            return digits.substring(1);
        }
        return digits;
    }

    /** "5551234567" shown as "(555) 123-4567". */
    public static String formatPhoneNumber(String phone) {
        return Utilities.formatPhone(phone);
    }

    /** True for a US phone number: ten digits once the country code and punctuation are dropped. */
    public static boolean isValidPhone(String phone) {
        return normalizePhone(phone).length() == 10;
    }

    /** Hides the soft keyboard from the screen's focused view, when one has focus. */
    public static void hideKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * A contact can be saved with a first and a last name and at least one token (tokenCount),
     * every e-mail and phone token passing the app's input checks (InputValidator reports a valid
     * entry as error=true).
     */
    public static boolean validateContact(Contact contact, Context context, int tokenCount) {
        if (TextUtils2.isBlank(contact.getFirstName()) || TextUtils2.isBlank(contact.getLastName()) || tokenCount < 1) {
            return false;
        }
        InputValidator validator = new InputValidator();
        for (EmailToken token : contact.getEmailTokens()) {
            String email = token.getEmailAddress();
            if (email == null || !validator.validateEmail(email, context).isError()) {
                return false;
            }
        }
        for (PhoneToken token : contact.getPhoneTokens()) {
            String phone = token.getPhoneNumber();
            // The contact forms show a number formatted, "(555) 123-4567": its digits are what is checked.
            if (phone == null || !validator.validatePhone(normalizePhone(phone), context).isError()) {
                return false;
            }
        }
        return true;
    }

    /** Phone token fields: the phone keypad. */
    public static void configurePhoneInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /** E-mail token fields: the e-mail keyboard. */
    public static void configureEmailInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    /**
     * The name a contact is shown under: the nickname when there is one, else first and last name
     * (the rule of app.banking.model.Recipient).
     */
    public static String formatSenderName(Contact contact) {
        if (contact == null) {
            return "";
        }
        String nickName = contact.getNickName();
        return nickName == null || nickName.isEmpty() ? contact.getFullName() : nickName;
    }

    /** The same rule for a payment's recipient: the nickname when there is one, else first and last name. */
    public static String formatDisplayName(app.banking.model.Recipient recipient) {
        String nickName = recipient.getNickName();
        return nickName == null || nickName.isEmpty() ? recipient.getFirstName() + " " + recipient.getLastName() : nickName;
    }

    /**
     * The token a payment goes to, as shown beside the contact's name: a phone number formatted,
     * an e-mail address or account as it stands; "" without a recipient.
     */
    public static String formatToken(Contact contact, Recipient recipient) {
        if (recipient == null || recipient.getValue2() == null) {
            return "";
        }
        return recipient.getType() == Recipient.RecipientType.PHONE
                ? formatPhoneNumber(recipient.getValue2()) : recipient.getValue2();
    }

    /** The contact's nickname; "" when it has none. */
    public static String getNickName(Contact contact) {
        return contact == null || contact.getNickName() == null ? "" : contact.getNickName();
    }

    /** The contact's first and last name; "" without a contact. */
    public static String getContactName(Contact contact) {
        return contact == null ? "" : contact.getFullName();
    }

    /** Where a request goes: the recipient's token as shown (see formatToken); "" without one. */
    public static String getDestination(Contact contact, Recipient recipient) {
        return formatToken(contact, recipient);
    }

    /** A name with each word capitalised: "jane doe" gives "Jane Doe"; "" for null. */
    public static String formatTitle(String name) {
        StringBuilder title = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    title.append(title.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
                }
            }
        }
        return title.toString();
    }

    /** A person's name as the review screens show it: each word capitalised (formatTitle). */
    public static String formatName(String name) {
        return formatTitle(name);
    }

    /** A contact's name as the contact lists show it: first and last name, each word capitalised. */
    public static String formatName(Contact contact) {
        return formatName(contact.getFullName());
    }

    /** The initials of a name, one per word: "Jane Doe" gives "JD". */
    public static String formatShortName(String name) {
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty()) {
                    initials.append(word.charAt(0));
                }
            }
        }
        return initials.toString();
    }

    /**
     * Sizes a list that does not scroll itself (it sits in a scrolling screen) to the height of
     * all its rows and dividers.
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /** Shows text that may carry simple HTML markup (bold, line breaks). */
    public static void setStyledText(String text, TextView textView) {
        textView.setText(HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** Shows a message from the server, which may carry simple HTML markup. */
    public static void showMessage(String message, TextView textView) {
        setStyledText(message, textView);
    }

    /** Sets the name Zelle in bold wherever it occurs in the label. */
    public static void formatZelleLabel(SpannableString label) {
        String text = label.toString();
        int at = text.indexOf(ZELLE);
        while (at >= 0) {
            label.setSpan(new StyleSpan(Typeface.BOLD), at, at + ZELLE.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            at = text.indexOf(ZELLE, at + ZELLE.length());
        }
    }

    /** Shows a title with the name Zelle in bold. */
    public static void applyTitle(String title, TextView textView) {
        SpannableString label = new SpannableString(title == null ? "" : title);
        formatZelleLabel(label);
        textView.setText(label);
    }

    /**
     * The payment's source account: the account marked default, else the first one. The list must
     * not be empty.
     */
    public static VendorAccount toVendorAccount(List<VendorAccount> accounts) {
        for (VendorAccount account : accounts) {
            if (account.isDefaultAccount()) {
                return account;
            }
        }
        return accounts.get(0);
    }
}
