/*
 * Extension helpers restyle a Snackbar by acting directly on its root view: its background
 * drawable, its elevation, and equal margins on all four sides.
 */
package app.text

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar

@Suppress("unused")
fun Snackbar.setBackground(drawable: Drawable?) {
    view.background = drawable
}

@Suppress("unused")
fun Snackbar.setElevation(elevation: Float) {
    ViewCompat.setElevation(view, elevation)
}

@Suppress("unused")
fun Snackbar.setMargins(marginInPixels: Int) {
    // The cast throws if the view's layout params are not margin params.
    val params = this.view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(marginInPixels, marginInPixels, marginInPixels, marginInPixels)
    // Reassigning the params makes the view request a new layout so the changed margins take
    // effect.
    this.view.layoutParams = params
}
