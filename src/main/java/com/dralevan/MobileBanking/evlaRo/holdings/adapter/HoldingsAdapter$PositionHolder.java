/*
 * A holdings-list holder that extends the swipeable view holder and adds no members of its own.
 */
package com.dralevan.MobileBanking.evlaRo.holdings.adapter;

import android.view.View;

import com.dralevan.MobileBanking.evlaRo.usercontrol.recyclerview.swipe.SwipeableAdapter;

class HoldingsAdapter$PositionHolder extends SwipeableAdapter.InvestSwipeableViewHolder {
    protected HoldingsAdapter$PositionHolder() {
        super((View) null);
    }
}
