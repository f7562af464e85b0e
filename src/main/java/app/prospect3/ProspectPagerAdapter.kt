/*
 * Feeds the prospect landing page carousel into a ViewPager2. It makes one fragment per carousel
 * item and picks the fragment template from each item's card style.
 */
package app.prospect3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.prospect2.CardStyle
import app.prospect2.ProspectContent
import garnevio.TemplateCardStyle1Fragment
import garnevio.TemplateCardStyle2Fragment
import garnevio.TemplateCardStyle3Fragment

class ProspectPagerAdapter(fragmentActivity: FragmentActivity,
                           prospectFlowParm: ProspectContent
): FragmentStateAdapter(fragmentActivity) {

    private val prospectFlow = prospectFlowParm

    override fun getItemCount(): Int {
        return prospectFlow.landingPage.carouselItems.size
    }

    override fun createFragment(position: Int): Fragment {
        val item = prospectFlow.landingPage.carouselItems[position]
        // Styles 1 and 3 get their own templates; any other result of fromValue, style 2 included,
        // falls back to the style 2 template.
        return when(CardStyle.fromValue(item.type)) {
            CardStyle.CARD_STYLE_1 -> TemplateCardStyle1Fragment.newInstance(item)
            CardStyle.CARD_STYLE_3 -> TemplateCardStyle3Fragment.newInstance(item)
            else -> TemplateCardStyle2Fragment.newInstance(item)
        }
    }
}
