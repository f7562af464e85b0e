/*
 * Two performance value kinds, each with an integer index for mapping numbers back to a constant.
 */
package app.portfolio.model2;

public enum PerformanceValueType {

    ACCOUNT_VALUE(0),
    PERCENT_RETURN(1);

    private final int mType;

    PerformanceValueType(int type) {
        mType = type;
    }

    /**
     * Index 1 gives PERCENT_RETURN; any other unmatched value falls back to ACCOUNT_VALUE.
     */
    public static PerformanceValueType getEnumTypeFromIndex(int index) {

        for (PerformanceValueType type : values()) {
            if (type.getType() == index) {
                return type;
            }
        }
        return ACCOUNT_VALUE;
    }

    private int getType() {
        return mType;
    }
}
