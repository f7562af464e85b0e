/*
 * Holds the booster list in _boosters and binds each position's booster to its card view with
 * buckets hidden. setBoosters swaps the whole list and redraws every row, so callers pass a
 * complete list for each update.
 */
package app.zalvenix.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.zalvenix.widget.ZalveNixDetailsCardView

/**
 * Adapter for round-up booster cards; every row is a ZalveNixDetailsCardView and clicks on any
 * card go to onBoosterClick.
 */
class BoosterAdapter(private val onBoosterClick: (m: Booster) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var _boosters: List<Booster> = emptyList()

    class BoosterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // getDimension returns pixels as a float and toInt drops the fraction. The vertical
            // margin is half of that by integer division, so 33 px gives 16 px above and below.
            val marginLarge = itemView.resources.getDimension(R.dimen.margin_padding_large).toInt()
            val marginMedium = marginLarge / 2
            lp.setMargins(marginLarge, marginMedium, marginLarge, marginMedium)
            itemView.layoutParams = lp
        }
    }

    override fun getItemCount(): Int {
        return _boosters.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = ZalveNixDetailsCardView(context)

        return BoosterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder is created as BoosterViewHolder in onCreateViewHolder, so this check passes
        // here, and the card itself is the item view.
        if (holder is BoosterViewHolder) {
            val widget = holder.itemView as ZalveNixDetailsCardView
            val booster = _boosters[position]
            widget.bind(booster, onClick = onBoosterClick, showBuckets = false)
        }
    }

    fun setBoosters(value: List<Booster>) {
        _boosters = value

        // There is no diffing: every visible row is rebound, even when only one booster changed.
        notifyDataSetChanged()
    }
}
