package com.dralevan.MobileBanking.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dralevan.common.objects.HelpContent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the older banking screens: phone, e-mail, currency and account number formats.
 */
public final class Utilities {

    private static final Pattern PHONE = Pattern.compile("(1-)?\\(?\\d{3}\\)?[- .]?\\d{3}[- .]\\d{4}");

    private Utilities() {
    }

    /** "5551234567" becomes "(555) 123-4567"; any other length is returned as given. */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = removeFormat(phone);
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        if (digits.length() != 10) {
            return phone;
        }
        return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    /** Keeps only the digits of a formatted phone number. */
    public static String removeFormat(String phone) {
        if (phone == null) {
            return "";
        }
        return phone.replaceAll("[^0-9]", "");
    }

    /** "1234567.89" becomes "1,234,567.89"; the decimal part is kept as given. */
    public static String generateCommaSeparatedString(String amount) {
        if (amount == null || amount.isEmpty()) {
            return amount;
        }
        String plain = amount.replace(",", "");
        String sign = "";
        if (plain.startsWith("-")) {
            sign = "-";
            plain = plain.substring(1);
        }
        int dot = plain.indexOf('.');
        String whole = dot < 0 ? plain : plain.substring(0, dot);
        String fraction = dot < 0 ? "" : plain.substring(dot);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                grouped.append(',');
            }
            grouped.append(whole.charAt(i));
        }
        return sign + grouped + fraction;
    }

    /** Strips "$", "," and blanks so the amount can be parsed as a number. */
    public static String formatForFloatParsingCurrency(String amount) {
        if (amount == null) {
            return "0";
        }
        String plain = amount.replace("$", "").replace(",", "").trim();
        return plain.isEmpty() ? "0" : plain;
    }

    /** E-mail addresses are shown trimmed and in lower case. */
    public static String formatEmail(String email) {
        if (email == null) {
            return null;
        }
        return email.trim().toLowerCase(Locale.US);
    }

    /** Shows only the last four digits: "...1234". */
    public static String maskAccountNumber(String accountNumber) {
        if (accountNumber == null) {
            return "";
        }
        String lastFour = accountNumber.length() > 4
                ? accountNumber.substring(accountNumber.length() - 4)
                : accountNumber;
        return "..." + lastFour;
    }

    /** "1234.5" becomes "$1,234.50". */
    public static String getFormattedCurrency(String amount) {
        double value;
        try {
            value = Double.parseDouble(formatForFloatParsingCurrency(amount));
        } catch (NumberFormatException e) {
            value = 0;
        }
        return "$" + new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** "$25.00 Minimum due" becomes {"$25.00", "Minimum due"}; without a blank, one element. */
    public static String[] splitStringAtFirstWhiteSpace(String value) {
        if (value == null) {
            return new String[]{""};
        }
        String trimmed = value.trim();
        int blank = trimmed.indexOf(' ');
        if (blank < 0) {
            return new String[]{trimmed};
        }
        return new String[]{trimmed.substring(0, blank), trimmed.substring(blank + 1).trim()};
    }

    /**
     * "Checking ...1234" becomes {"Checking", "...1234"}; without a masked number the name is null
     * and the whole text is the second element.
     */
    public static String[] splitStringFromAccountNumber(String value) {
        if (value == null) {
            return new String[]{null, ""};
        }
        int mask = value.lastIndexOf("...");
        if (mask < 0) {
            return new String[]{null, value};
        }
        return new String[]{value.substring(0, mask).trim(), value.substring(mask)};
    }

    /**
     * For numbers masked with stars: "Checking ***1234" becomes {"Checking ***", "1234"}, split
     * after the last star.
     */
    public static String[] splitStringFromAccountNumberContainingStar(String value) {
        if (value == null) {
            return new String[]{"", ""};
        }
        int star = value.lastIndexOf('*');
        if (star < 0) {
            return new String[]{value, ""};
        }
        return new String[]{value.substring(0, star + 1).trim(), value.substring(star + 1).trim()};
    }

    /**
     * The string resource with each phone number in it coloured and tappable; a tap opens the
     * dialer with that number.
     */
    public static SpannableString makePhoneCallText(int stringId, final Context context, int colorId) {
        String text = context.getString(stringId);
        SpannableString spannable = new SpannableString(text);
        final int color = ContextCompat.getColor(context, colorId);
        Matcher matcher = PHONE.matcher(text);
        while (matcher.find()) {
            final String number = removeFormat(matcher.group());
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                    dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dial);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(color);
                    paint.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** One help entry a section title, for the help section lists. */
    public static List<HelpContent> copyToHelpContent(String[] sections) {
        List<HelpContent> list = new ArrayList<>();
        if (sections != null) {
            for (String section : sections) {
                list.add(new HelpContent(section, "", "", ""));
            }
        }
        return list;
    }
}
