/*
 * Enumerates the kinds of insight field with their wire names. A static map, filled once when the
 * enum loads, turns a name back into its constant.
 */
package com.dralevan.insights.personetics.model;

import java.util.HashMap;
import java.util.Map;

public enum InsightFieldType {
    UNKNOWN("unknown"),
    ACCOUNT_NUMBER("accountNumber"),
    AMOUNT("amount"),
    DATE("date"),
    ID("id"),
    TRANSACTION("transaction");

    private final String name;

    // Static map of (field name, field type) pairs.
    private static final Map<String, InsightFieldType> namesSparseArray = new HashMap<String, InsightFieldType>() {{

        // Establish mapping from a value to its enum type.
        for (InsightFieldType field : InsightFieldType.values()) {
            put(field.getName(), field);
        }
    }};

    InsightFieldType(String name) {
        this.name = name;
    }

    /**
     * Callers never get null here: null, empty or unmatched input falls back to UNKNOWN. For
     * example, "amount" gives AMOUNT and "Amount" gives UNKNOWN.
     */
    public static InsightFieldType byName(String name) {
        if (name == null || name.isEmpty()) return UNKNOWN;

        InsightFieldType field = namesSparseArray.get(name);

        return (field == null) ? UNKNOWN : field;
    }

    public String getName() {
        return name;
    }
}
