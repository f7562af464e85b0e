/*
 * Holds the fund search sort labels and turns a chosen label position into a single field-to-order
 * entry in an EtfRequest's parameter map.
 */
package app.etf2;

import java.util.List;
import java.util.Map;

import etf.EtfRequest;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class FundSortOptions {
    private List<String> sortOptions = CollectionsKt.listOf("Most Relevant", "Symbol: A to Z", "Symbol: Z to A", "Fund Name: A to Z", "Fund Name: Z to A", "Last Close: Low to High", "Last Close: High to Low", "1-Year Return: Low to High", "1-Year Return: High to Low", "Dividend Yield: Low to High", "Dividend Yield: High to Low", "Expense Ratio: Low to High", "Expense Ratio: High to Low");

    /**
     * Maps a label to its request field by case-sensitive prefix; "Most Relevant" matches none and
     * gives null. Example: position 5, "Last Close: Low to High", maps to AYFLastClose.
     */
    private final String toSortField(int position) {
        String option = sortOptions.get(position);
        return StringsKt.startsWith(option, "Symbol", false) ? "Symbol" : StringsKt.startsWith(option, "Fund Name", false) ? "FundName" : StringsKt.startsWith(option, "Last Close", false) ? "AYFLastClose" : StringsKt.startsWith(option, "1-Year Return", false) ? "AYFTotPfm1YrCum" : StringsKt.startsWith(option, "Dividend Yield", false) ? "AYFDividendYield" : StringsKt.startsWith(option, "Expense Ratio", false) ? "AYFTotalExp" : null;
    }

    // Options after the first alternate ascending (odd) and descending (even).
    private final String toSortOrder(int position) {
        return position == 0 ? null : position % 2 == 0 ? "Desc" : "Asc";
    }

    public final List<String> getSortOptions() {
        return sortOptions;
    }

    /**
     * A null request or a null params map counts as empty, the same as an empty map.
     */
    public final boolean isParamsEmpty(EtfRequest request) {
        Map<String, String> map2;
        if (request == null) {
            map2 = null;
        } else {
            map2 = request.getParams();
        }
        return map2 == null || map2.isEmpty();
    }

    /**
     * Replaces every existing parameter with a single sort entry; position 0 leaves the map
     * cleared.
     */
    public final EtfRequest applySort(EtfRequest request, int position) {
        // The request is changed in place and returned. A position past the last label makes
        // sortOptions.get throw IndexOutOfBoundsException. Example: position 6 clears the map and
        // puts AYFLastClose with Desc.
        Map<String, String> map;
        if (!(request == null || (map = request.getParams()) == null)) {
            map.clear();
        }
        Map<String, String> map2 = null;
        if (position != 0 && !(request == null || (map2 = request.getParams()) == null)) {
            map2.put(toSortField(position), toSortOrder(position));
        }
        return request;
    }
}
