/*
 * Supplies the row for the built-in create-your-own category, inflating the create layout and
 * passing taps to the given listener.
 */
package savings.ui.bucketcategory

import account5.BucketCategory
import android.view.LayoutInflater
import android.view.ViewGroup
import category.BucketCategory as CategoryType
import com.dralevan.velrerio.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import app.banking.ui.ValueCallback

class CreateCategoryDelegate(
    private val clickListener: ValueCallback<BucketCategory>
) : AbsListItemAdapterDelegate<BucketCategory, BucketCategory, CreateCategoryViewHolder>() {
  override fun isForViewType(
      item: BucketCategory,
      items: List<BucketCategory>,
      position: Int
  ): Boolean {
    // This test is the exact negation of ExistingCategoryDelegate's, so every item matches exactly
    // one delegate. A MAKE_YOUR_OWN id that the user created goes to the existing-category row
    // instead.
    return item.id == CategoryType.MAKE_YOUR_OWN.value && !item.isCreatedByUser
  }

  override fun onBindViewHolder(
      item: BucketCategory,
      holder: CreateCategoryViewHolder,
      payloads: List<Any>
  ) {
    holder.bind(item, clickListener)
  }

  override fun onCreateViewHolder(parent: ViewGroup): CreateCategoryViewHolder {
    return CreateCategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.stk_listitem_bucket_category_create, parent, false
        )
    )
  }
}
