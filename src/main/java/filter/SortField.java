/*
 * Lists sort fields with codes 1 to 3 and maps a code back to its constant.
 */
package filter;

public enum SortField {
    DATE(1),
    AMOUNT(2),
    SYMBOL(3);
    
    private final int mType;

    private SortField(int type) {
        this.mType = type;
    }

    /**
     * Any unmatched code, including 0, returns DATE.
     */
    public static SortField convertToEnum(int selectedSortField) {
        SortField sortField = DATE;
        for (SortField f : values()) {
            if (f.getType() == selectedSortField) {
                sortField = f;
                break;
            }
        }
        return sortField;
    }

    public int getType() {
        return mType;
    }
}
