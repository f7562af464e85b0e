/*
 * Builds the ItemTouchHelper callback that drives left and right swipes for a SwipeableAdapter and
 * paints what shows behind a card. getMovementFlags decides per row which directions are allowed
 * from the adapter's canSwipe, isSwipeOpen and openPosition. onSwiped records the direction, logs
 * left swipes under pageName and hands the position to handleSwipe. On the next swipe frame,
 * onChildDraw reads that recorded direction: it paints the background and tinted icon for a left
 * swipe, or hides the icon for a right one, then resets the direction to -1. The factory itself is
 * passed in so the callback can reach pageName.
 */
package invest.swipe

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe.SwipeableAdapter
import com.dralevan.R
import app.tracking2.AnalyticsTracker

class SwipeCallbackFactory(private val pageName: String) {

    fun createCallback(resources: Resources, peekIcon: Drawable, backgroundColor: ColorDrawable,
                       swipeableAdapter: SwipeableAdapter<*>
    ): ItemTouchHelper.SimpleCallback {
        // Both directions are enabled at construction; getMovementFlags still decides per row.
        return SwipeCallback(peekIcon, resources, swipeableAdapter,this, backgroundColor,
                ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT)
    }


    class SwipeCallback(private val icon: Drawable, private val resources: Resources,
                        private val swipeableAdapter: SwipeableAdapter<*>, private val factory: SwipeCallbackFactory,
                        private val backgroundColor: ColorDrawable, directions: Int): ItemTouchHelper.SimpleCallback(0, directions){
        /**
         * Tinting and the margin lookup are deferred to the first left-swipe frame, then done only
         * once.
         */
        private var iconTinted: Boolean = false
        private var iconMargin = 0

        /**
         * Last direction passed to onSwiped, or -1 when none is pending; onChildDraw treats -1
         * like LEFT.
         */
        private var swipeDirection = -1


        private fun canSwipePosition(position: Int): Boolean {
            if (swipeableAdapter.canSwipe(position)) {
              return true
            }
            return false
        }

        private fun initIcon() {
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            iconMargin = resources.getDimension(R.dimen.margin_padding_medium).toInt()
            iconTinted = true
        }

        /**
         * Dragging is never accepted, matching the zero drag flags in getMovementFlags.
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            if (direction == ItemTouchHelper.LEFT) {
                // Only left swipes are reported to analytics.
                AnalyticsTracker.getInstance().trackActionOnPage(factory.pageName, "Invest", "", "Swipe")
            }
            val position = viewHolder.adapterPosition
            swipeDirection = direction
            swipeableAdapter.handleSwipe(position, direction)
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.adapterPosition
            // Example: with a swipe open on row 3, row 3 gets RIGHT only so it can be closed, and
            // row 5 gets 0; with nothing open, any row where canSwipe is true gets LEFT and RIGHT.
            var direction = if(canSwipePosition(position)) (ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) else 0

            if(swipeableAdapter.isSwipeOpen && position == swipeableAdapter.openPosition) {
                // the open card can only be swiped back
                direction = ItemTouchHelper.RIGHT
            } else if (swipeableAdapter.isSwipeOpen && position != swipeableAdapter.openPosition) {
                // can't swipe another card when another card is already open
                direction = 0
            }

            return makeMovementFlags(0, direction)
        }

        /**
         * Draws the background colour and the peek icon behind a card swiped to the left.
         */
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            val position = viewHolder.adapterPosition

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                if(swipeDirection == ItemTouchHelper.LEFT || swipeDirection == -1) {
                    val itemView = viewHolder.itemView
                    // A holder no longer bound to a position returns here without drawing and
                    // without calling super.
                    if(viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
                        return
                    }

                    if(iconTinted.not()) {
                        initIcon()
                    }

                    // The background spans from the card's moving right edge to the row's right
                    // edge; with right 1080 and dX -300 it covers x 780 to 1080.
                    backgroundColor.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                    backgroundColor.draw(c)

                    val itemHeight = itemView.bottom - itemView.top
                    val intrinsicWidth = icon.intrinsicWidth
                    val intrinsicHeight = icon.intrinsicWidth

                    // The icon sits iconMargin in from the right edge and is centered vertically:
                    // right 1080, margin 32 and width 48 give x 1000 to 1048, and a 200-tall row
                    // with a 48 icon height puts its top 76 below the row top.
                    val left = itemView.right - iconMargin - intrinsicWidth
                    val right = itemView.right - iconMargin
                    val top = itemView.top + (itemHeight - intrinsicHeight) / 2
                    icon.setBounds(left, top, right, top + intrinsicHeight)
                    drawIcon(255, c)
                } else if (swipeDirection == ItemTouchHelper.RIGHT) {
                    drawIcon(0, c)
                }

                // Because it is reset after each swipe frame, the recorded direction affects only
                // the first frame after onSwiped; later frames take the -1 branch.
                swipeDirection = -1
            }

            if(dX == 0f || dX > 0f) {
                // hide the icon unless the card is swiped to the left
                    drawIcon(0, c)
            }

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        /**
         * Alpha 0 still draws but leaves nothing visible; callers pass 255 to show the icon.
         */
        fun drawIcon(alpha: Int, c: Canvas) {
            icon.alpha = alpha
            icon.draw(c)
        }

    }

}
