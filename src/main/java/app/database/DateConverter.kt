package app.database

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room type converter for dates: a Date is stored as its epoch milliseconds, and null stays null
 * both ways, so an absent time is stored as SQL NULL.
 */
class DateConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
