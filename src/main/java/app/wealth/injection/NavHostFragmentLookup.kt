/*
 * Looks up the fragment in the wealth activity's fragment container and returns it as a
 * NavHostFragment.
 */
package app.wealth.injection

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.activity.WealthActivity

object NavHostFragmentLookup {
  @JvmStatic
  fun getNavHostFragment(activity: WealthActivity): NavHostFragment {
    val fragmentContainer = activity.findNavHostFragment()
    // The cast throws when the container is empty or holds a fragment of another type.
    return fragmentContainer as NavHostFragment
  }

  private fun WealthActivity.findNavHostFragment(): Fragment? {
    val containerId = R.id.wealthFragmentContainer
    return supportFragmentManager.findFragmentById(containerId)
  }
}
