/*
 * Shows Zelle activity as tabs in a ViewPager linked to a TabLayout, with pages for requests,
 * pending and history. The starting tab comes from the "tab_index" argument set by the factory
 * methods and is applied after the adapter is attached. Each page change hides the keyboard and
 * reports an analytics state named after the new page. Tab titles come from a string array whose
 * length sets the page count. getItem builds only positions 0 to 2, so that array must not have
 * more than three entries.
 */
package app.zelle.ui2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.hold.ZelleActivityPendingFragment
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.rdsn.BaseFragment2
import com.google.android.material.tabs.TabLayout
import requests.RequestsFragment
import zelle.history.ZelleActivityHistoryFragment

class ZelleActivityFragment : BaseFragment2()
{
	companion object Factory
	{
		fun newInstance(): ZelleActivityFragment
		{
			// Opens on tab 0, the requests page.
			return newInstanceAt(0)
		}

		fun newInstanceAt(tabIndex: Int): ZelleActivityFragment
		{
			val frag = ZelleActivityFragment()
			// The index goes into the arguments Bundle, which the framework restores when it
			// recreates the fragment, so the chosen tab survives recreation.
			frag.arguments = Bundle().apply()
			{
				putInt("tab_index", tabIndex)
			}
			return frag
		}
	}

	override fun getTitle(): CharSequence
	{
		return getText(R.string.zelle_activity_title_landing)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View
	{
		return inflater.inflate(R.layout.fragment_zelle_activity_landing, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		// setupTabs sets the current item before registerPageListener runs. The initial page
		// therefore never fires onPageSelected, and setupTabs reports the first analytics state
		// itself.
		setupTabs()
		registerPageListener()
	}

	private fun setupTabs()
	{
		val titles = resources.getStringArray(R.array.zelle_activity_tabs)
		val pagerAdapter = TabAdapter(titles)

		requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
		requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
		// Missing arguments fall back to 0. For example, newInstanceAt(2) opens on History.
		requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = arguments?.getInt("tab_index", 0) ?: 0
		// A limit of 2 keeps up to two pages on each side alive. With three tabs, no page is
		// destroyed while swiping.
		requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2

		challengeView.onContentReady()
		AnalyticsTracker.getInstance().trackState(
			"Requests",
			"Zelle",
			"Activity"
		)
	}

	private fun registerPageListener()
	{
		requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object
			: ViewPager.OnPageChangeListener
		{
			override fun onPageSelected(position: Int)
			{
				challengeView.hideKeyboard(view)

				// Maps the page position to the analytics name. Any position beyond 2 reports an
				// empty name.
				val pageTitle = when (position)
				{
					0 -> "Requests"
					1 -> "Pending"
					2 -> "History"
					else -> ""
				}

				AnalyticsTracker.getInstance().trackState(
					pageTitle,
					"Zelle",
					"Activity"
				)
			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			)
			{
			}

			override fun onPageScrollStateChanged(state: Int)
			{
			}
		})
	}

	/**
	 * Inner class so it can pass the fragment's childFragmentManager, which nests the pages under
	 * this fragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
	 * resumed state.
	 */
	@SuppressLint("WrongConstant")
	inner class TabAdapter(
		private val tabTitles: Array<String>
	) : FragmentPagerAdapter(
		childFragmentManager,
		BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
	{
		override fun getCount(): Int
		{
			return tabTitles.count()
		}

		override fun getPageTitle(position: Int): CharSequence
		{
			return tabTitles[position]
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment for the position exists yet and
		 * reuses existing ones otherwise. A new page must be added both here and to the title
		 * array.
		 */
		override fun getItem(position: Int): Fragment
		{
			return when (position)
			{
				0 -> RequestsFragment()
				1 -> ZelleActivityPendingFragment()
				2 -> ZelleActivityHistoryFragment()
				else -> throw IllegalStateException("Landing Fragment Pager out of bounds")
			}
		}
	}
}
