/*
 * Supplies the checkable rows for ordinary and user-created categories, inflating the category
 * layout and binding each row with the given listener.
 */
package savings.ui.bucketcategory

import account5.BucketCategory
import android.view.LayoutInflater
import android.view.ViewGroup
import category.BucketCategory as CategoryType
import com.dralevan.velrerio.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.banking.ui.ValueCallback

class ExistingCategoryDelegate(
    private val clickListener: ValueCallback<BucketCategory>
) : AbsListItemAdapterDelegate<BucketCategory, BucketCategory, CategoryViewHolder>() {

  override fun isForViewType(
      item: BucketCategory,
      items: List<BucketCategory>,
      position: Int
  ): Boolean {
    // Matches any category that is not the built-in create entry: user-created items pass even
    // with the MAKE_YOUR_OWN id, and every other id passes.
    return item.isCreatedByUser || item.id != CategoryType.MAKE_YOUR_OWN.value
  }

  override fun onBindViewHolder(
      item: BucketCategory,
      holder: CategoryViewHolder,
      payloads: List<Any>
  ) {
    holder.bind(item, clickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup): CategoryViewHolder {
    return CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.stk_listitem_bucket_category, parent, false
        )
    )
  }
}
