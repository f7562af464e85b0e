/*
 * Turns the two change callbacks of TextWatcher into no-ops, so implementers override only
 * afterTextChanged.
 */
package app.text

import android.text.TextWatcher

interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
