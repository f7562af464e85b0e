/*
 * Holds a list of form rows and passes each row to the first of its five delegates that accepts
 * that row's type. submitItems is the way to replace the rows.
 */
package forms2

import app.extensions.dispatchDiff
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as DelegatingAdapter
import forms3.FormItem
import listitems.ListItem2

class FormsAdapter (itemClick: (FormItem) -> Unit, selection: (String) -> Unit) : DelegatingAdapter<List<ListItem2>>() {

    init {
        delegatesManager.addDelegate(TitleDelegate())
        delegatesManager.addDelegate(LabelDelegate())
        delegatesManager.addDelegate(DropdownDelegate(selection))
        delegatesManager.addDelegate(ClickableTextDelegate(itemClick))
        delegatesManager.addDelegate(ActionDelegate())
    }

    fun submitItems(itemList: List<ListItem2>) {
        // The old list, or an empty list if no items were set yet, is diffed against the new one
        // before items is replaced. The diff must therefore run first.
        this.dispatchDiff(items?.let{ it } ?: listOf<ListItem2>(), itemList)
        // Stores a copy of the list, so later changes to the caller's list do not change the
        // adapter's rows.
        items = itemList.toList()
    }
}
