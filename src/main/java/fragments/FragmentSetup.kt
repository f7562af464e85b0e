package fragments

import androidx.fragment.app.Fragment
import app.assets.clearFocus
import app.assets.dismissDialog

/**
 * Readies a screen whose view was just made, as its neighbours do first in onViewCreated: closes
 * any dialog still open over it and clears the focus left by the previous screen.
 */
fun setUpFragment(fragment: Fragment) {
    fragment.dismissDialog()
    fragment.clearFocus()
}
