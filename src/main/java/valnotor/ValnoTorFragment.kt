/*
 * Hosts a three-page tabbed pager for flag and config screens: remote config, developer flags and
 * other config. When the view is created, a FlagPagerAdapter is built on the child fragment
 * manager and set on the ViewPager. The TabLayout is then linked to it so tabs and pages follow
 * each other. The adapter's page count, page factory and titles must agree position by position.
 */
package valnotor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.featureflags.ui.FeatureFlagsFragment
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.feature.valnotor.R
import com.google.android.material.tabs.TabLayout

class ValnoTorFragment : BaseFragment(R.layout.fragment_flag_selector_pager) {

    override val title: CharSequence
        get() = "Flag Selector"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager>(R.id.flags_viewpager)
        // The child fragment manager nests the page fragments under this fragment, so they are
        // torn down with it.
        viewPager.adapter = FlagPagerAdapter(childFragmentManager)
        val tabLayout = view.findViewById<TabLayout>(R.id.flags_tablayout)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    companion object {
        fun newInstance() = ValnoTorFragment()
    }

    class FlagPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
        /**
         * This count must match the cases in getItem and getPageTitle, which both send any
         * position above 1 to the "Other Config" page.
         */
        override fun getCount(): Int = 3

        /**
         * A new fragment is created for each call; positions 0 and 1 get the first two screens and
         * every other position falls to OtherConfigFragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> RemoteConfigFragment.create()
                1 -> FeatureFlagsFragment.newInstance()
                else -> OtherConfigFragment.newInstance()
            }
        }

        /**
         * The order here must mirror getItem, or tab labels would not match their pages.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "Launch Darkly"
                1 -> "Developer Flags"
                else -> "Other Config"
            }
        }
    }
}
