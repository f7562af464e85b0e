package com.dralevan.MobileBanking.rtp;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.dralevan.MobileBanking.utilities.Utilities;

import java.util.List;

import app.banking.model.VendorAccount;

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
