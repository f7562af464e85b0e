/*
 * Looks up the row's Header view on each bind and writes the item's month-and-year text into it.
 */
package zelle.history2

import android.view.View
import app.ui.recycler.ClickableViewHolder
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.common.Header

class DateHeaderHolder(itemView: View) : ClickableViewHolder<DateHeaderItem>(itemView) {

    fun bindHeader(model: DateHeaderItem) {
        val header = itemView.findViewById<Header>(R.id.dateHeader)
        header.setText(model.formattedMonth())
    }
}
