/*
 * Saves the fragment view's vertical scroll offset when the fragment pauses, and restores it after
 * the fragment resumes. The lifecycle observer registered in the constructor drives both steps.
 * Restoring is posted through ResourceBearer.handler() rather than run inside onResume. The
 * restore also sets the app bar's expanded state from the saved offset.
 */
package com.dralevan.wealth.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.dralevan.wealth.ui.delegates.appBarLayout
import com.dralevan.wealth.ui.delegates.getWealthDelegate
import handlers.ResourceBearer
import app.wealth.ui.ScrollStateHandler

class ScrollStateHandlerImpl(private val fragment: Fragment) : ScrollStateHandler {
    private var scrollOffset: Int = 0

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                scheduleScrollRestore()
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                saveScrollOffset()
            }
        })
    }

    private fun restoreScrollPosition(scrollHandler: ScrollStateHandlerImpl) {
        fragment.view?.scrollTo(0, scrollHandler.scrollOffset)
        // The app bar is expanded only at the top: offset 0 gives setExpanded(true), and offset
        // 240 collapses it.
        fragment.getWealthDelegate().appBarLayout.setExpanded(scrollHandler.scrollOffset == 0)
    }

    override fun scheduleScrollRestore() {
        ResourceBearer.handler().post { restoreScrollPosition(this) }
    }

    override fun saveScrollOffset() {
        // With no view attached, the offset falls back to 0, so the next restore scrolls to the
        // top and expands the app bar.
        scrollOffset = fragment.view?.scrollY ?: 0
    }
}
