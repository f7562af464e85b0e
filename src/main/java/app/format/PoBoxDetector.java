/*
 * Flags address text that looks like a post-office box or mailbox, and separately checks for
 * symbols from a fixed set. Both methods return false for null or blank text.
 */
package app.format;

import java.util.regex.Pattern;

public class PoBoxDetector {

    public boolean containsPoBox(String text) {
        if (TextFormatUtils.isNullOrBlank(text)) {
            return false;
        }
        String[] poBoxKeywords =
                new String[] {
                    "PO",
                    "PO Box",
                    "P.O. Box",
                    "POBOX",
                    "P O BOX",
                    "P. O. BOX",
                    "P.O.BOX",
                    "P O BOC",
                    "CALLER",
                    "CALL BOX",
                    "GPO BOX",
                    "PO BOXS-",
                    "BOX",
                    "BUZON",
                    "PMB",
                    "Post Office Box",
                    "Bx",
                    "Box",
                    "Postal Office",
                    "Mail",
                    "Mailbox"
                };

        // Tokens split on single spaces are compared whole, ignoring case. This catches p.o. and
        // p.o.b., which a word boundary after a final dot could not match before a space.
        for (String word : text.split(" ")) {
            if (word.equalsIgnoreCase("p.o.") || word.equalsIgnoreCase("p.o.b.")) {
                return true;
            }
        }

        // Each keyword is lower-cased, its dots escaped, and wrapped in word boundaries, then
        // searched for in the lower-cased text. So box matches 12 Box Rd but not Boxwood, and po
        // matches PO 5 but not Polk.
        for (int i = 0, j = poBoxKeywords.length; i < j; i++) {
            String input = text.toLowerCase();
            Pattern pattern =
                    Pattern.compile(
                            "\\b" + poBoxKeywords[i].replace(".", "\\.").toLowerCase() + "\\b");
            if (pattern.matcher(input).find()) {
                return true;
            }
        }
        return false;
    }

    public boolean containsSpecialChars(String text) {
        if (TextFormatUtils.isNullOrBlank(text)) {
            return false;
        }
        // Finds any one of the listed symbols; letters, digits, spaces, commas, periods, hyphens
        // and colons all pass.
        Pattern pattern = Pattern.compile("[#&<>\"/~|^?@!'$%*()_=+{}\\[\\];]");
        return pattern.matcher(text).find();
    }
}
