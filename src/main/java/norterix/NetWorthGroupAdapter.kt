/*
 * Lists net worth categories, with each row showing a title, a description and a color swatch
 * tinted from the item's color resource. A clicked row's group type goes to the callback given at
 * construction. setItems passes the old and new lists to dispatchDiff before swapping the field.
 * Rows read items by position when bound, and each bind sets a fresh click listener tied to that
 * item.
 */
package norterix

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.NetWorthDetailBinding
import app.extensions.dispatchDiff
import com.dralevan.wealth.data.enums.networth.NetWorthGroupType
import androidx.core.content.res.ResourcesCompat

/**
 * [NetWorthGroupAdapter] adapter to bind [NetWorthCategoryItem] instances to [NetWorthDetailBinding] objects
 */
class NetWorthGroupAdapter(private val onClickAction: (NetWorthGroupType) -> Unit) :
    RecyclerView.Adapter<NetWorthGroupAdapter.NetWorthGroupViewHolder>() {

    /**
     * Current list of [items] which will bind category information into the presented template
     * inflated using [net_worth_detail.xml][app.binding2.NetWorthDetailBinding]
     */
    private var items: List<NetWorthCategoryItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: NetWorthGroupViewHolder,
        position: Int
    ) {
        // The same callback instance is handed to every holder, so all rows report clicks to one
        // place.
        holder.bind(items[position], onClickAction)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NetWorthGroupViewHolder {
        val binding: NetWorthDetailBinding =
            NetWorthDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return NetWorthGroupViewHolder(binding)
    }

    /**
     * Set the [items] to this adapter's items list.
     *
     * Applies diff update for minimised rendering.
     *
     * @param newItems [NetWorthCategoryItem] list to set
     */
    fun setItems(newItems: List<NetWorthCategoryItem>) {
        // items still holds the old list here, so the diff runs between the shown list and the new
        // one.
        dispatchDiff(items, newItems)

        items = newItems
    }

    class NetWorthGroupViewHolder(private val viewBinding: NetWorthDetailBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(
            item: NetWorthCategoryItem,
            onClickAction: (NetWorthGroupType) -> Unit
        ) {
            with(viewBinding) {


                title.text = item.title
                description.text = item.description
                // SRC_IN keeps colorView's drawn shape and replaces its color with the resolved
                // resource, so the swatch takes the category's color. getColor resolves the color
                // against the row's theme.
                colorView.setColorFilter(
                    ResourcesCompat.getColor(itemView.context.resources, item.colorRes, itemView.context.theme),
                    PorterDuff.Mode.SRC_IN
                )
                root.setOnClickListener { view ->
                    onItemClicked(onClickAction, item, view)
                }
            }
        }

        private fun onItemClicked(
            onClickAction: (NetWorthGroupType) -> Unit,
            item: NetWorthCategoryItem,
            view: View
        ) {
            onClickAction(item.groupType)
        }
    }
}
