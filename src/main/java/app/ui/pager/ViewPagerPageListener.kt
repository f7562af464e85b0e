/*
 * Watches a ViewPager's scrolling and turns paging of the structured content container off or on
 * depending on where the first page sits.
 */
package app.ui.pager

import androidx.viewpager.widget.ViewPager
import structuredcontent.StructuredContentContainerOperations

class ViewPagerPageListener(private val mStructuredContentContainerOperations: StructuredContentContainerOperations) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        app.log2.Logger.debug("ViewPagerPageListener", "onPageScrolled:" +
                " position=$position," +
                " offset=$positionOffset," +
                " offsetPixels=$positionOffsetPixels")

        // Paging is turned back on only once the first page has settled
        if (position == 0 && positionOffsetPixels > 0) {
            // Example: dragging page 0 by 40 pixels disables paging, and scrolls on later pages
            // leave the setting as it was.
            mStructuredContentContainerOperations.setPagingEnabled(false)
        } else if (position == 0 && positionOffsetPixels == 0) {
            // An offset of exactly 0 at position 0 means page 0 is fully in place.
            mStructuredContentContainerOperations.setPagingEnabled(true)
        }
    }
}
