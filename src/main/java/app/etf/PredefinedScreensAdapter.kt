/*
 * Lists predefined ETF screens as cards and reports a tapped card to the listener. Each card shows
 * a title and an icon chosen from the screen's id. setScreens replaces the whole list and redraws
 * all cards, and bind reads that list by position each time.
 */
package app.etf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.R
import etf.PredefinedFilter

class PredefinedScreensAdapter(
    private val listener: PredefinedScreenListener,
) : RecyclerView.Adapter<PredefinedScreensAdapter.PredefinedViewHolder>() {

    private companion object Defaults {
    }

    private var screens: List<PredefinedFilter> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredefinedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.listitem_etf_predefined_screens, parent, false)

        return PredefinedViewHolder(view)
    }

    override fun onBindViewHolder(holder: PredefinedViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return screens.size
    }

    fun setScreens(screens: List<PredefinedFilter>) {
        this.screens = screens
        notifyDataSetChanged()
    }

    fun getScreens(): List<PredefinedFilter> {
        return screens
    }

    /**
     * Only these four ids get a drawable; any other id, or null, yields 0, so the card's image is
     * left without a picture.
     */
    private fun resolveIconRes(screenName: String?): Int {
        return when (screenName) {
            "TopRatedSPETFs" -> R.drawable.ic_etf_graph
            "TopRatedLowCostEquityIncomeETF" -> R.drawable.ic_etf_purse
            "TopRatedRetirementandIncomeETF" -> R.drawable.ic_etf_nestegg
            "TopRatedTechnologySectorETFs" -> R.drawable.ic_etf_chip
            else -> 0

        }
    }

    inner class PredefinedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            itemView.findViewById<TextView>(R.id.etf_predefined_text).text = screens[position].title
            // The icon is keyed by the screen's id, not its title, so changing a title leaves the
            // icon unchanged.
            itemView.findViewById<ImageView>(R.id.etf_predefined_image).setImageResource(
                resolveIconRes(screens[position].id)
            )
            // The click reads screens[position] at tap time, so it reports whatever screen is at
            // that index in the current list.
            itemView.findViewById<CardView>(R.id.etf_predefined_card).setOnClickListener {
                listener.onPredefinedSelected(screens[position])
            }
        }
    }
}
