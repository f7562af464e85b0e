/*
 * Gives View helpers that collect the leaf views under a view, wire a TextInputLayout's dropdown
 * to a list of strings, and set ImageView drawables through ContextCompat.
 */
package app.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import com.dralevan.design.R
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat

/**
 * Returns only leaves. A ViewGroup itself is never in the list, and an empty ViewGroup adds
 * nothing.
 */
fun View.flattenViews(): List<View> {
    val list = mutableListOf<View>()
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            list.addAll(child.flattenViews())
        }
    } else {
        list.add(this)
    }
    return list
}

fun View.setupDropdown(textInputLayoutId: Int, selectedIndex: Int, items: List<String>, onClick: (position: Int) -> Unit) {
    // If no TextInputLayout with that id is found, or it has no editText, nothing is set up.
    val inputLayout = findViewById<TextInputLayout>(textInputLayoutId)
    (inputLayout?.editText)?.apply {
        setText(selectedIndex)
        if (this is AutoCompleteTextView) {
            setAdapter(ArrayAdapter(context, R.layout.dropdown_list_item, items))
            // onClick receives the position within items of the row the user picked.
            setOnItemClickListener { _, _, position, _ ->
                onClick(position)
            }
        }
    }
}

fun ImageView.setImageResource(resId: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, resId))
}

/** Shows the drawable [resId] as this view's icon. */
fun ImageView.setIconResource(resId: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, resId))
}
