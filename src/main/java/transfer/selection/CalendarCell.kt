package transfer.selection

import androidx.annotation.ColorInt

/**
 * One day of the transfer date calendar: its [date] (as the adapter reports it when picked), the
 * [text] shown in the cell, its colour and spoken description, and whether it can be picked and
 * is the picked one.
 */
data class CalendarCell(
    val date: String,
    val text: String,
    @ColorInt val textColor: Int,
    val contentDescription: String?,
    val isEnabled: Boolean,
    val isSelected: Boolean,
)
