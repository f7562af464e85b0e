/*
 * Root layout container that finds its progress bar once its children are inflated, so callers can
 * show or hide it.
 */
package com.pelleza.internal.link.root

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.pelleza.link.R

internal class LinkRootView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Reading this before onFinishInflate runs throws UninitializedPropertyAccessException.
    lateinit var progressBar: ProgressBar

    override fun onFinishInflate() {
        super.onFinishInflate()
        progressBar = findViewById(R.id.root_progress_bar)
    }
}
