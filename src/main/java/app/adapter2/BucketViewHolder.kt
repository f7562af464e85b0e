/*
 * Holds the views of one bucket row, looked up once when the holder is created, and fills them
 * from a UiBucket on each bind.
 */
package app.adapter2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import account5.UiBucket
import account5.formatBalance
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.velrerio.R

internal class BucketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageView: ImageView = itemView.findViewById(R.id.image)
    private val balanceView: TextView = itemView.findViewById(R.id.balance)
    private val nameView: TextView = itemView.findViewById(R.id.name)

    fun bind(model: UiBucket) {
        balanceView.text = model.formatBalance()
        // The model supplies a color resource id, which is resolved against the row's context
        // before it is applied.
        balanceView.setTextColor(ContextCompat.getColor(itemView.context, model.balanceTextColorResId))
        nameView.text = model.displayName
        imageView.setImageResource(model.smallImageResId)
    }
}
