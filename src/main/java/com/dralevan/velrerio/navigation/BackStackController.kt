package com.dralevan.velrerio.navigation

import androidx.fragment.app.Fragment

interface BackStackController {
    interface BackStackHolder {
        val backStack: BackStackController
    }

    interface TagProvider {
        val backStackTag: String
    }

    /** Whether the stack holds an entry under the fragment's tag; the stack is left as it is. */
    fun containsFragment(fragment: Fragment): Boolean
    fun popFragmentByTag(fragment: Fragment, tag: String): Boolean
    fun pop(): Boolean
    fun clear(tag: String? = null, inclusive: Boolean = false)
}
