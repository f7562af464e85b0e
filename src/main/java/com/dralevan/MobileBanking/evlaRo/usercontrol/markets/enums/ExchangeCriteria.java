/*
 * Lists the ranking criteria for market movers, each with a numeric id, a lookup value, a short
 * display name and a longer description; toString returns the short name.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.markets.enums;

public enum ExchangeCriteria {
    Volume(1, "volume", "Volume", "Most active by volume"),
    DollarGain(2, "dollargain", "$ Gain", "Greatest $ gain"),
    DollarLoss(3, "dollarloss", "$ Loss", "Greatest $ loss"),
    PercentageGain(4, "pctgain", "% Gain", "Greatest % gain"),
    PercentageLoss(5, "pctloss", "% Loss", "Greatest % loss");

    /**
     * The ids run from 1 to 5, one more than each constant's ordinal.
     */
    final int id;
    private final String excValue;
    private final String excName;
    private final String excDesc;

    ExchangeCriteria(int id, String excValue, String excName, String excDesc) {
        this.id = id;
        this.excValue = excValue;
        this.excName = excName;
        this.excDesc = excDesc;
    }

    /**
     * Matches on the lookup value, such as pctgain; when nothing matches, including a null value,
     * the result falls back to Volume.
     */
    public static ExchangeCriteria getMarketExchangeCriteriaByValue(String targetValue) {
        for (ExchangeCriteria e : values()) {
            if (e.getValue().equals(targetValue)) {
                return e;
            }
        }
        return Volume;
    }

    /**
     * Returns the short names in declaration order, so index 1 is "$ Gain" and index 4 is "%
     * Loss".
     */
    public static String[] getValuesList() {
        ExchangeCriteria[] values = ExchangeCriteria.values();
        String[] names = new String[values.length];

        for (int i = 0; i < values.length; i++) {
            names[i] = values[i].excName;
        }

        return names;
    }

    public String getDescription() {
        return excDesc;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return excName;
    }

    public String getValue() {
        return excValue;
    }

    @Override
    public String toString() {
        return excName;
    }
}
