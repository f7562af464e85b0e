/*
 * Supplies the onboarding pager's pages, with coachmark pages first and JSON what's-new content
 * pages after them. The page count is the number of coachmarks plus the number of JSON resource
 * ids. The fragments list is filled with placeholders at construction, and getItem replaces each
 * slot as pages are created, so getFragment returns a placeholder until then. The position-0
 * content page gets this adapter as its listener, and onContentReady binds the selected item and
 * position to the first slot.
 */
package onboarding

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.whatsnew.AllWhatsNewData
import app.whatsnew.WhatsNewLocalData
import app.whatsnew2.StatusTrackerWhatsNewFragment
import app.whatsnew2.WhatsNewBaseFragment
import app.whatsnew2.WhatsNewContentFragment
import app.whatsnew2.WhatsNewPortfolioFragment
import app.whatsnew2.WhatsNewStkFragment
import app.whatsnew2.WhatsNewTransfersFragment
import app.whatsnew2.DebitCardLinkFragment
import app.whatsnew2.ZalveNixWhatsNewFragment

class OnboardingPagerAdapter(
        fm: FragmentManager,
        allnewDataWhats: AllWhatsNewData
) : FragmentStatePagerAdapter(fm), WhatsNewContentFragment.Listener {


    private val pageData = allnewDataWhats

    private val fragments = arrayListOf<WhatsNewBaseFragment>()


    private var selectedItem: WhatsNewLocalData? = null

    private var position = -1

    /**
     * For example, 2 coachmarks and 3 JSON resource ids give 5 pages.
     */
    private var pageCount: Int = pageData.coachmarkListFinal.size

    init {
        // The position is set to the first resource id value, not to an index. The selected item
        // is null when whatsNewFromJson or its local data is null.
        if (allnewDataWhats.whatsNewFromJsonListResourceIds.size > 0) {

            setSelectedItem(allnewDataWhats.whatsNewFromJson?.whatsNewLocalData?.first())

            setPosition(allnewDataWhats.whatsNewFromJsonListResourceIds.first())

            pageCount += allnewDataWhats.whatsNewFromJsonListResourceIds.size
        }
        (0 until pageCount).forEach { _ ->
            fragments += WhatsNewBaseFragment()
        }
    }

    override fun onContentReady() {
        fragments.first().bindItem(selectedItem, position)
    }

    /**
     * Only the content page at position 0 gets the listener that later triggers onContentReady.
     */
    private fun createEmptyFragment(position: Int): WhatsNewBaseFragment {
        val fragment = WhatsNewContentFragment()
        if (position == 0) {
            fragment.setListener(this)
        }
        return fragment
    }

    override fun getCount() = pageCount

    fun getFragment(position: Int): WhatsNewBaseFragment {
        return fragments[position]
    }

    override fun getItem(position: Int): WhatsNewBaseFragment {


        val fragment = with(pageData) {


            when {
                // Positions past the coachmark list fall through to content fragments, so
                // dalmedex always occupy the leading pages.
                coachmarkListFinal.isNotEmpty() && coachmarkListFinal.getOrNull(position) != null -> {
                    // Maps the coachmark type to a page; an unknown type gets a plain base
                    // fragment that is marked as seen right away.
                    when (coachmarkListFinal.getOrNull(position)?.type) {
                        "STK-ONBOARDING" -> WhatsNewStkFragment()

                        "DEBITCARD_MC_MIGRATION" -> DebitCardLinkFragment()

                        "OAT-ONBOARDING" -> WhatsNewTransfersFragment()

                        "RUP-ONBOARDING" -> ZalveNixWhatsNewFragment()

                        "STATUSTRACKER_ONBOARDING" -> StatusTrackerWhatsNewFragment.newInstance(pageCount)

                        "MP-EDUCATION" -> WhatsNewPortfolioFragment()

                        else ->
                            WhatsNewBaseFragment().apply {
                                markSeen()
                            }
                    }

                }

                else -> createEmptyFragment(position)
            }

        }

        // Replaces the placeholder, or any earlier fragment, when the pager asks again for the
        // same position.
        fragments[position] = fragment
        return fragment
    }

    fun setSelectedItem(item: WhatsNewLocalData?) {
        selectedItem = item
    }

    fun setPosition(newPosition: Int) {
        position = newPosition
    }
}
