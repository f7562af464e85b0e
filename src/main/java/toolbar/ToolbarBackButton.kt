package toolbar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Shows or hides the up (back) arrow in the action bar of the fragment's host activity; a
 * fragment that is not attached, or a host without an action bar, is left as it is.
 */
fun setBackButtonVisible(fragment: Fragment, visible: Boolean) {
    (fragment.activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
}
