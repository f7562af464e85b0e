/*
 * Extension functions on ActivityHost drive the host activity's shared screen parts: the toolbar
 * title, the collapsible header with its progress bar, swipe-to-refresh, and the navigation drawer
 * with its menu list. Each view is looked up through activity.findViewById on every access, so
 * these helpers keep no state of their own. setupNavigationDrawer installs the
 * NavigationMenuAdapter. setAdapterEnabled, setAdapterLoading and bindAccounts reach that adapter
 * by a safe cast, so they do nothing until it is installed. Fragments obtain the host through
 * getWealthDelegate.
 */
package com.dralevan.wealth.ui.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dralevan.lib.bank.accounts.domain.model.InvestAccount
import com.dralevan.wealth.R
import com.google.android.material.appbar.AppBarLayout
import vy.ActivityHost
import kotlin.math.abs
import app.networth3.NavigationMenuAdapter
import app.networth3.NavigationMenuItem
import navigation.setupToolbarNavigation
import app.ui.view.flattenViews

fun ActivityHost.stopRefreshing() { swipeRefresh.isRefreshing = false }

fun ActivityHost.setActionBarTitle(@StringRes titleRes: Int) {
    activity.supportActionBar?.title = activity.getString(titleRes)
}
fun ActivityHost.setActionBarTitle(title: String) {
    activity.supportActionBar?.title = title
}

fun ActivityHost.setupHeaderAnimation() {
    appBarLayout.run {
        // The fade is computed as 1 - |y / totalScrollRange|, with a Float y divided by an Int
        // range. As the bar collapses, y runs from 0 down to -totalScrollRange. For example, with
        // a range of 200 and y = -50, the header views get alpha 0.75, reaching 0 when fully
        // collapsed.
        addOnOffsetChangedListener { layout: AppBarLayout, _: Int ->
            val alpha = 1 - abs(layout.y / layout.totalScrollRange)
            headerContainer.flattenViews().forEach { it.alpha = alpha }
        }
        // The app bar starts fully expanded, so the header begins at alpha 1.
        setExpanded(true)
    }
}

fun ActivityHost.showProgress() {
    progressBar.isVisible = true
    // isInvisible keeps the header's space in the layout while loading, so content below does not
    // jump when the header returns.
    headerContainer.isInvisible = true
}

fun ActivityHost.hideProgress(showHeader: Boolean = true) {
    progressBar.isGone = true
    // Passing false leaves the header invisible but still taking its space, for screens that
    // finish loading with no header content.
    headerContainer.isInvisible = !showHeader
}

fun ActivityHost.clearHeader() {
    headerContainer.removeAllViews()
    // The progress bar is hidden as well, so a cleared header never shows a leftover spinner.
    progressBar.isGone = true
}

fun ActivityHost.setAdapterEnabled(enabled: Boolean) {
    (navRecyclerView.adapter as? NavigationMenuAdapter)?.setAccountDetailsEnabled(enabled)
}

fun ActivityHost.setAdapterLoading(isLoading: Boolean) {
    (navRecyclerView.adapter as? NavigationMenuAdapter)?.setSecondaryItemsEnabled(isLoading)
}

/**
 * Sets the menu's current adapter again, so the list drops its rows and binds every item anew.
 */
fun ActivityHost.resetAdapter() {
    navRecyclerView.adapter = navRecyclerView.adapter
}

fun ActivityHost.expandHeader() { appBarLayout.setExpanded(true) }

fun ActivityHost.setupNavigationDrawer(navigateFromMenu: (NavigationMenuItem) -> Unit) {
    // Unlocking first undoes any lock left by lockDrawer on an earlier screen.
    setDrawerLocked(isLocked = false)

    activity.supportActionBar?.run {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
    }

    (object: ActionBarDrawerToggle(activity, wealthDrawerLayout, toolbar,
        R.string.navigation_drawer_open, R.string.navigation_drawer_open) {
        override fun onDrawerOpened(drawerView: View) { }
        override fun onDrawerClosed(view: View) { }
    }).attachDrawerToggle(wealthDrawerLayout)
    // Each call installs a new adapter, so account rows passed earlier through bindAccounts are
    // dropped until bindAccounts runs again.
    navRecyclerView.run {
        adapter = NavigationMenuAdapter(wealthDrawerLayout, navigateFromMenu)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
}

fun ActivityHost.bindAccounts(
    accounts: List<InvestAccount>,
    accountNumber: String,
    onAccountClick: (accountNumber: String) -> Unit,
) {
    (navRecyclerView.adapter as? NavigationMenuAdapter)?.updateAccountSelector(
        accountNumber = accountNumber,
        accounts = accounts,
        onAccountClick = onAccountClick
    )
}

fun ActivityHost.lockDrawer() {
    setDrawerLocked(isLocked = true)
    activity.setupToolbarNavigation()
}
fun ActivityHost.setDrawerLocked(isLocked: Boolean) {
    // When locked, the drawer is held closed and cannot be swiped open.
    wealthDrawerLayout.setDrawerLockMode(if (isLocked) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
}

fun ActivityHost.setOnRefreshListener(block: () -> Unit) {
    swipeRefresh.setOnRefreshListener { block.invoke() }
}

/**
 * Refresh stays disabled while the given view lifecycle is alive and is re-enabled when it is
 * destroyed. The observer then removes itself, so it runs only once per lifecycle.
 */
fun ActivityHost.bindRefreshToLifecycle(viewLifecycleOwner: LifecycleOwner) {
    viewLifecycleOwner.lifecycle.addObserver(object: DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) { swipeRefresh.isEnabled = false }
        override fun onDestroy(owner: LifecycleOwner) {
            swipeRefresh.isEnabled = true
            viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    })
}

/**
 * Registering the toggle as a drawer listener lets its icon follow drawer slides. syncState
 * matches the icon to the drawer's current open or closed state.
 */
private fun ActionBarDrawerToggle.attachDrawerToggle(drawerLayout: DrawerLayout) {
    this.isDrawerIndicatorEnabled = true
    drawerLayout.addDrawerListener(this)
    this.syncState()
}

val ActivityHost.toolbar: Toolbar get() = activity.findViewById(R.id.toolbar)
val ActivityHost.appBarLayout: AppBarLayout get() = activity.findViewById(R.id.appBarLayout)
private val ActivityHost.wealthDrawerLayout: DrawerLayout get() = activity.findViewById(R.id.wealth_drawer_layout)
private val ActivityHost.navRecyclerView: RecyclerView get() = activity.findViewById(R.id.nav_recycler_view_wealth)
private val ActivityHost.swipeRefresh: SwipeRefreshLayout get() = activity.findViewById(R.id.swipe_refresh)
val ActivityHost.headerContainer: ViewGroup get() = activity.findViewById(R.id.header_container)
private val ActivityHost.progressBar: ProgressBar get() = activity.findViewById(R.id.progressbar_header)

/**
 * This throws when the fragment is detached (activity is null) or when its activity is not an
 * ActivityHost.
 */
fun Fragment.getWealthDelegate(): ActivityHost = activity as? ActivityHost
    ?: throw ClassCastException("Activity must implement WealthActivityDelegate interface!")

/** The hosting activity's delegate, as the wealth screens name it. */
val Fragment.wealthActivityDelegate: ActivityHost get() = getWealthDelegate()

/**
 * Without the JvmName, this getter would compile to getWealthDelegate(Fragment) and clash with the
 * function of the same name above.
 */
@get:JvmName("wealthDelegateOf")
val Fragment.wealthDelegate: ActivityHost get() = getWealthDelegate()

fun ActivityHost.setActionBarTitleRes(@StringRes titleRes: Int) = setActionBarTitle(titleRes)

/**
 * This is an alias for setOnRefreshListener.
 */
fun ActivityHost.setOnRefreshListener2(block: () -> Unit) = setOnRefreshListener(block)
