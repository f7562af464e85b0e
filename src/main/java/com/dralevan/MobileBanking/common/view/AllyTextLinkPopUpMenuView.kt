package com.dralevan.MobileBanking.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.MenuRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dralevan.design.R
import app.ui.view.ContextPopupMenu

/**
 * Custom view to be used for inflating the textview for with down arrow.
 * Once the arrow is clicked, a pop up is shown.
 */
class AllyTextLinkPopUpMenuView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Shown as the link text; stays empty when the attribute is absent.
     */
    private var linkText: String = ""
    private var menuResId: Int? = null
    /**
     * Popup gravity, used until setMenuOptions supplies another.
     */
    private var gravity: Int = Gravity.END

    init {
        // get the attribute coming in
        context?.theme?.obtainStyledAttributes(attrs, R.styleable.AllyTextLinkPopUpMenuView, 0, 0)
            ?.let { typeArray ->
                try {
                    linkText = typeArray.getString(R.styleable.AllyTextLinkPopUpMenuView_linkText) ?: ""
                } finally {
                    typeArray.recycle()

                    // Inside finally so the layout is inflated even if reading the attribute
                    // throws. It is skipped entirely when context or its theme is null, and then
                    // the view has no children.
                    inflateLayout()
                }
            }
    }

    private fun inflateLayout() {
        inflate(context, R.layout.textview_down_arrow_for_popup, this)

        // set the text on text view
        findViewById<TextView>(R.id.text_link)?.text = linkText
    }

    /**
     * Shows the popup for the configured menu, anchored to the clicked view
     */
    private fun onArrowClicked(onMenuItemSelected: ((MenuItem) -> Unit), view: View) {
        // With no menu set through setMenuOptions, clicking the arrow does nothing.
        menuResId?.let {
            ContextPopupMenu(it, context, view, gravity)
        }?.apply {
            inflateAndShow()
            setOnMenuItemClickListener {
                // The popup's listener uses the returned true as "consumed".
                onItemSelected(onMenuItemSelected, it)
            }
        }
    }

    private fun onItemSelected(onMenuItemSelected: ((MenuItem) -> Unit), item: MenuItem): Boolean {
        onMenuItemSelected.invoke(item)
        // Always reports the item as handled once the callback has run.
        return true
    }

    /**
     * Set the list for menu items to be shown.
     */
    fun setMenuOptions(@MenuRes menuId: Int, gravity: Int) {
        // Read on each click, so a change here affects the next popup shown.
        this.menuResId = menuId
        this.gravity = gravity
    }

    /**
     * Set the onclick listener for arrow
     */
    fun setOnClickListener(onMenuItemSelected: (MenuItem) -> Unit) {
        // Finds the root inflated in init, so it is a no-op if inflation never happened.
        findViewById<ConstraintLayout>(R.id.textview_down_arrow_root)?.setOnClickListener { view ->
            onArrowClicked(onMenuItemSelected, view)
        }
    }
}
