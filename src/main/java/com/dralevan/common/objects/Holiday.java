/*
 * Holds a holiday's name and its date, parsing the date text once at construction. The pattern is
 * chosen by whether the text contains a slash, so getDate returns null for missing, empty or
 * unreadable text.
 */
package com.dralevan.common.objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A bank holiday (no transfers are processed on it): its name and date, given as "yyyy-MM-dd" or
 * "MM/dd/yyyy".
 */
public class Holiday {

    private final String name;
    private final Date date;

    public Holiday(String date, String name) {
        this.name = name;
        this.date = parse(date);
    }

    public Holiday(NullCheckingJSONObject json) {
        this(json.getString("date"), json.getString("name"));
    }

    private static Date parse(String text) {
        // Null, empty and unparseable text all give a null date, so callers of getDate must handle
        // null.
        if (text == null || text.isEmpty()) {
            return null;
        }
        String pattern = text.contains("/") ? "MM/dd/yyyy" : "yyyy-MM-dd";
        try {
            // A new formatter on each call means no SimpleDateFormat instance is shared between
            // threads. Locale.US keeps the parsing independent of the device locale.
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }
}
