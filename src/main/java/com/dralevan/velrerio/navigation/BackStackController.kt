package com.dralevan.velrerio.navigation

import androidx.fragment.app.Fragment

interface BackStackController {
    interface BackStackHolder {
        val backStack: BackStackController
    }

    interface TagProvider {
        val backStackTag: String
    }

    /**
     * Delegates to popFragmentByTag, so whatever that does to the stack also happens when checking
     * membership.
     */
    fun containsFragment(fragment: Fragment): Boolean = popFragmentByTag(fragment, fragment.resolveTag())
    fun popFragmentByTag(fragment: Fragment, tag: String): Boolean
    fun pop(): Boolean
    fun clear(tag: String? = null, inclusive: Boolean = false)
}
