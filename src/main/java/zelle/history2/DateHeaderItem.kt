/*
 * Month header row whose formattedMonth shows its date as full month name and year. Its sort date
 * and key are null, and it never matches a filter.
 */
package zelle.history2

import android.content.Context
import app.format.DateUtils2
import com.dralevan.MobileBanking.data.model.zelleactivity.ZelleDisplayableItem
import java.util.Date

class DateHeaderItem(private val date: Date) : ZelleDisplayableItem {

    fun formattedMonth(): String = DateUtils2.formatDate(date, "MMMM yyyy")

    override fun getSortKey(): String? {
        return null
    }

    override fun getSortDate(): Date? {
        return null
    }

    override fun matches(context: Context, filter: CharSequence?): Boolean {
        return false
    }
}
