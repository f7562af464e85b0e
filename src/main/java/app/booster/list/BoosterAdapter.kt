/*
 * Keeps a list of boosters and binds each one to a row made by BoosterViewHolder's factory. The
 * adapter's bucket flag and click callback are passed to every bind.
 */
package app.booster.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

/**
 * Adapter to manage the boosters list UI for presentation
 */
class BoosterAdapter(
  private val showBuckets: Boolean,
  private val clickListener: ValueCallback<Booster>,
) : RecyclerView.Adapter<BoosterViewHolder>() {

  private var boosters: List<Booster> = emptyList()

  override fun getItemCount() = boosters.size

  override fun onBindViewHolder(holder: BoosterViewHolder, position: Int) {
    holder.bind(boosters[position], showBuckets, clickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      BoosterViewHolder.Factory.create(parent)

  fun setBoosters(value: List<Booster>) {
    boosters = value
    // Every row is rebound, since the old and new lists are never compared.
    notifyDataSetChanged()
  }
}
