/*
 * A base RecyclerView adapter that tracks which row has its swipe-revealed trade controls open.
 * handleSwipe takes a row position and direction, updates swipedPositions, openPosition and
 * isSwipeOpen, and notifies the affected rows. onBindViewHolder then reads openPosition to show or
 * hide each holder's controls. Subclasses implement canSwipe and push SwipeTradeEvent values into
 * stockControlSubject, which callers subscribe to through observeStockControl. Every holder must
 * extend InvestSwipeableViewHolder, because binding casts to it.
 */
package com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe

import android.content.Context
import android.os.Handler
import android.util.SparseBooleanArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.dralevan.MobileBanking.BaseActivity
import com.dralevan.MobileBanking.R

import io.reactivex.subjects.PublishSubject

import invest.swipe.SwipeTradeEvent

import io.reactivex.Observable

import java.util.concurrent.atomic.AtomicReference

abstract class SwipeableAdapter<T : RecyclerView.ViewHolder>(protected val mContext: Context) : RecyclerView.Adapter<T>() {
    /**
     * Per-position swiped flag. A position never put here reads as false.
     */
    private val swipedPositions = SparseBooleanArray()

    /**
     * -1 means no row is open.
     */
    var openPosition = -1
        private set
    protected val stockControlSubject: PublishSubject<SwipeTradeEvent> =
        PublishSubject.create()

    /**
     * Whether the accessibility hint has already been shown for the first item
     */
    private var accessibilityHintShown = false

    private val pendingVisibility =
        AtomicReference<Boolean?>()
    /*
     * Subject exposed to outside classes through observeStockControl()
     */
    fun observeStockControl(): Observable<SwipeTradeEvent> = stockControlSubject

    var isSwipeOpen: Boolean = false
        private set

    /**
     * LEFT toggles a row: a swiped row is closed, and otherwise any other open row is closed and
     * this row opens. RIGHT always closes. Any other actionState opens the row without clearing an
     * earlier open row. Example: with row 2 open, LEFT on row 5 clears and redraws row 2, then
     * sets openPosition to 5.
     */
    fun handleSwipe(position: Int, actionState: Int) {
        when (actionState) {
            ItemTouchHelper.LEFT -> {
                swipedPositions.get(position)
                if (swipedPositions.get(position)) {
                    clearSwipedPosition(position)
                    // openPosition and isSwipeOpen are reset only when the closed row is the
                    // tracked open row; any other row is just redrawn.
                    if (position == openPosition) resetSwipe(position) else notifyItemChanged(position)
                } else {
                    if (openPosition != -1 && openPosition != position) {
                        clearSwipedPosition(openPosition)
                        notifyItemChanged(openPosition)
                    }
                    isSwipeOpen = true
                    openPosition = position
                    swipedPositions.put(position, true)
                    notifyItemChanged(position)
                }
            }
            ItemTouchHelper.RIGHT -> {
                clearSwipedPosition(position)
                if (position == openPosition) resetSwipe(position) else notifyItemChanged(position)
            }
            else -> {
                isSwipeOpen = true
                openPosition = position
                swipedPositions.put(position, true)
                notifyItemChanged(position)
            }
        }
    }

    protected fun resetSwipe(position: Int) {
        isSwipeOpen = false
        openPosition = -1
        notifyItemChanged(position)
    }

    /**
     * Clears all swipe state and notifies a dataset change after a short delay.
     */
    fun resetAllSwipes() {
        openPosition = -1
        swipedPositions.clear()
        isSwipeOpen = false
        Handler().postDelayed({
            notifyDataSetChanged()
        }, 500L)
    }

    /**
     * To override, ensure the RecyclerView.ViewHolder of T is an InvestSwipeableViewHolder
     */
    override fun onBindViewHolder(holder: T, position: Int) {
        // Any other holder type throws ClassCastException here.
        val investViewHolder = holder as InvestSwipeableViewHolder
        // The first bound row is measured with unspecified specs (0, 0) and its height is cached.
        // Every later control panel reuses that height, so rows of a different height still get
        // the first row's value.
        if (itemHeight == 0) {
            investViewHolder.itemView.measure(0, 0)
            itemHeight = investViewHolder.itemView.measuredHeight
        }

        // This cast requires the controls' parent to be a RelativeLayout.
        val layoutParams =
            investViewHolder.linlayoutControls.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = itemHeight
        investViewHolder.linlayoutControls.layoutParams = layoutParams

        if (openPosition != -1 && openPosition == position) {
            setPendingVisibility(true)
            investViewHolder.linlayoutControls.visibility = View.VISIBLE
        } else {
            setPendingVisibility(false)
            investViewHolder.linlayoutControls.visibility = View.GONE
            // The swipe hint appears once per adapter instance, the first time row 0 is bound
            // closed. mContext must be a BaseActivity, or the cast throws.
            if (position == 0 && !accessibilityHintShown) {
                (mContext as BaseActivity).showMessage(
                    mContext.getString(R.string.swipe_accessibity)
                )
                accessibilityHintShown = true

            }
        }
    }

    private fun setPendingVisibility(visibility: Boolean?) {
        pendingVisibility.set(visibility)
    }

    private var itemHeight: Int = 0

    /**
     * Stores false instead of deleting the key, and get reads both the same way.
     */
    protected fun clearSwipedPosition(position: Int) {
        swipedPositions.put(position, false)
    }

    // whether the item at the given position can be swiped
    abstract fun canSwipe(position: Int): Boolean

    /**
     * To use, Child RecycerView.ViewHolder must inherit from this class
     */
    open class InvestSwipeableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binding in init fills the lateinit views below. The item layout must contain every bound
         * id, and reading a view before it is bound throws.
         */
        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.linlayout_swipeable_stock_controls)
        lateinit var linlayoutControls: LinearLayout

        @BindView(R.id.text_buy)
        lateinit var textBuy: TextView

        @BindView(R.id.text_sell)
        lateinit var textSell: TextView

        @BindView(R.id.text_roll)
        lateinit var textRoll: TextView

        @BindView(R.id.text_trade)
        lateinit var textTrade: TextView

        @BindView(R.id.text_delete)
        lateinit var textDelete: TextView
    }

    companion object
}
