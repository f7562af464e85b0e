/*
 * Performance timeframes, each carrying an integer index used to map stored or received numbers
 * back to a constant.
 */
package app.portfolio.model2;

public enum PerformanceTimeframe {

    SINCE_INCEPTION(0),
    ONE_YEAR(1),
    YTD(2),
    SIX_MONTHS(3),
    ONE_MONTH(4),
    ONE_DAY(5);

    private final int mType;

    PerformanceTimeframe(int type) {
        mType = type;
    }

    /**
     * Linear scan over the constants; 2 gives YTD, and any index with no match, such as 7 or -1,
     * falls back to SINCE_INCEPTION.
     */
    public static PerformanceTimeframe getEnumTypeFromIndex(int index) {

        for (PerformanceTimeframe type : values()) {
            if (type.getType() == index) {
                return type;
            }
        }
        return SINCE_INCEPTION;
    }

    private int getType() {
        return mType;
    }
}
