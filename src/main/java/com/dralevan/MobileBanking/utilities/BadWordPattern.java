package com.dralevan.MobileBanking.utilities;

/**
 * Text that a transfer or payment note may not hold (app.util3.StringUtils.containsBadWord): card
 * data, i.e. a card number of 13 to 19 digits, written plain or in groups split by spaces or dashes.
 */
public enum BadWordPattern {
    CARD_NUMBER("(?<!\\d)\\d(?:[ -]?\\d){12,18}(?!\\d)");

    public final String regex;

    BadWordPattern(String regex) {
        this.regex = regex;
    }
}
