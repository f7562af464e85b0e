/*
 * Shows an out-of-wallet challenge as a list of rows. Options use their own layout with a check
 * mark. Any other item uses the platform's two-line layout for the question's title and text. The
 * caller sets the list and, after changing an item, asks for just its row to be redrawn. Every row
 * reports its item on a tap.
 */
package queryitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.ListItem2
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.data.model.zelleactivity.ChallengeOption
import com.dralevan.MobileBanking.data.model.zelleactivity.ChallengeQuestion

/**
 * The rows of the out-of-wallet challenge (OutOfWalletChallengeFragment): the question with its
 * title, then its options, a selected option showing its check mark. A tapped row goes to
 * [onItemClick].
 */
class QueryItemAdapter(private val onItemClick: (ListItem2) -> Unit) :
    RecyclerView.Adapter<QueryItemAdapter.QueryItemViewHolder>() {

    private var items: List<ListItem2> = emptyList()

    fun setItems(items: List<ListItem2>) {
        // The list is replaced without notifying the RecyclerView, so rows already drawn change
        // only after the adapter is told of a change.
        this.items = items
    }

    /** Redraws the row of [item]; an item that is not listed (or null) redraws nothing. */
    fun updateItem(item: ListItem2?) {
        // indexOf matches by equals; a missing or null item gives -1.
        val position = items.indexOf(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only ChallengeOption gets the option type; every other item, not just ChallengeQuestion,
     * falls back to the question type.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is ChallengeOption) TYPE_OPTION else TYPE_QUESTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueryItemViewHolder {
        // simple_list_item_2 provides the text1 and text2 views bound below.
        val layout = if (viewType == TYPE_OPTION) R.layout.pop_oow_options_list_item else android.R.layout.simple_list_item_2
        return QueryItemViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: QueryItemViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            when (item) {
                is ChallengeOption -> {
                    findViewById<TextView>(R.id.pop_oow_options_item).text = item.option
                    // INVISIBLE keeps the check mark's space, so the option text does not shift
                    // when selected. A null selected counts as unselected.
                    findViewById<ImageView>(R.id.pop_oow_options_item_image).visibility =
                        if (item.selected == true) View.VISIBLE else View.INVISIBLE
                }
                is ChallengeQuestion -> {
                    findViewById<TextView>(android.R.id.text1).text = item.title
                    findViewById<TextView>(android.R.id.text2).text = item.question
                }
            }
            // The click listener is set on each bind, so a recycled row reports the item it now
            // shows.
            setOnClickListener { onItemClick(item) }
        }
    }

    class QueryItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        const val TYPE_QUESTION = 0
        const val TYPE_OPTION = 1
    }
}
