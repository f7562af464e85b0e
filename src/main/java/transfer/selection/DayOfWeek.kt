package transfer.selection

/** A day of the week in java.util.Calendar order (Calendar.SUNDAY - 1 is index 0); its name is sent with a transfer. */
enum class DayOfWeek {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
}
