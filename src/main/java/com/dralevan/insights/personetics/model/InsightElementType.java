/*
 * Enumerates the kinds of insight element, each tied to a wire name such as "teaser-text" or
 * "txList". A static map built once resolves those names back to constants.
 */
package com.dralevan.insights.personetics.model;

import java.util.HashMap;
import java.util.Map;

public enum InsightElementType {
    UNKNOWN("unknown"),
    BOX_LABEL1("box-label1"),
    BOX_LABEL2("box-label2"),
    BOX_VALUE1("box-value1"),
    BOX_VALUE2("box-value2"),
    BUTTONS("buttons"),
    CHART("chart"),
    CHART1("chart1"),
    CHART2("chart2"),
    CHART3("chart3"),
    DATE("date"),
    ICON("icon"),
    MAIN_IMAGE("main-image"),
    TEXT("teaser-text"),
    TITLE("title"),
    TRANSACTION_LIST("txList");

    private final String name;

    // Static map of (element name, element type) pairs.
    private static final Map<String, InsightElementType> namesSparseArray = new HashMap<String, InsightElementType>() {{

        // Establish mapping from a value to its enum type.
        for (InsightElementType element : InsightElementType.values()) {
            // This runs after every constant exists, because enum constants are created before
            // later static fields. A repeated name would overwrite the earlier entry.
            put(element.getName(), element);
        }
    }};

    InsightElementType(String name) {
        this.name = name;
    }

    /**
     * Never returns null. Null, empty or unmatched names all yield UNKNOWN. Matching is exact and
     * case-sensitive, so "title" gives TITLE and "Title" gives UNKNOWN.
     */
    public static InsightElementType byName(String name) {
        if (name == null || name.isEmpty()) return UNKNOWN;

        InsightElementType element = namesSparseArray.get(name);

        return (element == null) ? UNKNOWN : element;
    }

    public String getName() {
        return name;
    }
}
