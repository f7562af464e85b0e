package com.dralevan.velrerio.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A fragment back stack in one container: each screen is pushed under its tag, and once the last
 * screen would be popped, [onEmptyStack] runs instead.
 */
class Navigator(
    val fragmentManager: FragmentManager,
    private val onEmptyStack: () -> Unit,
    private val containerId: Int
) : BackStackController {

    val entries: List<FragmentManager.BackStackEntry>
        get() = (0 until fragmentManager.backStackEntryCount).map { fragmentManager.getBackStackEntryAt(it) }

    fun navigateTo(fragment: Fragment) {
        val tag = fragment.resolveTag()
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun containsFragment(fragment: Fragment): Boolean = entries.any { it.name == fragment.resolveTag() }

    /** Pops back to the entry of [tag]; false when the stack holds no such entry. */
    override fun popFragmentByTag(fragment: Fragment, tag: String): Boolean {
        if (entries.none { it.name == tag }) return false
        fragmentManager.popBackStackImmediate(tag, 0)
        return true
    }

    override fun pop(): Boolean {
        if (fragmentManager.backStackEntryCount > 1) {
            return fragmentManager.popBackStackImmediate()
        }
        onEmptyStack()
        return false
    }

    override fun clear(tag: String?, inclusive: Boolean) {
        fragmentManager.popBackStackImmediate(tag, if (inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
    }
}
