/*
 * Backs a checkable category list. ExistingCategoryDelegate reports its toggles back to this
 * adapter, while clicks on the create row go straight to onAddNewClickListener. Selected
 * categories are kept by position, and their count is pushed through selectionCount, which starts
 * at 0.
 */
package savings.ui.bucketcategory

import account5.BucketCategory
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.subjects.BehaviorSubject
import app.banking.ui.ValueCallback

class CategoryListAdapter(
    onAddNewClickListener: ValueCallback<BucketCategory>
) : ListDelegationAdapter<List<BucketCategory>>(), ValueCallback<BucketCategory> {
  init {
    delegatesManager.addDelegate(ExistingCategoryDelegate(this))
    delegatesManager.addDelegate(CreateCategoryDelegate(onAddNewClickListener))
  }

  val selectionCount = BehaviorSubject.createDefault(0)

  // Checked categories, keyed by adapter position
  private val selectedItems = mutableMapOf<Int, BucketCategory>()

  override fun onValue(
      adapterPosition: Int,
      model: BucketCategory
  ) {
    updateSelection(adapterPosition, model)
  }

  private fun updateSelection(
      adapterPosition: Int,
      model: BucketCategory
  ) {
    if (model.isChecked) {
      selectedItems[adapterPosition] = model
    } else {
      selectedItems.remove(adapterPosition)
    }
    selectionCount.onNext(selectedItems.size)
  }

  fun submitItems(items: List<BucketCategory>) {
    setItems(items)
    notifyDataSetChanged()
  }

  fun insertItem(
      position: Int,
      bucketCategory: BucketCategory
  ) {
    // Needs items to be set first through submitItems, since items!! throws on null.
    items!!.toMutableList()
        .also { it.add(position, bucketCategory) }
        .let(::setItems)
    // Selections at or after the insert point move down one, so a pick at position 3 becomes 4
    // when inserting at 2. The new item is then added to the selection if it arrives checked.
    val shifted = selectedItems.mapKeys { (key, _) -> if (key >= position) key + 1 else key }
    selectedItems.clear()
    selectedItems.putAll(shifted)
    updateSelection(position, bucketCategory)
    notifyItemInserted(position)
  }

  fun getSelectedItems(): List<BucketCategory> {
    return selectedItems.values.toList()
  }
}
