/*
 * Pairs a fixed year with a mutable selected flag; its text form is the year alone, so a year of 7
 * prints as "7".
 */
package com.dralevan.calendar;

public class MonthItem {
    public final int year;
    public boolean selected;

    MonthItem(int year, boolean selected) {
        this.year = year;
        this.selected = selected;
    }

    @Override
    public String toString() {
        return String.valueOf(year);
    }
}
