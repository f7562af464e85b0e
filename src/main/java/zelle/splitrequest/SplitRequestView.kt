package zelle.splitrequest

import app.ui.recycler.ListItem2

/** The split-request screen as its presenter drives it. */
interface SplitRequestView {
    fun showDetails(list: List<ListItem2>?)
}
