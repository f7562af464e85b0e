package app.util4

import android.view.LayoutInflater
import android.view.View

/**
 * View extension to get the layout inflater of this view's context.
 */
val View.inflater: LayoutInflater
    get() = LayoutInflater.from(context)
