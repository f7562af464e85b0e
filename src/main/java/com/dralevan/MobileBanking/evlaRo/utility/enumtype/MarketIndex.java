/*
 * Market indices, each pairing a display label with an identifier string used as its key.
 * getQuoteIndeies supplies the labels for a picker. getEnumByDescription or getKeyByCompare turn a
 * chosen label back into the constant or its key.
 */
package com.dralevan.MobileBanking.evlaRo.utility.enumtype;

public enum MarketIndex {
    DOW (0, "599362", "DOW"),
    SP500Index (1, "593933", "S&P 500 Index"),
    NASDAQ (2, "579435", "NASDAQ Composite"),
    NYSE (3, "566677", "NYSE Composite"),
    AMEX (4, "583358", "AMEX Composite");

    private final int id;
    private final String name;
    private final String description;

    private MarketIndex(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    private String getDesciption() {
        return description;
    }

    public String getName() {
        return name;
    }

    /**
     * An unknown label falls back to DOW rather than null, so callers always get a constant.
     */
    public static MarketIndex getEnumByDescription(String desc) {
        for (MarketIndex index : MarketIndex.values()) {
            if (index.getDesciption().equals(desc)) {
                return index;
            }
        }
        return DOW;
    }

    /**
     * Returns the identifier string for a label; for example, "NASDAQ Composite" gives "579435".
     * An unknown label gives an empty string.
     */
    public static String getKeyByCompare(String compareKey) {
        for (MarketIndex index : MarketIndex.values()) {
            if (index.getDesciption().equals(compareKey)) {
                return index.getName();
            }
        }
        return "";
    }

    /**
     * Labels in id order, 0 to 4, matching the labels the two lookups expect.
     */
    public static String[] getQuoteIndeies() {
        String[] resource = new String[]{MarketIndex.DOW.getDesciption(),
                MarketIndex.SP500Index.getDesciption(),
                MarketIndex.NASDAQ.getDesciption(),
                MarketIndex.NYSE.getDesciption(),
                MarketIndex.AMEX.getDesciption()};
        return resource;
    }
}
