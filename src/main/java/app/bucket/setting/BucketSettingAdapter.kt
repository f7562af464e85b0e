/*
 * A single-choice list of buckets in which each UiBucket's isChecked flag holds the selection. The
 * adapter also acts as the click callback it hands to every holder, and onValue moves the check
 * from the remembered index to the clicked row.
 */
package app.bucket.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account5.UiBucket
import app.banking.ui.ValueCallback
import com.dralevan.velrerio.R

class BucketSettingAdapter : RecyclerView.Adapter<BucketSettingViewHolder>(), ValueCallback<UiBucket> {
  private var items: List<UiBucket> = emptyList<UiBucket>()
  var selectedItem: UiBucket? = null
    private set
  /**
   * The row that onValue unchecks before checking a new one. It starts at 0 even when no row is
   * checked.
   */
  private var selectedIndex = 0
  private fun setItemChecked(position: Int, checked: Boolean) {
    items[position].isChecked = checked
    notifyItemChanged(position)
  }

  /**
   * A click on the row that is already checked does nothing. Otherwise, with selectedIndex 0 and a
   * click on row 2, row 0 is unchecked, row 2 is checked, and both are redrawn.
   */
  override fun onValue(position: Int, item: UiBucket) {
    if (!item.isChecked) {
      setItemChecked(selectedIndex, false)
      setItemChecked(position, true)
      selectedItem = item
      selectedIndex = position
    }
  }

  /**
   * If no item is checked, selectedIndex is reset to 0, and selectedItem is not updated
   * by this call either way.
   */
  fun setItems(value: List<UiBucket>) {
    this.items = value
    notifyDataSetChanged()
    // Reset before the scan, so a list with no checked item leaves the index at 0.
    selectedIndex = 0

    // Remember the position of the item that is already checked.
    items.forEachIndexed { index, uiBucket ->
      if (uiBucket.isChecked) {
        selectedIndex = index
        // Because forEachIndexed is inline, this return exits setItems, so when several items are
        // checked the first one wins.
        return
      }
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: BucketSettingViewHolder, position: Int) {
    holder.bind(items[position], this)
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BucketSettingViewHolder {
    val inflater = LayoutInflater.from(viewGroup.context)
    val view = inflater.inflate(R.layout.stk_listitem_bucket_setting_interest, viewGroup, false)
    return BucketSettingViewHolder(view)
  }
}
