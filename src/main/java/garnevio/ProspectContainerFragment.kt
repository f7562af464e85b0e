/*
 * Shows the prospect carousel from the activity-scoped view model's current prospect and keeps it
 * in step with a tab strip owned by the activity. onViewCreated reads the prospect once, builds
 * the pager adapter and one tab per carousel item, then wires tab selection to the pager and page
 * changes back to the tabs, to a second activity pager and to analytics. The listener and its
 * TabLayout are kept in fields so onDestroyView can detach them.
 */
package garnevio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import app.listener2.ProspectTracker
import app.prospect3.ProspectPagerAdapter
import app.tracking2.AnalyticsTracker
import com.dralevan.MobileBanking.utilities.viewbinding.ViewBindingFactory
import com.dralevan.prospect.R
import com.google.android.material.tabs.TabLayout
import androidx.appcompat.content.res.AppCompatResources
import prospect.ui.binding.ProspectContainerBinding

class ProspectContainerFragment : Fragment() {

    // Get a scoped instance that is shared across all fragments
    private val viewModel: ProspectViewModel by createViewModelLazy(
        ProspectViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private var hostTabLayout: TabLayout? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private val viewBinding by ViewBindingFactory.create(this) { fragment: Fragment ->
        ProspectContainerBinding.inflate(fragment.layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.loginButton.setOnClickListener(::closeActivity)

        // The value is read once, not observed, so a prospect set later does not rebuild the
        // adapter or the tabs.
        val prospectData = viewModel.prospect

        prospectData.value?.let { prospectData ->
            viewBinding.viewPager.adapter = ProspectPagerAdapter(requireActivity(), prospectData)
        }

        // Keeps every carousel page alive off screen, e.g. 5 items give a limit of 5; a missing or
        // zero count falls back to 3, because ViewPager2 rejects 0.
        viewBinding.viewPager.offscreenPageLimit =
            prospectData.value?.landingPage?.carouselItems?.size?.takeIf { it > 0 } ?: 3

        val tabLayout: TabLayout = this.requireActivity().findViewById(R.id.tab_layout)
        // Clears tabs left by an earlier view of this fragment, so a recreated view does not
        // double them; no tabs are added when there is no prospect.
        tabLayout.removeAllTabs()
        for (i in 0 until (viewModel.prospect.value?.landingPage?.carouselItems?.size ?: 0)) {
            tabLayout.addTab(
                tabLayout.newTab().setIcon(AppCompatResources.getDrawable(requireActivity(), R.drawable.tab_selector))
            )
        }
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewBinding.viewPager.currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        tabLayout.addOnTabSelectedListener(listener)
        hostTabLayout = tabLayout
        tabSelectedListener = listener

        // Each page change moves the tab indicator, mirrors the position onto the activity's other
        // pager when that view exists, and logs the page's analytics id.
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout.setScrollPosition(position, 0f, true)
                val viewPager2: ViewPager2? = requireActivity().findViewById(R.id.view_pager_2_prospect)
                viewPager2?.let {
                    it.currentItem = position
                }

                // The position indexes carouselItems directly, so the adapter's page count has to
                // match that list.
                prospectData.value?.let { prospectContent ->
                    ProspectTracker(AnalyticsTracker.getInstance())
                        .trackEvent(prospectContent.landingPage.carouselItems[position].analytics.id)
                }
            }
        })
    }

    /**
     * Detaching first keeps the activity's TabLayout from holding a listener that drives this
     * destroyed view's pager.
     */
    override fun onDestroyView() {
        tabSelectedListener?.let { hostTabLayout?.removeOnTabSelectedListener(it) }
        tabSelectedListener = null
        hostTabLayout = null
        super.onDestroyView()
    }

    private fun closeActivity(view: View) {
        requireActivity().finish()
    }
}
