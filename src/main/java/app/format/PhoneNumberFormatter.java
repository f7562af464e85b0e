/*
 * Formats phone digits as (XXX) XXX-XXXX while the user types into an EditText, and offers the
 * same formatting as a static helper for plain strings. As a TextWatcher, it records the old text
 * and the change start in beforeTextChanged. afterTextChanged then replaces the whole Editable
 * with the formatted digits and places the cursor. The formatting flag keeps that rewrite from
 * formatting itself again, since editing the Editable fires the watcher once more.
 */
package app.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class PhoneNumberFormatter implements TextWatcher {

    /**
     * Held weakly so the watcher does not keep the view alive; get() is called on each edit.
     */
    private final WeakReference<EditText> editTextRef;
    private String previousText;
    private int cursorPos;

    private boolean formatting;

    public PhoneNumberFormatter(WeakReference<EditText> editTextWeakReference) {
        editTextRef = editTextWeakReference;
    }

    /**
     * Applies the same length rules as formatPhoneNumber to the Editable's current text.
     */
    private static String formatPhone(Editable editable) {
        String phoneNumber2 = digitsOnly(editable.toString());
        if (phoneNumber2.length() < 3) {
            return phoneNumber2;
        }
        if (phoneNumber2.length() < 6) {
            return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                    .substring(3, phoneNumber2.length());
        }
        if (phoneNumber2.length() == 6) {
            return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                    .substring(3, phoneNumber2.length()) + "-";
        }
        if (phoneNumber2.length() > 10) {
            return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                    .substring(3, 6) + "-" + phoneNumber2.substring(6, 10);
        }
        return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                .substring(3, 6) + "-" + phoneNumber2.substring(6, phoneNumber2.length());
    }

    /**
     * Keeps only the digits, then shapes them by count. Under 3 stays bare, 3 to 5 gives (123) 45,
     * and exactly 6 adds a trailing dash: (123) 456-. 7 to 10 fill out (123) 456-7890, and more
     * than 10 are cut to the first 10.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        String phoneNumber2 = digitsOnly(phoneNumber);
        if (phoneNumber2.length() < 3) {
            return phoneNumber2;
        }
        if (phoneNumber2.length() < 6) {
            return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                    .substring(3, phoneNumber2.length());
        }
        if (phoneNumber2.length() == 6) {
            return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                    .substring(3, phoneNumber2.length()) + "-";
        }
        if (phoneNumber2.length() > 10) {
            return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                    .substring(3, 6) + "-" + phoneNumber2.substring(6, 10);
        }
        return "(" + phoneNumber2.substring(0, 3) + ") " + phoneNumber2
                .substring(3, 6) + "-" + phoneNumber2.substring(6, phoneNumber2.length());
    }

    private static String digitsOnly(String number)
    {
        // Removes every non-digit character; null comes back as null.
        return number != null ? number.replaceAll("[^\\d]", "") : number;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // start marks where the coming change begins; together with previousText it later gives
        // the cursor's distance from the end.
        cursorPos = start;
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!formatting) {
            // Set before clear and append, which call back into this watcher; the nested call sees
            // the flag and does nothing.
            formatting = true;
            int cursorPosition = cursorPos;
            String previous = previousText;
            String original = s.toString();
            String formatted = formatPhone(s);
            s.clear();
            s.append(formatted);
            // When text grew, a 14-character result is a full number, so the cursor goes to the
            // end. Otherwise the cursor keeps its distance from the end of the old text. Example:
            // old (123) 45 is 8 chars with start 8; typing 6 gives (123) 456-, 10 chars, so newPos
            // = 10 - (8 - 8) = 10.
            if (original.length() > previous.length()) {
                if (formatted.length() == 14) {
                    editTextRef.get().setSelection(formatted.length());
                } else {
                    int newPos = formatted.length() -
                            (previous.length() - cursorPosition);
                    editTextRef.get().setSelection(newPos < 0 ? 0 : newPos);
                }
            } else if (formatted.length() < 3) {
                s.clear();
                s.append(formatted);
                editTextRef.get().setSelection(formatted.length());
            } else {
                s.clear();
                s.append(formatted);
                editTextRef.get().setSelection(cursorPosition);
            }
            formatting = false;
        }
    }
}
