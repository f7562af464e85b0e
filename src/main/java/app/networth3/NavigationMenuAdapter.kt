/*
 * Feeds the navigation drawer's RecyclerView from seven menu items: an account selector at
 * position 0 followed by six text entries. The list starts with an empty, disabled selector.
 * updateAccountSelector replaces it with real accounts and enables it. The enable methods flip
 * isEnabled and notify the adapter, and binding collapses disabled rows to zero size. Both holder
 * types close the start drawer before acting on a click.
 */
package app.networth3

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.assets.resolveThemeColor
import app.binding2.AccountMenuBinding
import app.binding2.MenuItemBinding
import app.ui.view.setIconResource
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.activity.WealthActivity
import dialog.accountselection.showAccountSelectionDialog

class NavigationMenuAdapter(
    private val drawerLayout: DrawerLayout,
    private val onItemClick: (item: NavigationMenuItem) -> Unit
) : RecyclerView.Adapter<NavigationMenuAdapter.MenuItemViewHolder>() {

    /**
     * Order matters: getItemViewType treats position 0 as the selector and
     * setAccountDetailsEnabled writes index 4, so inserting or reordering items breaks both.
     */
    private val menuItems: MutableList<NavigationMenuItem> =
        mutableListOf<NavigationMenuItem>().apply {
            // Placeholder until updateAccountSelector runs; it is disabled so its row collapses
            // instead of showing no account.
            add(NavigationMenuItem.AccountSelector(emptyList(), "", onAccountClick = { }).apply {
                isEnabled = false
            })
            add(NavigationMenuItem.WealthOverviewItem)
            add(NavigationMenuItem.NetWorthDetailsItem)
            add(NavigationMenuItem.AccountPerformanceItem)
            add(NavigationMenuItem.AccountDetailsItem)
            add(NavigationMenuItem.CallUsItem)
            add(NavigationMenuItem.ReturnItem)
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setSecondaryItemsEnabled(enabled: Boolean) {
        // The selector at index 0 is changed too, so passing false hides it along with every text
        // item except CallUsItem and ReturnItem.
        menuItems.forEach { item ->
            if (item !is NavigationMenuItem.CallUsItem && item !is NavigationMenuItem.ReturnItem) {
                item.isEnabled = enabled
            }
        }
        notifyDataSetChanged()
    }


    fun updateAccountSelector(
        accountNumber: String,
        accounts: List<InvestAccount>,
        onAccountClick: (String) -> Unit
    ) {
        val index = 0
        val newItem =
            NavigationMenuItem.AccountSelector(accounts, accountNumber, onAccountClick).apply {
                isEnabled = true
            }
        // The item is replaced rather than edited because AccountSelector's fields are read-only.
        menuItems[index] = newItem
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = menuItems.size

    /**
     * Layout ids serve as view types, so onCreateViewHolder compares viewType against the same
     * layout constant.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0)
            R.layout.layout_menu_account_dropdwn
        else
            R.layout.layout_menu_item_default

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val menuItem = menuItems[position]
        // At position 0 a non-selector item is skipped by the safe cast; any other position must
        // hold a TextMenuItem or the hard cast throws.
        if (holder is AccountSelectorViewHolder)
            (menuItem as? NavigationMenuItem.AccountSelector)?.let {
                holder.bind(it, drawerLayout)
            }
        else
            (holder as NavItemViewHolder).bind(menuItem as NavigationMenuItem.TextMenuItem, drawerLayout, onItemClick)

        // Runs on every bind because recycled holders may still carry the sizing of a row that was
        // hidden before.
        holder.applyVisibility(menuItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder =
        if (viewType == R.layout.layout_menu_account_dropdwn)
            AccountSelectorViewHolder(
                AccountMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        else
            NavItemViewHolder(
                MenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

    sealed class MenuItemViewHolder(viewBinding: ViewBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun applyVisibility(navigationMenuItem: NavigationMenuItem) {
            if (navigationMenuItem.isEnabled) {
                itemView.visibility = View.VISIBLE

                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                itemView.visibility = View.GONE
                // GONE alone is not enough here; zero-size RecyclerView.LayoutParams make the
                // hidden row take no space, and the visible branch restores full width and wrapped
                // height.
                itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
    }


    class AccountSelectorViewHolder(private val binding: AccountMenuBinding) :
        MenuItemViewHolder(binding) {
        fun bind(
            item: NavigationMenuItem.AccountSelector,
            drawerLayout: DrawerLayout
        ) {
            // This is -1 when no account matches, as with the empty placeholder, and then the text
            // views keep their previous text.
            val selectedIndex =
                item.accounts.indexOfFirst { it.accountNumberPvtEncrypt == item.selectedAccountNumber }

            if (selectedIndex >= 0) {
                val currentAccount = item.accounts[selectedIndex]
                binding.textviewAccountNameNumber.text = currentAccount.accountNickName
                binding.accountNumberMasked.text = currentAccount.getAccountNumber()
            }

            // Requires that rows be inflated with a WealthActivity context, or this cast throws
            // ClassCastException.
            val activity = binding.root.context as WealthActivity

            // With one account or none there is nothing to choose, so no listener is set and the
            // text is recolored to the theme's primary color.
            if (item.accounts.size > 1) {
                binding.root.setOnClickListener {
                    DrawerUtilsKt.closeStartDrawer(drawerLayout)
                    // The dialog opens at selectedIndex and passes the picked value to the
                    // callback supplied through updateAccountSelector.
                    activity.showAccountSelectionDialog(
                        item.accounts,
                        selectedIndex
                    ) {
                        item.onAccountClick(it)
                    }
                }
            } else {
                activity.resolveThemeColor(R.attr.textColorPrimary).let { themeColor ->
                    binding.textviewAccountNameNumber.setTextColor(themeColor)
                    binding.accountNumberMasked.setTextColor(themeColor)
                }
            }
        }
    }

    class NavItemViewHolder(private val binding: MenuItemBinding) :
        MenuItemViewHolder(binding) {
        fun bind(
            item: NavigationMenuItem.TextMenuItem,
            drawerLayout: DrawerLayout,
            onItemClick: (NavigationMenuItem) -> Unit
        ) {
            binding.image.setIconResource(item.iconRes)
            binding.title.text = binding.root.context.getString(item.titleRes)
            binding.root.setOnClickListener {
                DrawerUtilsKt.closeStartDrawer(drawerLayout)
                onItemClick(item)
            }
        }
    }

    // Position 4 holds the account details item.
    fun setAccountDetailsEnabled(enabled:Boolean){
        menuItems[4].isEnabled = enabled
        notifyItemChanged(4)
    }
}
