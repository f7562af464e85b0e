/*
 * Lazily creates a Navigator over this activity's supportFragmentManager the first time it is
 * read.
 */
package com.dralevan.velrerio.navigation

import androidx.fragment.app.FragmentActivity

fun FragmentActivity.createBackStack(containerId: Int, onEmptyStack: () -> Unit = {}) = lazy {
    Navigator(supportFragmentManager, onEmptyStack, containerId)
}
