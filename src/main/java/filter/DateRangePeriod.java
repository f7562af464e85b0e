/*
 * Lists selectable date ranges, each with an int code from 0 to 12 in declaration order, and maps
 * a code back to its constant.
 */
package filter;

public enum DateRangePeriod {
    TODAY(0),
    LAST_30_DAYS(1),
    LAST_3_MONTHS(2),
    LAST_6_MONTHS(3),
    LAST_12_MONTHS(4),
    YEAR_TO_DATE(5),
    LAST_YEAR(6),
    TWO_YEARS_AGO(7),
    THREE_YEARS_AGO(8),
    FOUR_YEARS_AGO(9),
    FIVE_YEARS_AGO(10),
    SIX_YEARS_AGO(11),
    SEVEN_YEARS_AGO(12);
    
    private final int mType;

    private DateRangePeriod(int type) {
        this.mType = type;
    }

    /**
     * Linear search over values(). An unknown code such as 42 or -1 returns LAST_30_DAYS, never
     * null.
     */
    public static DateRangePeriod convertToEnum(int selectedPeriod) {
        DateRangePeriod period = LAST_30_DAYS;
        for (DateRangePeriod p : values()) {
            if (p.getType() == selectedPeriod) {
                period = p;
                break;
            }
        }
        return period;
    }

    public int getType() {
        return this.mType;
    }
}
