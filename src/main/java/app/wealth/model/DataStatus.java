/*
 * Statuses telling why data is empty or in error, and whether it is shown.
 */
package app.wealth.model;

public enum DataStatus {
    EMPTY_DONT_DISPLAY_TO_USER,

    EMPTY_USER_SELECTION_TIMEFRAME,

    EMPTY_DATA_DOES_NOT_MEET_CRITERIA,

    ERROR_DONT_DISPLAY_TO_USER,

    ERROR_DISPLAY_TO_USER
}
