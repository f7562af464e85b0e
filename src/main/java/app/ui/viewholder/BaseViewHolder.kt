/*
 * A RecyclerView holder typed by its view V; subclasses render one item of type T in bind.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<V : View, T>(view: V): RecyclerView.ViewHolder(view) {
    abstract fun bind(data: T)
}
