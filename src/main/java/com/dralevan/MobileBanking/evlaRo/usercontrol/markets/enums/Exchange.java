/*
 * Lists the three stock exchanges, each with a lookup value and a display name that are equal for
 * every constant; toString returns the name.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums;

public enum Exchange {
    NYSE("NYSE", "NYSE"),
    NASDAQ("NASDAQ", "NASDAQ"),
    AMEX("AMEX", "AMEX");

    private final String exValue;
    private final String exName;

    Exchange(String exValue, String name) {
        this.exValue = exValue;
        this.exName = name;
    }

    /**
     * Searches the constants in order by value; an unknown or null value returns NYSE rather than
     * null.
     */
    public static Exchange getKeyByValue(String value) {
        for (Exchange e : values()) {
            if (e.getExchangeValue().equals(value)) {
                return e;
            }
        }
        return Exchange.NYSE;
    }

    public static Exchange getMarketExchangeByValue(String targetValue) {
        for (Exchange e : values()) {
            if (e.getExchangeValue().equals(targetValue)) {
                return e;
            }
        }
        return Exchange.NYSE;
    }

    /**
     * Returns the display names in declaration order: NYSE, NASDAQ, AMEX.
     */
    public static String[] getValuesList() {
        Exchange[] values = Exchange.values();
        String[] names = new String[values.length];

        for (int i = 0; i < values.length; i++) {
            names[i] = values[i].exName;
        }

        return names;
    }

    public String getExchangeName() {
        return exName;
    }

    public String getExchangeValue() {
        return exValue;
    }

    @Override
    public String toString() {
        return exName;
    }
}
