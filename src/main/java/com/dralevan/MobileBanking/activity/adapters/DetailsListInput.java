package com.dralevan.MobileBanking.activity.adapters;

/**
 * One row of a details list: a label and its value (null for rows that show only a label).
 */
public class DetailsListInput {

    private final String label;
    private final String value;

    public DetailsListInput(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
