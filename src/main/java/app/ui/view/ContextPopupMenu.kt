/*
 * A PopupMenu whose context is wrapped with contextPopupMenuStyle, so the menu takes that theme.
 * inflateAndShow loads the given menu resource into it and opens it.
 */
package app.ui.view

import android.content.Context
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.dralevan.design.R

class ContextPopupMenu(
        private val menuRes: Int,
        _context: Context,
        _anchor: View,
        gravity: Int) : PopupMenu(androidx.appcompat.view.ContextThemeWrapper(_context, R.style.contextPopupMenuStyle), _anchor, gravity) {
    /**
     * Items are inflated before show so they are present when the menu first appears.
     */
    fun inflateAndShow() {
        val inflater: MenuInflater? = menuInflater
        inflater?.inflate(menuRes, menu)
        show()
    }
}
